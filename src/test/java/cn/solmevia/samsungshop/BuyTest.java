/*
 * Robolectric tests that drive the shop's buying screens and check both what they show and what
 * lands in the server's JSON store. The screens covered are commodity details, the cart tab, order
 * submission, pending payment, invoice, addresses, credit exchange and sharing. Each test signs
 * in, opens activities with the base class's start or with open, acts on views through click, tap
 * and type, and waits for async results with the waitFor helpers. Outcomes are then read from
 * server.db() through find, cartLine, consignees and newestOrder. Several tests edit the seeded
 * data before signing in, so that the screens load the changed prices, inventory or addresses.
 */
package cn.solmevia.samsungshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import cn.solmevia.samsungshop.activities.AddAddressActivity;
import cn.solmevia.samsungshop.activities.ChangeAddActivity;
import cn.solmevia.samsungshop.activities.CommodityDetailsActivity;
import cn.solmevia.samsungshop.activities.CreditsExchangeActivity;
import cn.solmevia.samsungshop.activities.DeliveryAddressActivity;
import cn.solmevia.samsungshop.activities.InvoiceActivity;
import cn.solmevia.samsungshop.activities.MainActivity;
import cn.solmevia.samsungshop.activities.PayDeliveryActivity;
import cn.solmevia.samsungshop.activities.PurchaseSucceededActivity;
import cn.solmevia.samsungshop.activities.ShareActivity;
import cn.solmevia.samsungshop.activities.ShareDetailsActivity;
import cn.solmevia.samsungshop.activities.StayPaymentActivity;
import cn.solmevia.samsungshop.activities.SubmitDetailsActivity;
import cn.solmevia.samsungshop.fragments.ShoppingCartFragment;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Builds on ShopTest, which supplies the server, signIn, start, click, type, find, idle, settle
 * and the waitFor family used throughout.
 */
public class BuyTest extends ShopTest {

    @Test
    public void aModelChosenOnTheDetailsGoesIntoTheCartAtItsPrice() throws Exception {
        signIn();
        CommodityDetailsActivity details = details("101");
        chooseModel(details, 1);
        assertEquals("已选型号:64GB 金色", text(details, R.id.tv_model));
        click(details, R.id.add_btn);
        waitForToast("添加成功");
        assertEquals("1012", cartLine("101").getString("modelId"));

        View cart = cartTab();
        // The cart now holds the two seeded lines plus the new one. The total is the earlier
        // 5217.0 plus 5288.0 for the added model, with all three lines counted.
        assertEquals(3, list(cart).getAdapter().getCount());
        assertEquals("￥10505.0", text(cart, R.id.tv_all));
    }

    @Test
    public void anAddToTheCartLostOnTheNetworkClosesItsDialog() throws Exception {
        signIn();
        CommodityDetailsActivity details = details("101");
        chooseModel(details, 1);
        // serverDown returns the port that serverBack needs; the finally block restores it even if
        // an assert fails, so later tests still reach the server.
        int port = serverDown();
        try {
            click(details, R.id.add_btn);
            waitForToast("网络异常！");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            serverBack(port);
        }
        assertNull(cartLine("101"));
    }

