/*
 * Robolectric tests that drive the shop's order screens against a stub server: the lists by
 * status, the order details, confirming receipt, commenting with pictures, returns and exchanges,
 * paging and pull-to-refresh. Each test except the last signs in, starts screens, waits for their
 * loads through waitFor-based helpers, and then checks views, the next started Intent, toasts and
 * the records in server.db(). Tests edit those records directly to set up cases the server must
 * refuse. Several tests empty the commodities array to make loads fail, keeping what
 * takeCommodities returns so they can put it back before later steps need the server working
 * again.
 */
package cn.solmevia.samsungshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.solmevia.samsungshop.activities.AllOrderActivity;
import cn.solmevia.samsungshop.activities.CommentActivity;
import cn.solmevia.samsungshop.activities.CompletedActivity;
import cn.solmevia.samsungshop.activities.NoCommentDetailsActivity;
import cn.solmevia.samsungshop.activities.NoCompletedDetailsActivity;
import cn.solmevia.samsungshop.activities.NoReceivingDetailsActivity;
import cn.solmevia.samsungshop.activities.PendingCommentActivity;
import cn.solmevia.samsungshop.activities.PendingPaymentActivity;
import cn.solmevia.samsungshop.activities.PendingReceivingActivity;
import cn.solmevia.samsungshop.activities.ReceivingSucceedActivity;
import cn.solmevia.samsungshop.activities.ReturnReasonActivity;
import cn.solmevia.samsungshop.activities.SalesReturnActivity;
import cn.solmevia.samsungshop.activities.SalesReturnDetailsActivity;
import cn.solmevia.samsungshop.activities.StayPaymentActivity;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.model.ReturnOrder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * signIn, start, waitFor, waitForToast, find, server, idle, settle, nextStarted, click, type,
 * serverDown and serverBack are not defined here, so they come from ShopTest.
 */
public class OrderTest extends ShopTest {

    @Test
    public void eachOrderScreenListsTheUsersOrdersOfItsStatus() throws Exception {
        signIn();
        assertOrders(AllOrderActivity.class, "o1", "o2", "o3", "o4", "o5", "o6");
        assertOrders(PendingPaymentActivity.class, "o1");
        assertOrders(PendingReceivingActivity.class, "o2");
        assertOrders(PendingCommentActivity.class, "o3");
        assertOrders(CompletedActivity.class, "o4", "o6");
    }

    @Test
    public void aLineOfEachListedOrderOpensTheOrdersDetails() throws Exception {
        signIn();
        Activity pay = start(StayPaymentActivity.class, openLine(PendingPaymentActivity.class, StayPaymentActivity.class));
        assertEquals("o1", pay.getIntent().getStringExtra("one"));
        // The price arrives only after the details finish loading, so the test waits for it
        // instead of reading it at once.
        waitForText(pay, R.id.tv_all_price, "￥ 4896.0");
        assertEquals("收货人：张三", text(pay, R.id.tv_name));

        Activity receiving = start(NoReceivingDetailsActivity.class,
                openLine(PendingReceivingActivity.class, NoReceivingDetailsActivity.class));
        waitForText(receiving, R.id.tv_open_id, "订单ID：1000000002");
        assertEquals("货到付款", text(receiving, R.id.tv_pay_way));
        assertEquals("￥ 5507.0", text(receiving, R.id.tv_total_price));
        assertEquals("￥ 8.0", text(receiving, R.id.tv_trans_cost));
        assertEquals(1, list(receiving).getAdapter().getCount());

        // Here the opening Intent carries the line id i31 in "one", not the order id; the next
        // test passes the order o3 to this screen in "tow".
        Intent intent = openLine(PendingCommentActivity.class, NoCommentDetailsActivity.class);
        assertEquals("i31", intent.getStringExtra("one"));
        Activity comment = start(NoCommentDetailsActivity.class, intent);
        waitForText(comment, R.id.tv_open_id, "订单ID：1000000003");
        assertEquals("收货人：李四", text(comment, R.id.tv_name));
        assertEquals("￥ 3413.0", text(comment, R.id.tv_total_price));
        assertEquals(2, list(comment).getAdapter().getCount());

        Activity completed = start(NoCompletedDetailsActivity.class,
                openLine(CompletedActivity.class, NoCompletedDetailsActivity.class));
        waitForText(completed, R.id.tv_open_id, "订单ID：1000000004");
        assertEquals("在线支付", text(completed, R.id.tv_pay_way));
        assertEquals(2, list(completed).getAdapter().getCount());
    }

