/*
 * Runs the order confirmation screen, which shows cart lines, the default address, freight and
 * totals, then submits the order and, for online pay, starts a BCPay payment. Each resume chains
 * requests through doRequest and onRequstResult: the default consignee, then freight (0 locally
 * when the address contains 成都), then initCommit computes the prices. Submitting posts the order,
 * stores the returned BuyOrder, reloads the cart, then starts payment or opens the success screen,
 * and bcCallback routes on the payment result. State is shared through MyApplication statics and
 * the fields all and info, which must be filled before an order is built.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.SubmitDetailsAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.InfoType;
import cn.solmevia.samsungshop.constant.PayWay;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.model.Consignee;
import cn.solmevia.samsungshop.model.Info;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.views.NoScrollListView;
import cn.beecloud.BCPay;
import cn.beecloud.BCQuery;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCQueryBillResult;
import cn.beecloud.entity.BCReqParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单
 */
public class SubmitDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @Bind(R.id.ll_pay_delivery)
    LinearLayout llPayDelivery;
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;
    @Bind(R.id.tv_purchase_succeeded)
    TextView tvPurchaseSucceeded;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.et_id)
    EditText etId;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;


    /**
     * Request type codes passed to doRequest and handed back to onRequstResult, which tells
     * responses apart by them; the four values must stay distinct.
     */
    private static final int cartType = 3;//购物车列表
    private static final int TYPE_CONSIGNEE = 1;//获取默认收货地址
    private static final int TYPE_PURCHASE = 2;//提交订单
    private static final int TYPE_FREIGHT = 5;//获取运费

    /**
     * The same list instance is handed to the adapter in initVariables, so initCommit refills it
     * in place and only needs notifyDataSetChanged.
     */
    private List<CoBuyInfo> mData = new ArrayList<CoBuyInfo>();
    private Consignee consignee;
    private SubmitDetailsAdapter adapter;
    /**
     * loadingDialog covers launching the payment and is dismissed by bcCallback. loadingDialogs
     * covers order submission and is only created in setPurchase, so it stays null until the first
     * submit.
     */
    private ProgressDialog loadingDialog, loadingDialogs;
    /**
     * Running goods sum built by initCommit; onResume resets it because initCommit adds to it
     * instead of assigning.
     */
    private float all = 0;
    /**
     * Freight record whose value is a numeric string; null means freight is not known yet, which
     * keeps the submit button inert.
     */
    private Info info;


    /**
     * The activity itself is the listener, so each view registered here needs a case in onClick.
     */
    @Override
    protected void aadListenter() {

        llDeliveryAddress.setOnClickListener(this);
        llPayDelivery.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvPurchaseSucceeded.setOnClickListener(this);
    }

    /**
     * Relies on listView being bound already; the adapter is given mData, the list that initCommit
     * later refills.
     */
    @Override
    protected void initVariables() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("启动第三方支付，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        adapter = new SubmitDetailsAdapter(this, mData);
        listView.setAdapter(adapter);
    }

    /**
     * Called from onResume, so the label reflects a pay way chosen in PayDeliveryActivity; any
     * value other than PAY_AFTER_RECEIVE shows online payment.
     */
    private void initData() {
        if (MyApplication.delivery == PayWay.PAY_AFTER_RECEIVE) {
            tvPay.setText("货到付款");
        } else {
            tvPay.setText("在线支付");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Totals and freight are recomputed from scratch on every return to the screen, since
        // address, cart or pay way may have changed elsewhere. Clearing info also blocks
        // submission until the new freight arrives.
        all = 0;
        info = null;
        // The invoice title comes from a static set elsewhere; when it is null the label keeps its
        // previous text.
        if (MyApplication.invoiceText != null) {
            tvInvoice.setText("抬头:" + MyApplication.invoiceText);
        }
        initData();
        // Starts the chain consignee, then freight, then initCommit; prices are shown only once
        // all three steps succeed.
        getConsignee();


    }

    private void initCommit() {
        if (MyApplication.shoppingCart != null) {
            mData.clear();
            mData.addAll(MyApplication.shoppingCart.getBuyInfos());
            adapter.notifyDataSetChanged();
        }
        for (int i = 0; i < MyApplication.shoppingCart.getBuyInfos().size(); i++) {
            float num = MyApplication.shoppingCart.getBuyInfos().get(i).getNum();
            float price = MyApplication.shoppingCart.getBuyInfos().get(i).getModel().getPrice();
            all += num * price;
        }
        BigDecimal commodityPrice = new BigDecimal(all);
        tvCommodityPrice.setText("￥ " + commodityPrice.setScale(2, BigDecimal.ROUND_HALF_UP).
                floatValue());

        // The freight string is parsed with Float.valueOf and added before rounding, so only the
        // sum is rounded.
        BigDecimal allPrice = new BigDecimal(all + Float.valueOf(info.getValue()));
        tvAllPrice.setText("￥ " + allPrice.setScale(2, BigDecimal.ROUND_HALF_UP).
                floatValue());
    }

    /**
     * 获取默认收货地址
     */
    private void getConsignee() {
        doRequest(TYPE_CONSIGNEE, HttpEngine.RequestMethod.POST, UrlConfig.Consignee.FIND_DEFAULT, defaultParams());
    }

    /**
     * The request body is a single form field "data" holding the JSON {"userId": ...}; cartParams
     * builds the same payload.
     */
    private RequestParams defaultParams() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("userId", MyApplication.mUser.getId());
        params.put("data", jb.toString());
        return params;
    }

    /**
     * Every response code other than ResponseCode.SUCCESS goes to the default branch, which shows
     * the server's msg; a null res means the request itself failed. Success responses are routed
     * by type. A success whose data is null is silently ignored, except for the consignee request.
     */
    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // With no default address, the user is sent to AddAddressActivity; on coming
                    // back, onResume asks again.
                    if (type == TYPE_CONSIGNEE) {
                        if (res.getString("data") != null) {
                            consignee = JSON.parseObject(res.getString("data"), Consignee.class);
                            initConsignee();
                            getFreight();
                        } else {
                            startActivity(new Intent(this, AddAddressActivity.class));
                            CommonUtils.showToast("请先输入收货地址");
                        }


                    }
                    // The returned order is kept in MyApplication.buyOrder for the payment step.
                    // The invoice choice is reset (invoice = 1, no title) so the next order starts
                    // without one.
                    if (type == TYPE_PURCHASE) {
                        if (res.getString("data") != null) {
                            loadingDialogs.dismiss();
                            MyApplication.buyOrder = JSON.parseObject(res.getString("data"), BuyOrder.class);
                            MyApplication.invoice = 1;
                            MyApplication.invoiceText = null;
                            // The cart is reloaded after a successful order so
                            // MyApplication.shoppingCart reflects the server's state; the payment
                            // decision waits for this response.
                            doRequest(cartType, HttpEngine.RequestMethod.POST, UrlConfig.ShoppingCart.CART_ID, cartParams());

                        }
                    }
                    if (type == cartType) {
                        if (res.getString("data") != null) {
                            MyApplication.shoppingCart = JSON.parseObject(res.getString("data"), ShoppingCart.class);
                            // Only PAY_ONLINE starts a payment; any other pay way goes straight to
                            // the success screen.
                            if (MyApplication.delivery == PayWay.PAY_ONLINE) {
                                loadingDialog.show();
                                final Map<String, String> mapOptional = new HashMap<String, String>();
                                // The order's openId serves both as out_trade_no and as the bill
                                // number passed below.
                                mapOptional.put("out_trade_no", "" + MyApplication.buyOrder.getOpenId());

                                // The amount goes in cents: the total price is rounded to two
                                // decimals, multiplied by 100, then passed through Math.round, so
                                // 12.34 becomes 1234 even if the float product lands slightly
                                // below it.
                                BigDecimal bd = new BigDecimal(MyApplication.buyOrder.getTotalPrice());
                                float total = bd.setScale(2, BigDecimal.ROUND_HALF_UP).
                                        floatValue();
                                BCPay.getInstance(SubmitDetailsActivity.this).reqAliPaymentAsync(
                                        "订单号:" + MyApplication.buyOrder.getOpenId(),//订单标题
                                        Math.round(total * 100),//订单金额(分)
                                        String.valueOf(MyApplication.buyOrder.getOpenId()),//订单流水号
                                        mapOptional, //扩展参数(可以null)
                                        bcCallback); //支付完成后回调入口
                            } else {
                                startActivity(new Intent(this, PurchaseSucceededActivity.class));
                                finish();
                            }
                        }
                    }
                    if (type == TYPE_FREIGHT) {
                        if (res.getString("data") != null) {
                            info = JSON.parseObject(res.getString("data"), Info.class);
                            tvFreight.setText("￥ " + info.getValue());
                            initCommit();
                        }
                    }

                    break;
                default:
                    // Only the submit request has a progress dialog to close on failure.
                    if (type == TYPE_PURCHASE) {
                        loadingDialogs.dismiss();
                    }
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    /**
     * Picks freight by substring match on the address. An address containing 成都 gets 0 at once.
     * Otherwise the info key is the in-province cost when the address contains 四川 and the
     * out-of-province cost in all other cases, fetched from the server. The 成都 test runs first, so
     * an address holding both words is free.
     */
    private void getFreight() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        if (consignee.getAddr().contains("成都")) {
            // 成都地区免运费
            info = new Info();
            info.setValue(String.valueOf(0));
            tvFreight.setText("￥ 0");
            initCommit();
        } else {
            if (consignee.getAddr().contains("四川")) {
                jb.put("name", InfoType.TRANS_COST_INNER_PROVINCE);
            } else {
                jb.put("name", InfoType.TRANS_COST_OUT_PROVINCE);
            }
            params.put("data", jb.toString());
            doRequest(TYPE_FREIGHT, HttpEngine.RequestMethod.POST, UrlConfig.ByKey.FIND_BY_KEY, params);
        }
    }

    /**
     * 购物车参数
     *
     * @return
     */
    private RequestParams cartParams() {
        JSONObject jb = new JSONObject();
        RequestParams requsestParams = new RequestParams();
        jb.put("userId", MyApplication.mUser.getId());
        requsestParams.put("data", jb.toString());
        return requsestParams;
    }

    /**
     * Any field that comes back null leaves its label unchanged.
     */
    private void initConsignee() {

        if (consignee != null) {
            if (consignee.getName() != null) {
                tvName.setText("收货人：" + consignee.getName());
            }
            if (consignee.getTel() != null) {
                tvTel.setText("联系方式：" + consignee.getTel());
            }
            if (consignee.getAddr() != null) {
                tvAddr.setText("详细地址：" + consignee.getAddr());
            }
        }


    }

    /**
     * The payment SDK's app id and secret are set here, before any payment can be requested.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_submit_details);
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delivery_address:
                startActivity(new Intent(this, DeliveryAddressActivity.class));
                break;
            case R.id.ll_pay_delivery:
                startActivity(new Intent(this, PayDeliveryActivity.class));
                break;
            case R.id.ll_invoice:
                startActivity(new Intent(this, InvoiceActivity.class));
                break;
            // Submitting needs both an address and freight; with an address but freight still
            // loading (info null), the tap does nothing.
            case R.id.tv_purchase_succeeded:
                if (consignee == null) {
                    CommonUtils.showToast("请先输入收货地址");
                } else if (info != null) {
                    setPurchase();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows a cancelable progress dialog while the order is posted; onRequstResult dismisses it on
     * an error code or on a success that carries data.
     */
    private void setPurchase() {
        loadingDialogs = new ProgressDialog(this);
        loadingDialogs.setMessage("正在提购物车，请稍候...");
        loadingDialogs.setIndeterminate(true);
        loadingDialogs.setCancelable(true);
        loadingDialogs.show();
        doRequest(TYPE_PURCHASE, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.BUY_COMMIT, purchase());
    }

    /**
     * Builds the order JSON. recommendUserOpenId is sent only when the field is non-empty, and
     * invoiceTitle only when MyApplication.invoice is 0. Amounts are sent in cents as floats, and
     * both parts are rounded to two decimals before adding. For example, with all = 209.0 and
     * freight "12", totalPrice = (209.0 + 12.0) × 100 = 22100.0 and transCost = 1200.0.
     */
    private RequestParams purchase() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("userId", MyApplication.mUser.getId());
        if (!TextUtils.isEmpty(etId.getText().toString())) {
            jb.put("recommendUserOpenId", etId.getText().toString());
        }
        jb.put("consigneeName", consignee.getName());
        jb.put("consigneeTel", consignee.getTel());
        jb.put("consigneeAddr", consignee.getAddr());
        jb.put("coBuyInfoIds", getCoBuyInfoIds());
        jb.put("payWay", MyApplication.delivery);
        if (MyApplication.invoice == 0) {
            jb.put("invoiceTitle", MyApplication.invoiceText);
        }
        float commodityPrice = new BigDecimal(all).setScale(2, BigDecimal.ROUND_HALF_UP).
                floatValue();

        float transCost = new BigDecimal(Float.valueOf(info.getValue())).setScale(2, BigDecimal.ROUND_HALF_UP).
                floatValue();

        jb.put("totalPrice", (commodityPrice + transCost) * 100);
        jb.put("transCost", transCost * 100);
        params.put("data", jb.toString());
        return params;
    }


    /**
     * Joins the cart line ids with commas, e.g. "a1,b2,c3"; for an empty cart it returns null.
     */
    private String getCoBuyInfoIds() {
        String ids = null;
        if (MyApplication.shoppingCart.getBuyInfos().size() > 0) {
            for (int i = 0; i < MyApplication.shoppingCart.getBuyInfos().size(); i++) {
                if (i == 0) {
                    ids = MyApplication.shoppingCart.getBuyInfos().get(i).getId();
                } else {
                    ids = ids + "," + MyApplication.shoppingCart.getBuyInfos().get(i).getId();
                }
            }
        }
        return ids;
    }

    /**
     * The payment result is handled on the UI thread because it starts activities and shows
     * toasts. Success opens the success screen. Cancel and failure close this screen, failure
     * after a long toast with the error. Other results keep the screen. Whenever the result
     * carries an id, the bill is then queried for logging.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            //此处关闭loading界面，并判断状态
            SubmitDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (bcPayResult.getResult()) {
                        case BCPayResult.RESULT_SUCCESS:
                            SubmitDetailsActivity.this.startActivity(new Intent(SubmitDetailsActivity.this, PurchaseSucceededActivity.class));
                            finish();
                            break;
                        case BCPayResult.RESULT_CANCEL:
                            finish();
                            break;
                        case BCPayResult.RESULT_FAIL:
                            Toast.makeText(SubmitDetailsActivity.this, "支付失败, 原因: " + bcPayResult.getErrMsg() + ", " +
                                    bcPayResult.getDetailInfo(), Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        default:
                            break;
                    }
                    if (bcPayResult.getId() != null) {
                        getBillInfoByID(bcPayResult.getId());
                    }
                }
            });
        }
    };
    private static final String TAG = "支付";

    /**
     * Fetches the bill by id asynchronously and only logs it; nothing on screen changes. Bill
     * fields are read only when the result code is 0. The trade number is logged for paid bills,
     * the revert flag otherwise.
     */
    void getBillInfoByID(String id) {
        BCQuery.getInstance().queryBillByIDAsync(id, new BCCallback() {
            @Override
            public void done(BCResult result) {
                BCQueryBillResult billResult = (BCQueryBillResult) result;
                Log.d(TAG, "------ response info ------");
                Log.d(TAG, "------getResultCode------" + billResult.getResultCode());
                Log.d(TAG, "------getResultMsg------" + billResult.getResultMsg());
                Log.d(TAG, "------getErrDetail------" + billResult.getErrDetail());
                if (billResult.getResultCode() == 0) {
                    Log.d(TAG, "------- bill info ------");
                    BCBillOrder billOrder = billResult.getBill();
                    Log.d(TAG, "订单唯一标识符：" + billOrder.getId());
                    Log.d(TAG, "订单号:" + billOrder.getBillNum());
                    Log.d(TAG, "订单金额, 单位为分:" + billOrder.getTotalFee());
                    Log.d(TAG, "子渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(billOrder.getSubChannel()));
                    Log.d(TAG, "订单是否成功:" + billOrder.getPayResult());
                    if (billOrder.getPayResult()) {
                        Log.d(TAG, "渠道返回的交易号，未支付成功时，是不含该参数的:" + billOrder.getTradeNum());
                    } else {
                        Log.d(TAG, "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + billOrder.getRevertResult());
                    }
                    Log.d(TAG, "订单创建时间:" + new Date(billOrder.getCreatedTime()));
                    Log.d(TAG, "扩展参数:" + billOrder.getOptional());
                    Log.w(TAG, "订单是否已经退款成功(用于后期查询): " + billOrder.getRefundResult());
                    Log.w(TAG, "渠道返回的详细信息，按需处理: " + billOrder.getMessageDetail());
                }
            }
        });
    }


    /**
     * BCPay.getInstance was given this activity, so BCPay is cleared when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BCPay.clear();
    }
}