    @Test
    public void theCartTabChangesACountAndDeletesALine() throws Exception {
        signIn();
        final View cart = cartTab();
        // Row 1 is commodity 110 at 419 and row 0 is two of 107 at 2399. Raising 110 to 2 gives 2
        // x 2399 + 2 x 419 = 5636.
        tap(row(list(cart), 1), R.id.iv_add);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cartLine("110").getIntValue("num") == 2 && "￥5636.0".equals(text(cart, R.id.tv_all));
            }
        });

        // The first manage tap switches to delete mode, the row 0 tap marks 107, and the second
        // manage tap deletes it. That leaves only the two of 110: 2 x 419 = 838.
        tap(cart, R.id.tv_manage);
        tap(row(list(cart), 0), R.id.iv_select);
        tap(cart, R.id.tv_manage);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(cart).getAdapter().getCount() == 1;
            }
        });
        assertNull(cartLine("107"));
        assertEquals("￥838.0", text(cart, R.id.tv_all));
    }

    @Test
    public void theCartTabChecksOutTheSelectedLines() throws Exception {
        signIn();
        View cart = cartTab();
        assertEquals("￥5217.0", text(cart, R.id.tv_all));
        // Unselecting row 0 drops its 4798 from the 5217 total, leaving 419 for the line of 110.
        // Checkout therefore hands on only that line, id i2.
        tap(row(list(cart), 0), R.id.iv_select);
        assertEquals("￥419.0", text(cart, R.id.tv_all));
        tap(cart, R.id.tv_submit_details);
        assertEquals(SubmitDetailsActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(1, MyApplication.shoppingCart.getBuyInfos().size());
        assertEquals("i2", MyApplication.shoppingCart.getBuyInfos().get(0).getId());
    }

    @Test
    public void theCartTotalKeepsEveryCentOfTwoDecimalPrices() throws Exception {
        // as floats, 1.05 and 2.35 times 100 fall just below 105 and 235
        find("commodities", "107").getJSONArray("models").getJSONObject(0).put("price", 1.05);
        find("commodities", "110").getJSONArray("models").getJSONObject(1).put("price", 2.35);
        signIn();
        // Two of 107 at 1.05 plus one of 110 at 2.35 come to 2.10 + 2.35 = 4.45. Any rounding loss
        // per line would show as 4.44.
        assertEquals("￥4.45", text(cartTab(), R.id.tv_all));
    }

    @Test
    public void buyNowJoinsTheChosenModelAndOpensTheOrder() throws Exception {
        signIn();
        CommodityDetailsActivity details = details("104");
        chooseModel(details, 1);
        click(details, R.id.tv_pay);
        assertEquals(SubmitDetailsActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("1042", cartLine("104").getString("modelId"));
    }

    @Test
    public void aCashOnDeliveryOrderIsHeldAtTheCartTotalAndShownAsPlaced() throws Exception {
        signIn();
        ActivityController<SubmitDetailsActivity> controller = open(SubmitDetailsActivity.class);
        SubmitDetailsActivity submit = controller.get();
        // Lines at their models' prices (2 x 2399 + 419) and the Sichuan freight of Info "1".
        waitForText(submit, R.id.tv_all_price, "￥ 5225.0");
        assertEquals("￥ 5217.0", text(submit, R.id.tv_commodity_price));
        assertEquals("￥ 8", text(submit, R.id.tv_freight));
        assertEquals("收货人：张三", text(submit, R.id.tv_name));

        click(submit, R.id.ll_pay_delivery);
        // started() yields the intent the order page fired, and start launches that screen from
        // it, so the choice screen receives the same extras.
        PayDeliveryActivity pay = start(PayDeliveryActivity.class, started());
        click(pay, R.id.ll_after_receive);
        assertTrue(pay.isFinishing());

        click(submit, R.id.ll_invoice);
        InvoiceActivity invoice = start(InvoiceActivity.class, started());
        click(invoice, R.id.ll_invoice);
        // Picking item 0 and confirming switches the invoice to one that needs a title, which is
        // why et_title is filled next.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        type(invoice, R.id.et_title, "绵阳某公司");
        click(invoice, R.id.tv_complete);
        assertTrue(invoice.isFinishing());

        // Back on the order, which reloads its address and freight: wait for the total again.
        type(submit, R.id.tv_all_price, "");
        controller.pause().resume();
        waitForText(submit, R.id.tv_all_price, "￥ 5225.0");
        assertEquals("货到付款", text(submit, R.id.tv_pay));
        assertEquals("抬头:绵阳某公司", text(submit, R.id.tv_invoice));
        // The code typed into et_id names the referrer, and the order later records it as
        // recommendUserId 2.
        type(submit, R.id.et_id, "100002");
        click(submit, R.id.tv_purchase_succeeded);
        Intent next = started();
        assertEquals(PurchaseSucceededActivity.class.getName(), next.getComponent().getClassName());

        JSONObject order = newestOrder();
        assertEquals(1, order.getIntValue("buyOrderStatus"));
        assertEquals(1, order.getIntValue("payWay"));
        assertEquals(5225.0, order.getDoubleValue("totalPrice"), 0.001);
        assertEquals(8.0, order.getDoubleValue("transCost"), 0.001);
        assertEquals("绵阳某公司", order.getString("invoiceTitle"));
        assertEquals("2", order.getString("recommendUserId"));
        assertEquals(2, order.getJSONArray("coBuyInfos").size());
        // Placing the order empties the server cart t1, since both lines moved into coBuyInfos.
        assertTrue(find("carts", "t1").getJSONArray("buyInfos").isEmpty());

        PurchaseSucceededActivity placed = start(PurchaseSucceededActivity.class, next);
        assertEquals("订单ID：" + order.getString("openId"), text(placed, R.id.tv_indent));
        assertEquals("5225.0", text(placed, R.id.tv_all_price));
        assertEquals(2, ((ListView) placed.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void aCancelledInvoiceChoiceKeepsTheOneShown() throws Exception {
        // Runs without signIn; only the local invoice choice is exercised.
        InvoiceActivity invoice = start(InvoiceActivity.class);
        click(invoice, R.id.ll_invoice);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the dialog after picking item 0 leaves the label and MyApplication.invoice
        // unchanged at 1.
        assertEquals("不需要", text(invoice, R.id.tv_invoice));
        click(invoice, R.id.tv_complete);
        assertTrue(invoice.isFinishing());
        assertEquals(1, MyApplication.invoice);
    }

    @Test
    public void anOnlineOrderIsHeldUnpaidWhenThePaymentFails() throws Exception {
        signIn();
        SubmitDetailsActivity submit = start(SubmitDetailsActivity.class);
        waitForText(submit, R.id.tv_all_price, "￥ 5225.0");
        // With online payment left as the default, the order is created first. The payment call
        // then fails in the test environment, so the order stays at status 1 with payWay 2.
        click(submit, R.id.tv_purchase_succeeded);
        waitForToastStarting("支付失败");
        assertTrue(submit.isFinishing());
        JSONObject order = newestOrder();
        assertEquals(1, order.getIntValue("buyOrderStatus"));
        assertEquals(2, order.getIntValue("payWay"));
        assertEquals(5225.0, order.getDoubleValue("totalPrice"), 0.001);
    }

    @Test
    public void anOrderWithNoAddressAsksForOne() throws Exception {
        // User 2 has no consignees, so the order page sends the user to add one.
        signIn("2");
        start(SubmitDetailsActivity.class);
        assertEquals(AddAddressActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("请先输入收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingBeforeTheAddressOrThePricesAreInPlacesNoOrder() throws Exception {
        int orders = server.db().getJSONArray("orders").size();
        signIn("2");
        SubmitDetailsActivity none = start(SubmitDetailsActivity.class);
        // Consumes the AddAddressActivity intent the page launched, so it is not mistaken for a
        // later one.
        started();
        ShadowToast.reset();
        click(none, R.id.tv_purchase_succeeded);
        assertEquals("请先输入收货地址", ShadowToast.getTextOfLatestToast());

        signIn();
        ActivityController<SubmitDetailsActivity> controller = open(SubmitDetailsActivity.class);
        SubmitDetailsActivity submit = controller.get();
        waitForText(submit, R.id.tv_all_price, "￥ 5225.0");
        // back from a choice screen, tapped before the address and freight are in again
        type(submit, R.id.tv_all_price, "");
        controller.pause().resume();
        // This click lands while the address and freight are still reloading. The later count
        // check proves it placed no order, and the second click, made after the total is back,
        // does place one.
        click(submit, R.id.tv_purchase_succeeded);
        waitForText(submit, R.id.tv_all_price, "￥ 5225.0");
        settle();
        assertEquals(orders, server.db().getJSONArray("orders").size());
        click(submit, R.id.tv_purchase_succeeded);
        waitForToastStarting("支付失败");
        assertEquals(5225.0, newestOrder().getDoubleValue("totalPrice"), 0.001);
    }

    @Test
    public void aPendingOrderShowsAndItsPaymentEndsUnpaid() throws Exception {
        signIn();
        StayPaymentActivity stay = start(StayPaymentActivity.class, intent(StayPaymentActivity.class, "o1"));
        waitForText(stay, R.id.tv_all_price, "￥ 4896.0");
        assertEquals("￥ 8.0", text(stay, R.id.tv_freight));
        assertEquals("收货人：张三", text(stay, R.id.tv_name));
        assertEquals("在线支付", text(stay, R.id.tv_pay));
        assertEquals("100002", text(stay, R.id.et_id));
        assertEquals("个人", text(stay, R.id.tv_invoice));
        assertEquals(1, ((ListView) stay.findViewById(R.id.list_view)).getAdapter().getCount());

        click(stay, R.id.tv_purchase_succeeded);
        waitForToastStarting("支付失败");
        assertTrue(stay.isFinishing());
        assertEquals(1, find("orders", "o1").getIntValue("buyOrderStatus"));
    }

    @Test
    public void aPendingOrderShowsItsAddressAndPricesAndBothPaymentsAskTheTotalToTheCent() throws Exception {
        find("commodities", "110").getJSONArray("models").getJSONObject(1).put("price", 419.3);
        signIn();
        // A one-slot array lets the anonymous BCPay subclass report the fee it was given back to
        // the test.
        final int[] fee = new int[1];
        // The private static instance field is replaced by reflection so that the app's payment
        // call reaches the recording subclass. The call then still goes to super, so the failure
        // path runs as usual.
        Field instance = BCPay.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new BCPay() {
            @Override
            public void reqAliPaymentAsync(String billTitle, int billTotalFee, String billNum,
                                           Map<String, String> optional, BCCallback callback) {
                fee[0] = billTotalFee;
                super.reqAliPaymentAsync(billTitle, billTotalFee, billNum, optional, callback);
            }
        });
        try {
            // Pending order o1 is set to a total of 18.3. Its commodity price shows as 10.3, which
            // is the total less the 8.0 freight.
            find("orders", "o1").put("totalPrice", 18.3);
            StayPaymentActivity stay = start(StayPaymentActivity.class, intent(StayPaymentActivity.class, "o1"));
            waitForText(stay, R.id.tv_all_price, "￥ 18.3");
            assertEquals("收货地址：四川省绵阳市涪城区临园路1号", text(stay, R.id.tv_addr));
            assertEquals("￥ 10.3", text(stay, R.id.tv_commodity_price));
            click(stay, R.id.tv_purchase_succeeded);
            waitForToastStarting("支付失败");
            // The fee is passed in cents: 18.3 becomes 1830, with no cent lost to floating-point
            // rounding.
            assertEquals(1830, fee[0]);

            SubmitDetailsActivity submit = start(SubmitDetailsActivity.class);
            waitForText(submit, R.id.tv_all_price, "￥ 5225.3");
            ShadowToast.reset();
            click(submit, R.id.tv_purchase_succeeded);
            waitForToastStarting("支付失败");
            // The submitted order is 2 x 2399 + 419.3 + 8 = 5225.3, requested as 522530 cents.
            assertEquals(522530, fee[0]);
        } finally {
            // Runs in finally so that the replaced payment instance is cleared even when an assert
            // fails.
            BCPay.clear();
        }
    }

    @Test
    public void anAddressIsAddedAndListed() throws Exception {
        signIn();
        ActivityController<DeliveryAddressActivity> controller = open(DeliveryAddressActivity.class);
        DeliveryAddressActivity addresses = controller.get();
        assertEquals(2, list(addresses).getAdapter().getCount());
        click(addresses, R.id.tv_add_delivery);
        AddAddressActivity add = start(AddAddressActivity.class, started());
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_tel, "13700000003");
        type(add, R.id.et_site, "四川省成都市武侯区天府大道1号");
        click(add, R.id.tv_complete);
        waitForToast("添加成功!");
        assertTrue(add.isFinishing());
        assertEquals("四川省成都市武侯区天府大道1号", consignees().getJSONObject(2).getString("addr"));

        // Pausing and resuming the list screen makes it reload, now with the third consignee that
        // was added at index 2.
        controller.pause().resume();
        assertEquals(3, list(addresses).getAdapter().getCount());
    }

    @Test
    public void anAddressIsEdited() throws Exception {
        signIn();
        DeliveryAddressActivity addresses = start(DeliveryAddressActivity.class);
        // Row 1 is consignee a2. Its edit screen is prefilled, and after the change only the
        // address differs while the name is kept.
        tap(row(list(addresses), 1), R.id.ll_modification);
        ChangeAddActivity change = start(ChangeAddActivity.class, started());
        assertEquals("北京市朝阳区建国路88号", text(change, R.id.et_site));
        type(change, R.id.et_site, "北京市海淀区中关村大街1号");
        click(change, R.id.tv_complete);
        waitForToast("修改完成");
        assertEquals("北京市海淀区中关村大街1号", consignees().getJSONObject(1).getString("addr"));
        assertEquals("李四", consignees().getJSONObject(1).getString("name"));
    }

    @Test
    public void anAddressIsMadeTheDefaultAndAnotherDeleted() throws Exception {
        signIn();
        DeliveryAddressActivity addresses = start(DeliveryAddressActivity.class);
        // Making row 1 the default clears isDefault on row 0, so only one consignee holds the
        // flag.
        tap(row(list(addresses), 1), R.id.iv_default);
        waitForToast("设置成功");
        assertEquals(0, consignees().getJSONObject(0).getIntValue("isDefault"));
        assertEquals(1, consignees().getJSONObject(1).getIntValue("isDefault"));

        // Deleting row 0 removes the first consignee from the server and from the list, so a2 is
        // the only one left.
        tap(row(list(addresses), 0), R.id.ll_delete);
        waitForToast("删除成功");
        assertEquals(1, consignees().size());
        assertEquals("a2", consignees().getJSONObject(0).getString("id"));
        assertEquals(1, list(addresses).getAdapter().getCount());
    }

    @Test
    public void exchangingCreditsTakesTheScoreOffOnTheServer() throws Exception {
        signIn();
        CreditsExchangeActivity exchange = start(CreditsExchangeActivity.class);
        assertEquals("当前积分量:500", text(exchange, R.id.tv_integral));
        type(exchange, R.id.et_account, "demo@example.com");
        type(exchange, R.id.et_integral, "200");
        click(exchange, R.id.tv_complete);
        waitForToast("积分兑换申请成功！");
        // 500 - 200 = 300; the same score must appear on the server user and on the cached
        // MyApplication.mUser.
        assertEquals(300, find("users", "1").getIntValue("score"));
        assertEquals(300, MyApplication.mUser.getScore());
        assertEquals("demo@example.com", server.db().getJSONArray("scoreExchanges").getJSONObject(0).getString("alipay"));
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void sharingTheAppHandsThePlatformsTheInviteLink() throws Exception {
        signIn();
        ShareActivity share = start(ShareActivity.class);
        assertEquals("100001", text(share, R.id.tv_code));
        // The invite link is the server base URL plus the share path and the user's code 100001.
        // QQ receives it as titleUrl, while both WeChat targets receive it as url.
        String link = server.baseUrl() + "Common/shareApp?code=100001";
        click(share, R.id.iv_qq);
        assertEquals(link, shared(QQ.NAME, "titleUrl"));
        click(share, R.id.iv_weixin);
        assertEquals(link, shared(Wechat.NAME, "url"));
        click(share, R.id.iv_weixin_py);
        assertEquals(link, shared(WechatMoments.NAME, "url"));
    }

    @Test
    public void sharingACommodityHandsThePlatformsItsLinkWithTheReferrer() throws Exception {
        signIn();
        CommodityDetailsActivity details = details("101");
        click(details, R.id.iv_share);
        ShareDetailsActivity share = start(ShareDetailsActivity.class, started());
        // A commodity link carries the commodity id and the sharer's code as recommendUserOpenId.
        String link = server.baseUrl() + "Common/shareCommodity?id=101&recommendUserOpenId=100001";
        click(share, R.id.ll_qq);
        assertEquals(link, shared(QQ.NAME, "titleUrl"));
        click(share, R.id.ll_weixin);
        assertEquals(link, shared(Wechat.NAME, "url"));
        click(share, R.id.ll_weixing_py);
        assertEquals(link, shared(WechatMoments.NAME, "url"));
        click(share, R.id.tv_cancel);
        assertTrue(share.isFinishing());
    }

    @Test
    public void theCartRefusesAModelNotChosenACountOutOfRangeAndAnEmptyCheckout() throws Exception {
        // An inventory of 2 equals the two already in the cart, so the add on row 0 is refused.
        // Row 1 holds 1, so subtracting is refused as well.
        find("commodities", "107").put("inventory", 2);
        signIn();
        CommodityDetailsActivity details = details("101");
        click(details, R.id.add_btn);
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());

        View cart = cartTab();
        tap(row(list(cart), 0), R.id.iv_add);
        assertEquals("库存不够啦", ShadowToast.getTextOfLatestToast());
        tap(row(list(cart), 1), R.id.iv_subtract);
        assertEquals("商品数量不能少于1", ShadowToast.getTextOfLatestToast());
        // Toggling select-all off leaves nothing selected, which gives a 0.0 total and blocks
        // checkout.
        tap(cart, R.id.ll_all);
        assertEquals("￥0.0", text(cart, R.id.tv_all));
        tap(cart, R.id.tv_submit_details);
        assertEquals("请至少选择一件商品！", ShadowToast.getTextOfLatestToast());
        // nor is a model added while the cart is not loaded
        MyApplication.shoppingCart = null;
        chooseModel(details, 1);
        click(details, R.id.add_btn);
        assertEquals("未获取到您的购物车信息！", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(nextStarted());
        assertEquals(2, cartLine("107").getIntValue("num"));
        assertEquals(1, cartLine("110").getIntValue("num"));
        assertNull(cartLine("101"));
    }

    @Test
    public void freightIsFreeInChengduAndByProvinceElsewhere() throws Exception {
        // Makes consignee a2, which lies outside Sichuan, the default before the order loads. The
        // freight is then 15 and the total 5217 + 15 = 5232.
        post("User/setDefaultConsignee", "{\"userId\":\"1\",\"consigneeId\":\"a2\"}");
        signIn();
        SubmitDetailsActivity beijing = start(SubmitDetailsActivity.class);
        waitForText(beijing, R.id.tv_all_price, "￥ 5232.0");
        assertEquals("￥ 15", text(beijing, R.id.tv_freight));

        // With a2 moved into Chengdu, the freight drops to 0 and the total equals the goods alone,
        // 5217.
        consignees().getJSONObject(1).put("addr", "四川省成都市锦江区春熙路1号");
        SubmitDetailsActivity chengdu = start(SubmitDetailsActivity.class);
        waitForText(chengdu, R.id.tv_all_price, "￥ 5217.0");
        assertEquals("￥ 0", text(chengdu, R.id.tv_freight));
    }

    @Test
    public void formsRefuseEmptyFieldsAndAScoreAboveTheUsers() throws Exception {
        signIn();
        AddAddressActivity add = start(AddAddressActivity.class);
        // No phone number is given, so the form is refused.
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_site, "北京市");
        click(add, R.id.tv_complete);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        ChangeAddActivity change = start(ChangeAddActivity.class, intent(ChangeAddActivity.class, "")
                .putExtra("tow", "13900000002").putExtra("three", "北京市").putExtra("four", "a2"));
        click(change, R.id.tv_complete);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // Invoice choice 0 needs a title, so completing with an empty title is refused and the
        // screen stays open.
        MyApplication.invoice = 0;
        InvoiceActivity invoice = start(InvoiceActivity.class);
        click(invoice, R.id.tv_complete);
        assertEquals("请输入抬头信息", ShadowToast.getTextOfLatestToast());
        assertFalse(invoice.isFinishing());

        CreditsExchangeActivity exchange = start(CreditsExchangeActivity.class);
        // The field will not hold more than the user's 500 points. With no account entered, the
        // form is still refused.
        type(exchange, R.id.et_integral, "900");
        assertEquals("500", text(exchange, R.id.et_integral));
        click(exchange, R.id.tv_complete);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // With a score of 0, the app answers with its own message before any exchange is recorded.
        MyApplication.mUser.setScore(0);
        CreditsExchangeActivity none = start(CreditsExchangeActivity.class);
        type(none, R.id.et_account, "demo@example.com");
        type(none, R.id.et_integral, "0");
        click(none, R.id.tv_complete);
        settle();
        assertEquals("没有积分兑换", ShadowToast.getTextOfLatestToast());
        MyApplication.mUser = null;
        CreditsExchangeActivity signedOut = start(CreditsExchangeActivity.class);
        type(signedOut, R.id.et_account, "demo@example.com");
        type(signedOut, R.id.et_integral, "100");
        click(signedOut, R.id.tv_complete);
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        // None of the refused forms reached the server: the consignees and scoreExchanges are
        // unchanged.
        assertEquals(2, consignees().size());
        assertEquals("北京市朝阳区建国路88号", consignees().getJSONObject(1).getString("addr"));
        assertTrue(server.db().getJSONArray("scoreExchanges").isEmpty());
    }

    @Test
    public void serverRefusalsAreShownAsTheirMessage() throws Exception {
        signIn();
        // The server user is cut to 50 points while the app still has 500 cached. The 200-point
        // request therefore passes the local check and is refused by the server.
        find("users", "1").put("score", 50);
        CreditsExchangeActivity exchange = start(CreditsExchangeActivity.class);
        type(exchange, R.id.et_account, "demo@example.com");
        type(exchange, R.id.et_integral, "200");
        click(exchange, R.id.tv_complete);
        waitForToast("积分不足");
        assertFalse(exchange.isFinishing());

        SubmitDetailsActivity submit = start(SubmitDetailsActivity.class);
        waitForText(submit, R.id.tv_all_price, "￥ 5225.0");
        type(submit, R.id.et_id, "999999");
        click(submit, R.id.tv_purchase_succeeded);
        waitForToast("推荐人不存在");
        assertFalse(submit.isFinishing());
        // An unknown referrer code fails the order, and both lines stay in cart t1.
        assertEquals(2, find("carts", "t1").getJSONArray("buyInfos").size());

        ChangeAddActivity change = start(ChangeAddActivity.class, intent(ChangeAddActivity.class, "某人")
                .putExtra("tow", "13900000002").putExtra("three", "北京市").putExtra("four", "gone"));
        click(change, R.id.tv_complete);
        waitForToast("收货地址不存在");

        start(StayPaymentActivity.class, intent(StayPaymentActivity.class, "gone"));
        waitForToast("订单不存在");
    }

    /**
     * Every screen here reads its main argument from extra one: a commodity id, an order id or a
     * consignee name.
     */
    private static Intent intent(Class<? extends Activity> type, String one) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("one", one);
    }

    /**
     * setup runs the activity through create, start and resume. The controller is returned so that
     * tests can pause and resume it to make the screen reload.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        idle();
        return controller;
    }

    /**
     * Waiting for the server's commodity name to appear ensures the page has loaded before a model
     * is picked or a button pressed.
     */
    private static CommodityDetailsActivity details(String id) throws Exception {
        CommodityDetailsActivity details = start(CommodityDetailsActivity.class, intent(CommodityDetailsActivity.class, id));
        waitForText(details, R.id.tv_name, find("commodities", id).getString("name"));
        return details;
    }

    /** Picks a model in the details page's popup, as a user does. */
    private static void chooseModel(CommodityDetailsActivity details, int position) {
        click(details, R.id.ll_type);
        View popup = popup();
        tap(row((ListView) popup.findViewById(R.id.no_list_view), position), R.id.tv_model);
        tap(popup, R.id.tv_confirm);
    }

    /**
     * The model popup is the newest window, so its root is the last name WindowManagerGlobal
     * reports. With no windows the index becomes -1 and throws.
     */
    private static View popup() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        return windows.getRootView(names[names.length - 1]);
    }

    /**
     * Each call starts a fresh MainActivity and switches to the cart tab. It fails the test if no
     * ShoppingCartFragment is attached.
     */
    private static View cartTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_shopping_cart);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCartFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    private static ListView list(View root) {
        return (ListView) root.findViewById(R.id.list_view);
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /**
     * getChildAt counts only laid-out children, so the adapter position is shifted by the first
     * visible one. idle runs first so that the layout is current. An off-screen position yields
     * null.
     */
    private static View row(ListView list, int position) {
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tap(View root, int id) {
        // performClick returns true only when a click listener handled the tap, so the assert
        // proves the view was wired.
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForText(final Activity activity, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /**
     * Matches a prefix because the payment failure toast carries more text after its opening
     * words.
     */
    private static void waitForToastStarting(final String prefix) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith(prefix);
            }
        });
    }

    /**
     * Polls until nextStarted returns an intent and keeps that first non-null result.
     */
    private static Intent started() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = nextStarted()) != null;
            }
        });
        return next[0];
    }

    /** The demo user's cart line of that commodity on the server. */
    private static JSONObject cartLine(String commodityId) {
        for (Object line : find("carts", "t1").getJSONArray("buyInfos")) {
            if (commodityId.equals(((JSONObject) line).getString("commodityId"))) {
                return (JSONObject) line;
            }
        }
        return null;
    }

    private static JSONArray consignees() {
        return find("users", "1").getJSONArray("consignees");
    }

    /**
     * Orders are appended, so the last element is the most recent. This throws if the store has no
     * orders.
     */
    private static JSONObject newestOrder() {
        JSONArray orders = server.db().getJSONArray("orders");
        return orders.getJSONObject(orders.size() - 1);
    }

    /** A field of the share the stand-in platform was last handed. */
    private static Object shared(String platform, String field) throws Exception {
        // Reads the platform's private shareParams, then the named field of that ShareParams
        // object, both through reflection.
        Field params = Platform.class.getDeclaredField("shareParams");
        params.setAccessible(true);
        Field value = Platform.ShareParams.class.getDeclaredField(field);
        value.setAccessible(true);
        return value.get(params.get(ShareSDK.getPlatform(platform)));
    }
}