    @Test
    public void theOrderDetailsLabelTheAddressAndShowTheGoodsPriceToTheCent() throws Exception {
        signIn();
        for (String id : new String[]{"o2", "o3", "o4"}) {
            find("orders", id).put("totalPrice", 18.3);
            find("orders", id).put("transCost", 8.0);
        }
        Activity receiving = start(NoReceivingDetailsActivity.class, openOrder(NoReceivingDetailsActivity.class, "o2"));
        // Unlike the other two screens, this one gets its order through the "tow" extra, so
        // openOrder cannot build its Intent.
        Activity comment = start(NoCommentDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoCommentDetailsActivity.class).putExtra("tow", "o3"));
        Activity completed = start(NoCompletedDetailsActivity.class, openOrder(NoCompletedDetailsActivity.class, "o4"));
        String[] ids = {"o2", "o3", "o4"};
        Activity[] details = {receiving, comment, completed};
        for (int i = 0; i < details.length; i++) {
            // The expected open id and address come from the server's own record, so the check
            // follows whatever the seed data holds.
            waitForText(details[i], R.id.tv_open_id, "订单ID：" + find("orders", ids[i]).getLongValue("openId"));
            assertEquals("收货地址：" + find("orders", ids[i]).getString("consigneeAddr"), text(details[i], R.id.tv_addr));
            assertEquals("￥ 10.3", goodsPrice(details[i]));
        }
    }

    @Test
    public void backOnAnAwaitingCommentOrderWhoseReloadFailsTheLinesListStaysInStep() throws Exception {
        signIn();
        ActivityController<NoCommentDetailsActivity> controller = Robolectric.buildActivity(NoCommentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoCommentDetailsActivity.class).putExtra("tow", "o3")).setup();
        ListView list = list(controller.get());
        waitForRows(list, 2);
        // Waiting for the second row ensures the list has laid out and bound both rows before its
        // data goes away.
        row(list, 1);
        takeCommodities();
        // Pausing and resuming makes the screen ask the server again, which the expected toast
        // confirms; without commodities that request fails.
        controller.pause().resume();
        waitForToast("商品不存在");
        // ListView.getCount returns the count the list last recorded, while the adapter reports
        // its live count, so a mismatch would show the list was not told about a change.
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }

    @Test
    public void confirmingReceiptOpensTheReceivedScreenAndTheOrderAwaitsComment() throws Exception {
        signIn();
        Intent intent = null;
        for (Class<? extends Activity> screen : receiptScreens()) {
            // The previous round left o2 at status 3, so each round resets it to 2 before opening
            // the screen.
            find("orders", "o2").put("buyOrderStatus", 2);
            Activity activity = start(screen, openOrder(screen, "o2"));
            confirm(receiptButton(activity));
            intent = started(ReceivingSucceedActivity.class);
            assertEquals("o2", intent.getStringExtra("one"));
            assertTrue(activity.isFinishing());
            assertEquals(3, find("orders", "o2").getIntValue("buyOrderStatus"));
        }
        // The Intent kept from the last round, from the details screen, is reused to check that
        // the received screen loads o2.
        Activity received = start(ReceivingSucceedActivity.class, intent);
        waitForText(received, R.id.tv_open_id, "订单ID：1000000002");
        assertEquals("￥ 5507.0", text(received, R.id.tv_total_price));
        assertEquals(1, list(received).getAdapter().getCount());
    }

    @Test
    public void theCancelledLabelOfARowReusedFromAReceivableOrderConfirmsNothing() throws Exception {
        signIn();
        ListView list = list(start(AllOrderActivity.class));
        waitForRows(list, 6);
        // o2 (awaiting receipt) is at 1, o5 (cancelled) at 4
        View reused = list.getAdapter().getView(4, list.getAdapter().getView(1, null, list), list);
        assertEquals("已取消", text(reused, R.id.tv_affirm));
        reused.findViewById(R.id.tv_affirm).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null result means no alert dialog was shown; one that exists must at least be closed.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void confirmingReceiptOnDetailsThatHaveNotLoadedConfirmsTheOrder() throws Exception {
        signIn();
        JSONArray commodities = takeCommodities();
        Activity details = start(NoReceivingDetailsActivity.class, openOrder(NoReceivingDetailsActivity.class, "o2"));
        waitForToast("商品不存在");
        // The commodities are put back before confirming, so only the earlier load failed.
        server.db().put("commodities", commodities);
        confirm(details.findViewById(R.id.tv_receiving_succeed));
        assertEquals("o2", started(ReceivingSucceedActivity.class).getStringExtra("one"));
        assertTrue(details.isFinishing());
        assertEquals(3, find("orders", "o2").getIntValue("buyOrderStatus"));
    }

    @Test
    public void aRefusedConfirmationStaysOnTheScreenWithTheServersMessage() throws Exception {
        signIn();
        for (Class<? extends Activity> screen : receiptScreens()) {
            // Clears toasts shown for the previous screen before this round waits for its own
            // message.
            ShadowToast.reset();
            Activity activity = start(screen, openOrder(screen, "o2"));
            View button = receiptButton(activity);
            // confirmed meanwhile elsewhere
            find("orders", "o2").put("buyOrderStatus", 3);
            confirm(button);
            waitForToast("订单状态不能这样修改");
            assertFalse(activity.isFinishing());
            assertNull(nextStarted());
            // Restores the status 2 that the next screen in the loop needs.
            find("orders", "o2").put("buyOrderStatus", 2);
        }
    }

    @Test
    public void commentingEveryLineOfAnOrderWithAPictureCompletesTheOrder() throws Exception {
        signIn();
        CommentActivity first = openComment(0);
        assertEquals("106", first.getIntent().getStringExtra("one"));
        assertEquals("o3", first.getIntent().getStringExtra("tow"));
        GridView grid = (GridView) first.findViewById(R.id.grid_view);
        // The first grid cell opens a popup whose album entry starts an ACTION_PICK activity for a
        // result.
        assertTrue(grid.getChildAt(0).performClick());
        View album = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_album);
        assertTrue(album.performClick());
        ShadowActivity.IntentForResult pick = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Storage must be reported as mounted before the result arrives; the next test shows that
        // a picture is dropped otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri picture = Uri.fromFile(new File("stubs/server/pics/p1.png").getAbsoluteFile());
        shadowOf(first).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The latest dialog at this point is the one shown while the picture uploads, and the test
        // waits for it to close.
        final Dialog upload = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !upload.isShowing();
            }
        });
        // The grid grows from the single add tile to two cells: the picked picture plus the tile.
        assertEquals(2, grid.getAdapter().getCount());
        post(first, 4, "拍照很清楚");
        waitForToast("评论成功!");
        assertTrue(first.isFinishing());
        JSONObject comment = last(server.db().getJSONArray("comments"));
        assertEquals("拍照很清楚", comment.getString("content"));
        assertEquals(1, comment.getJSONArray("pics").size());
        // The stored comment holds the path the server gave the upload, not the local file.
        assertTrue(comment.getJSONArray("pics").getString(0).startsWith("upload/"));
        assertEquals(3, find("orders", "o3").getIntValue("buyOrderStatus"));

        CommentActivity second = openComment(1);
        assertEquals("110", second.getIntent().getStringExtra("one"));
        post(second, 5, "音质不错");
        waitFor(finishing(second));
        assertEquals(4, find("orders", "o3").getIntValue("buyOrderStatus"));
    }

    @Test
    public void aPictureThatCannotBeReadOrUploadedIsNotKeptAndAFailedPostClosesItsDialog() throws Exception {
        signIn();
        CommentActivity activity = openComment(0);
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        Uri picture = Uri.fromFile(new File("stubs/server/pics/p1.png").getAbsoluteFile());
        // storage is not mounted, so the picture cannot be saved for its upload
        pick(activity, picture);
        assertEquals(1, grid.getAdapter().getCount());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a file that is no image decodes to null, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        pick(activity, Uri.fromFile(new File("stubs/server/seed.json").getAbsoluteFile()));
        assertEquals(1, grid.getAdapter().getCount());

        // The value serverDown returns is handed back to serverBack in the finally block, so the
        // server is restored even when an assertion fails.
        int port = serverDown();
        try {
            pick(activity, picture);
            waitForToast("网络异常！");
            // After the upload fails, its dialog must be closed, not left spinning.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, grid.getAdapter().getCount());
            ShadowToast.reset();
            post(activity, 4, "很好");
            waitForToast("网络异常！");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            serverBack(port);
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCommentNeedsTextAndARatingAndARefusalShowsTheServersMessage() throws Exception {
        signIn();
        CommentActivity activity = openComment(0);
        post(activity, 4, "");
        assertEquals("标题栏不能为空", ShadowToast.getTextOfLatestToast());
        post(activity, 0, "很好");
        assertEquals("请打分!", ShadowToast.getTextOfLatestToast());
        // Settling first means that any request the two rejected posts had sent would have reached
        // the server before the comments are counted.
        settle();
        // Six is the number of comments in the seed data, so neither rejected post added one.
        assertEquals(6, server.db().getJSONArray("comments").size());
        // the line was commented meanwhile elsewhere
        lineOf("o3", "i31").put("score", 5);
        post(activity, 4, "很好");
        waitForToast("该商品已评论");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returningAndExchangingItemsOfACompletedOrderListsThemAmongTheReturns() throws Exception {
        signIn();
        Activity details = start(NoCompletedDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoCompletedDetailsActivity.class).putExtra("one", "o4"));
        waitForRows(list(details), 2);
        // askReturn clicks the given button on the given details row and returns the Intent it
        // started.
        Activity returning = start(ReturnReasonActivity.class, askReturn(details, 0, R.id.tv_return));
        assertEquals("申请退货", text(returning, R.id.tv_title));
        assertEquals("Galaxy S7 edge", text(returning, R.id.tv_name));
        assertEquals("收货人：张三", text(returning, R.id.tv_consignee_name));
        type(returning, R.id.et_reason, "屏幕有坏点");
        click(returning, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(returning.isFinishing());
        JSONObject order = last(server.db().getJSONArray("returnOrders"));
        assertEquals("i41", order.getString("buyInfoId"));
        // Type 1 is the value recorded for a return; the exchange below leaves isReturn at 2
        // instead.
        assertEquals(1, order.getIntValue("type"));
        assertEquals("屏幕有坏点", order.getString("reason"));
        assertEquals(1, lineOf("o4", "i41").getIntValue("isReturn"));

        Activity exchanging = start(ReturnReasonActivity.class, askReturn(details, 1, R.id.tv_exchange));
        assertEquals("申请换货", text(exchanging, R.id.tv_title));
        type(exchanging, R.id.et_reason, "想换快充版");
        click(exchanging, R.id.btn_commit);
        waitFor(finishing(exchanging));
        assertEquals(2, lineOf("o4", "i42").getIntValue("isReturn"));

        ListView returns = list(start(SalesReturnActivity.class));
        // Three rows: the two new requests plus the seeded r1, which lists last.
        waitForRows(returns, 3);
        assertEquals("r1", ((ReturnOrder) returns.getAdapter().getItem(2)).getId());
        View row = row(returns, 0);
        assertEquals("受理中", text(row, R.id.tv_state));
        // performItemClick returns true only when an item click listener is set, so the row must
        // be clickable.
        assertTrue(returns.performItemClick(row, 0, 0));
        // Starting the details screen from the Intent the click produced checks that it opens for
        // this return.
        start(SalesReturnDetailsActivity.class, started(SalesReturnDetailsActivity.class));
    }

    @Test
    public void aReturnWhoseOrderIsGoneKeepsNothingOfTheRowItReuses() throws Exception {
        signIn();
        JSONObject gone = (JSONObject) find("returnOrders", "r1").clone();
        gone.put("id", "r2");
        gone.put("buyOrderId", "o-gone");
        // The changed createTime makes r2 list second, as the item check below confirms.
        gone.put("createTime", 1702500000000L);
        server.db().getJSONArray("returnOrders").add(gone);
        ListView returns = list(start(SalesReturnActivity.class));
        waitForRows(returns, 2);
        View first = returns.getAdapter().getView(0, null, returns);
        assertEquals("已受理", text(first, R.id.tv_state));
        View reused = returns.getAdapter().getView(1, first, returns);
        assertEquals("r2", ((ReturnOrder) returns.getAdapter().getItem(1)).getId());
        // Joining the three texts means any leftover from r1's row fails the one equality check.
        assertEquals("", text(reused, R.id.tv_name) + text(reused, R.id.tv_state) + text(reused, R.id.tv_price));
    }

    @Test
    public void aReturnNeedsAReasonAndARefusalShowsTheServersMessage() throws Exception {
        signIn();
        Activity details = start(NoCompletedDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoCompletedDetailsActivity.class).putExtra("one", "o4"));
        waitForRows(list(details), 2);
        Activity returning = start(ReturnReasonActivity.class, askReturn(details, 0, R.id.tv_return));
        click(returning, R.id.btn_commit);
        assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
        settle();
        // Only the seeded r1 exists, so the empty submit created no record.
        assertEquals(1, server.db().getJSONArray("returnOrders").size());
        // exchanged meanwhile elsewhere
        lineOf("o4", "i41").put("isReturn", 2);
        type(returning, R.id.et_reason, "屏幕有坏点");
        click(returning, R.id.btn_commit);
        waitForToast("该商品已申请售后");
        assertFalse(returning.isFinishing());
    }

    @Test
    public void loadingMorePastTheLastPageSaysThereIsNothingMore() throws Exception {
        signIn();
        addOlderCopies();
        assertPagedToTheEnd(AllOrderActivity.class, 46);
        assertPagedToTheEnd(PendingPaymentActivity.class, 11);
        assertPagedToTheEnd(PendingReceivingActivity.class, 11);
        assertPagedToTheEnd(PendingCommentActivity.class, 11);
        assertPagedToTheEnd(CompletedActivity.class, 12);
        assertPagedToTheEnd(SalesReturnActivity.class, 11);
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainWithoutSkippingAPage() throws Exception {
        signIn();
        addOlderCopies();
        // These totals follow the order of listScreens: all, payment, receiving, comment,
        // completed, returns.
        int[] totals = {46, 11, 11, 11, 12, 11};
        Class<? extends Activity>[] screens = listScreens();
        for (int s = 0; s < screens.length; s++) {
            // not laid out, so only lastRowShown asks for more
            ListView list = list(Robolectric.buildActivity(screens[s]).create().start().resume().get());
            waitForRows(list, 10);
            JSONArray commodities = takeCommodities();
            ShadowToast.reset();
            lastRowShown(list);
            waitForToast("商品不存在");
            server.db().put("commodities", commodities);
            while (list.getAdapter().getCount() < totals[s]) {
                int count = list.getAdapter().getCount();
                lastRowShown(list);
                // For all orders this waits for 20, 30, 40 and then min(50, 46) = 46 rows.
                waitForRows(list, Math.min(count + 10, totals[s]));
            }
        }
    }

    @Test
    public void pullingToRefreshWhileTheServerFailsLeavesNoStaleRowsAndNoSpinner() throws Exception {
        signIn();
        for (Class<? extends Activity> screen : listScreens()) {
            Activity activity = start(screen);
            ListView list = list(activity);
            row(list, 0);
            // the shown last row asks for more: let that answer come first
            settle();
            JSONArray commodities = takeCommodities();
            ShadowToast.reset();
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
            waitForToast("商品不存在");
            server.db().put("commodities", commodities);
            assertFalse(swipe.isRefreshing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // ListView.getCount, not the adapter's count, so the laid-out list itself must have
            // been emptied.
            assertEquals(0, list.getCount());
        }
    }

    @Test
    public void pullingToRefreshSignedOutFetchesNoOnesOrders() throws Exception {
        for (String id : new String[]{"o1", "o2", "o3", "o4"}) {
            JSONObject copy = (JSONObject) find("orders", id).clone();
            copy.put("id", id + "-x");
            copy.put("userId", "1111");
            server.db().getJSONArray("orders").add(copy);
        }
        for (Class<? extends Activity> screen : listScreens()) {
            Activity activity = start(screen);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
            assertFalse(swipe.isRefreshing());
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
            settle();
            assertFalse(swipe.isRefreshing());
            assertEquals(0, list(activity).getAdapter().getCount());
        }
    }

    /** Ten older copies of o1 to o4 and of r1: 46 orders, 11 or 12 of each status, 11 returns. */
    private static void addOlderCopies() {
        // Each copy of an order gets its own createTime, one less for each round, so no two copies
        // tie; the return copies keep r1's createTime.
        for (int i = 0; i < 10; i++) {
            for (String id : new String[]{"o1", "o2", "o3", "o4"}) {
                JSONObject copy = (JSONObject) find("orders", id).clone();
                copy.put("id", id + "-" + i);
                copy.put("createTime", 1690000000000L - i);
                server.db().getJSONArray("orders").add(copy);
            }
            JSONObject copy = (JSONObject) find("returnOrders", "r1").clone();
            copy.put("id", "r1-" + i);
            server.db().getJSONArray("returnOrders").add(copy);
        }
    }

    /**
     * Checks that the screen lists exactly these ids in this order, and that the first row shows
     * the open id of the first order as the server holds it.
     */
    private static void assertOrders(Class<? extends Activity> screen, String... ids) throws Exception {
        ListView list = list(start(screen));
        waitForRows(list, ids.length);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((BuyOrder) list.getAdapter().getItem(i)).getId());
        }
        assertEquals("订单ID：" + find("orders", ids[0]).getLongValue("openId"), text(row(list, 0), R.id.tv_open_id));
    }

    /** Clicks the first line of the screen's only order and answers the screen it opens. */
    private static Intent openLine(Class<? extends Activity> screen, Class<? extends Activity> details) throws Exception {
        ListView list = list(start(screen));
        // The completed list holds two orders, o4 and o6, while each other status list holds one;
        // the click goes to the first line of the first order.
        waitForRows(list, screen == CompletedActivity.class ? 2 : 1);
        assertTrue(line(list, 0, 0).performClick());
        return started(details);
    }

    /**
     * The order here must match the totals array in the load-more test, which is indexed in
     * parallel.
     */
    private static Class<? extends Activity>[] listScreens() {
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{AllOrderActivity.class, PendingPaymentActivity.class,
                PendingReceivingActivity.class, PendingCommentActivity.class, CompletedActivity.class,
                SalesReturnActivity.class};
        return screens;
    }

    /** Takes the commodities off the server, so its order and return lists and order details fail; returns them to be put back. */
    private static JSONArray takeCommodities() {
        // JSONObject.put returns the previous value, so this both empties the array and hands back
        // the old one.
        return (JSONArray) server.db().put("commodities", new JSONArray());
    }

    /**
     * Two lists whose rows carry a confirm button, plus the details screen that has one of its
     * own.
     */
    private static Class<? extends Activity>[] receiptScreens() {
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{PendingReceivingActivity.class, AllOrderActivity.class,
                NoReceivingDetailsActivity.class};
        return screens;
    }

    /** The screen's Intent; the details screen reads the order from "one", the lists ignore it. */
    private static Intent openOrder(Class<? extends Activity> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("one", id);
    }

    /** The confirm-receipt button of order o2, once the screen has loaded it. */
    private static View receiptButton(Activity activity) throws Exception {
        // On the details screen, the button is returned only after o2's open id shows, meaning the
        // order has loaded.
        if (activity instanceof NoReceivingDetailsActivity) {
            waitForText(activity, R.id.tv_open_id, "订单ID：1000000002");
            return activity.findViewById(R.id.tv_receiving_succeed);
        }
        final ListView list = list(activity);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        // The loop has no bound: it ends when o2 is found, or getItem fails once the index passes
        // the end.
        for (int i = 0; ; i++) {
            if ("o2".equals(((BuyOrder) list.getAdapter().getItem(i)).getId())) {
                return row(list, i).findViewById(R.id.tv_affirm);
            }
        }
    }

    /** Clicks the button and agrees to the dialog it may show. */
    private static void confirm(View button) {
        assertTrue(button.performClick());
        idle();
        // The latest alert dialog may be an old one, so it is answered only while it is showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
            idle();
        }
    }

    /** Opens the comment screen from the comment button of o3's line on the awaiting-comment list. */
    private static CommentActivity openComment(int line) throws Exception {
        ListView list = list(start(PendingCommentActivity.class));
        waitForRows(list, 1);
        if (line > 0) {
            assertEquals(View.GONE, line(list, 0, 0).findViewById(R.id.tv_comment).getVisibility());
        }
        assertTrue(line(list, 0, line).findViewById(R.id.tv_comment).performClick());
        return start(CommentActivity.class, started(CommentActivity.class));
    }

    /** Picks a picture from the album through the add tile, the grid's only cell here. */
    private static void pick(CommentActivity activity, Uri picture) {
        assertTrue(((GridView) activity.findViewById(R.id.grid_view)).getChildAt(0).performClick());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_album).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Running the main looper lets the screen handle the picked result before the caller
        // checks the grid.
        idle();
    }

    /**
     * Sets the rating and the text, then taps the complete button; any toast or request follows
     * from that tap.
     */
    private static void post(CommentActivity activity, int rating, String content) {
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(rating);
        type(activity, R.id.et_content, content);
        click(activity, R.id.tv_complete);
    }

    private static Intent askReturn(Activity details, int line, int button) throws Exception {
        assertTrue(row(list(details), line).findViewById(button).performClick());
        return started(ReturnReasonActivity.class);
    }

    /**
     * Selecting the last loaded row of a laid-out list asks for the next page; the expected count
     * is capped at the total, as in 10, 20, 30, 40, 46. One more selection at the end must bring
     * the no-more-data toast and add no rows.
     */
    private static void assertPagedToTheEnd(Class<? extends Activity> screen, int total) throws Exception {
        // Clears toasts from an earlier screen so the final wait sees only this screen's message.
        ShadowToast.reset();
        ListView list = list(start(screen));
        waitForRows(list, 10);
        while (list.getAdapter().getCount() < total) {
            int count = list.getAdapter().getCount();
            list.setSelection(count - 1);
            waitForRows(list, Math.min(count + 10, total));
        }
        list.setSelection(total - 1);
        waitForToast("没有可加载的数据了。");
        assertEquals(total, list.getAdapter().getCount());
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /**
     * Waits for exactly this count, so a list that loads too many rows never satisfies it.
     */
    private static void waitForRows(final ListView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Binds the list's last row, as scrolling down to it does. */
    private static void lastRowShown(ListView list) {
        // A null convertView makes the adapter build and bind a fresh view for the last position.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The shown row of a position, once the list has laid it out. */
    private static View row(final ListView list, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
            }
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A line of an order row, a row of its inner list. */
    private static View line(ListView list, int position, int line) throws Exception {
        // The order row's inner list, no_list_view, holds one row for each line, and row waits for
        // that inner row too.
        return row((ListView) row(list, position).findViewById(R.id.no_list_view), line);
    }

    /**
     * The one-element array lets the anonymous Callable store the Intent it polled, since it
     * cannot assign a local variable.
     */
    private static Intent started(Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = nextStarted()) != null;
            }
        });
        // Fails when the next started activity is not the expected class.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void waitForText(final Activity activity, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** The order's goods price below its lines, whose rows hold a price of the same id. */
    private static String goodsPrice(Activity details) {
        // The lines' own rows also hold tv_price, so the search starts at the sibling after the
        // list in its parent and returns the first price it finds there.
        View lines = details.findViewById(R.id.list_view);
        ViewGroup box = (ViewGroup) lines.getParent();
        // The loop has no bound: it ends at the first sibling that has a price, or throws once
        // getChildAt runs past the last child.
        for (int i = box.indexOfChild(lines) + 1; ; i++) {
            View price = box.getChildAt(i).findViewById(R.id.tv_price);
            if (price != null) {
                return ((TextView) price).getText().toString();
            }
        }
    }

    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Looks through the order's coBuyInfos for the line with this id and returns the live record,
     * so changes to it reach the server data; it returns null when no line matches.
     */
    private static JSONObject lineOf(String orderId, String lineId) {
        for (Object line : find("orders", orderId).getJSONArray("coBuyInfos")) {
            if (lineId.equals(((JSONObject) line).getString("id"))) {
                return (JSONObject) line;
            }
        }
        return null;
    }

    /**
     * Returns the most recently appended element, which the tests read as the record their last
     * action added.
     */
    private static JSONObject last(JSONArray list) {
        return list.getJSONObject(list.size() - 1);
    }
}
