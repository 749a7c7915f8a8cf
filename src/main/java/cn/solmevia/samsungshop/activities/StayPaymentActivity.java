/*
 * Shows an order that was already placed and lets the user pay for it online. initVariables reads
 * the order id from the intent and POSTs it to the find-by-id endpoint, and onRequstResult parses
 * the reply into buyOrder and fills the screen through initData. For online-payment orders the pay
 * button starts an Alipay request through BeeCloud. On success the callback stores the order in
 * MyApplication and opens PurchaseSucceededActivity. Whenever a result carries a bill id, that
 * bill is queried and only logged. pay depends on buyOrder, which exists only after the load
 * request has succeeded.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.PurchaseSucceededAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.PayWay;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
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

public class StayPaymentActivity extends BaseActivity {
    /**
     * The request type passed to doRequest, which onRequstResult matches to know the reply holds
     * the order.
     */
    private static final int TYPE_ID = 0x01;
    private static final String TAG = "支付";
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.ll_pay_delivery)
    LinearLayout llPayDelivery;
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;
    @Bind(R.id.et_id)
    TextView etId;
    @Bind(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.tv_purchase_succeeded)
    TextView tvPurchaseSucceeded;
    @Bind(R.id.ll_pay)
    LinearLayout llPay;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    private List<CoBuyInfo> mData = new ArrayList<>();
    private PurchaseSucceededAdapter mAdapter;

    /**
     * Null until the find-by-id reply is parsed; initData, pay and the success branch of the
     * callback all read it.
     */
    private BuyOrder buyOrder;
    private String id;
    private ProgressDialog loadingDialog;

    @Override
    protected void initVariables() {
        // BeeCloud is configured with the app credentials here, before the pay button can start a
        // payment.
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("启动第三方支付，请稍候...");
        loadingDialog.setIndeterminate(true);
        // A cancelable dialog lets the user dismiss the spinner while the payment app is starting,
        // without waiting for the callback.
        loadingDialog.setCancelable(true);
        id = getIntent().getStringExtra(KeyUtil.KEY_ONE);
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("id", id);
        params.put("data", jb.toString());
        // The id is sent as a JSON string under the "data" form key, and the reply comes back
        // through onRequstResult with type TYPE_ID.
        doRequest(TYPE_ID, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_ID, params);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_stay_payment);
    }

    @Override
    protected void aadListenter() {
        // Only the pay button is wired here, and onClick passes every other click to the base
        // class.
        tvPurchaseSucceeded.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_purchase_succeeded:
                pay();
                break;
        }
    }

    private void pay() {
        // The dialog stays up until bcCallback dismisses it.
        loadingDialog.show();
        Map<String, String> mapOptional = new HashMap<>();
        // The order's open id is used both as the BeeCloud bill number and as out_trade_no in the
        // optional map, so the Alipay record and the bill share one number.
        mapOptional.put("out_trade_no", String.valueOf(buyOrder.getOpenId()));
        // The amount is sent in fen. Math.round converts the yuan total instead of a cast because
        // 19.99 * 100 comes out just under 1999, so a cast would charge 1998 while rounding gives
        // 1999.
        BCPay.getInstance(this).reqAliPaymentAsync("订单号:"+buyOrder.getOpenId(), Math.round(buyOrder.getTotalPrice() * 100), String.valueOf(buyOrder.getOpenId()), mapOptional,bcCallback);
    }

    /**
     * 支付结果回调
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // The callback receives the general BCResult type, and for a payment request it is
            // read as a BCPayResult.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;

            loadingDialog.dismiss();

            // The outcome handling is posted to the UI thread because it starts activities, shows
            // a Toast and finishes the screen.
            StayPaymentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (bcPayResult.getResult()) {
                        case BCPayResult.RESULT_SUCCESS:
                            // PurchaseSucceededActivity reads the order through this shared static
                            // field, which is why the field is set before that activity starts.
                            MyApplication.buyOrder = buyOrder;
                            startActivity(new Intent(StayPaymentActivity.this, PurchaseSucceededActivity.class));
                            finish();
                            break;
                        case BCPayResult.RESULT_CANCEL:
                            finish();
                            break;
                        case BCPayResult.RESULT_FAIL:
                            Toast.makeText(StayPaymentActivity.this, "支付失败, 原因: " + bcPayResult.getErrMsg() +
                                    ", " + bcPayResult.getDetailInfo(), Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        // For any other result code the screen is left open and nothing is shown.
                        default:
                            break;
                    }

                    // The bill query runs after every outcome that carries a BeeCloud bill id,
                    // including a cancelled or failed one, even though the activity may already be
                    // finishing.
                    if (bcPayResult.getId() != null) {
                        getBillInfoByID(bcPayResult.getId());
                    }
                }
            });
        }
    };

    /**
     * 根据BC的订单id来查询订单
     *
     * @param bcid 订单id
     */
    void getBillInfoByID(final String bcid) {
        // The query result is only written to the log and never changes the screen or the order.
        BCQuery.getInstance().queryBillByIDAsync(bcid, new BCCallback() {
            @Override
            public void done(final BCResult bcResult) {
                BCQueryBillResult bcQueryBillResult = (BCQueryBillResult) bcResult;

                Log.d(TAG, "------ response info ------");
                Log.d(TAG, "------getResultCode------" + bcQueryBillResult.getResultCode());
                Log.d(TAG, "------getResultMsg------" + bcQueryBillResult.getResultMsg());
                Log.d(TAG, "------getErrDetail------" + bcQueryBillResult.getErrDetail());

                // The bill details are read only when the result code is 0; any other code logs
                // just the code, message and error detail above it.
                if (bcQueryBillResult.getResultCode() == 0) {

                    Log.d(TAG, "------- bill info ------");
                    BCBillOrder mBCBillOrder = bcQueryBillResult.getBill();

                    Log.d(TAG, "订单唯一标识符：" + mBCBillOrder.getId());
                    Log.d(TAG, "订单号:" + mBCBillOrder.getBillNum());
                    Log.d(TAG, "订单金额, 单位为分:" + mBCBillOrder.getTotalFee());
                    Log.d(TAG, "子渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(mBCBillOrder.getSubChannel()));
                    Log.d(TAG, "订单是否成功:" + mBCBillOrder.getPayResult());

                    // Only one of the two flags is logged: the trade number when the payment
                    // succeeded, otherwise the revert flag.
                    if (mBCBillOrder.getPayResult()) {
                        Log.d(TAG, "渠道返回的交易号，未支付成功时，是不含该参数的:" + mBCBillOrder.getTradeNum());
                    } else {
                        Log.d(TAG, "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + mBCBillOrder.getRevertResult());
                    }

                    Log.d(TAG, "订单创建时间:" + new Date(mBCBillOrder.getCreatedTime()));
                    Log.d(TAG, "扩展参数:" + mBCBillOrder.getOptional());
                    Log.w(TAG, "订单是否已经退款成功(用于后期查询): " + mBCBillOrder.getRefundResult());
                    Log.w(TAG, "渠道返回的详细信息，按需处理: " + mBCBillOrder.getMessageDetail());

                }
            }
        });
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // A null reply is treated as a network failure. A reply whose responseCode is not SUCCESS
        // shows the server's msg instead.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    switch (type) {
                        case TYPE_ID:
                            // The order arrives as a JSON string under "data" and is parsed into
                            // BuyOrder before initData can use it.
                            buyOrder = JSON.parseObject(res.getString("data"),
                                    BuyOrder.class);
                            initData();
                            break;
                    }
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    private void initData() {
        // 1 表示货到付款
        if (buyOrder.getPayWay() == PayWay.PAY_AFTER_RECEIVE) {
            tvPay.setText("货到付款");
            // A pay-on-delivery order hides the pay button, so pay() can only be reached for
            // orders paid online.
            tvPurchaseSucceeded.setVisibility(View.GONE);
        } else {
            tvPay.setText("在线支付");
            tvPurchaseSucceeded.setVisibility(View.VISIBLE);
        }
        tvName.setText("收货人：" + buyOrder.getConsigneeName());
        tvAddr.setText("收货地址：" + buyOrder.getConsigneeAddr());
        tvTel.setText("联系方式：" + buyOrder.getConsigneeTel());
        // The total and the freight are wrapped in BigDecimal so that the goods price is worked
        // out by an exact subtraction.
        BigDecimal totalPrice = new BigDecimal(buyOrder.getTotalPrice());
        // Rounding to two places and then calling floatValue drops trailing zeros, so a total of
        // 120 is shown as "￥ 120.0".
        tvAllPrice.setText("￥ " + totalPrice.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
        BigDecimal transCost = new BigDecimal(buyOrder.getTransCost());
        tvFreight.setText("￥ " + transCost.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
        // The goods price is the total minus the freight, for example 120.00 − 10.00 shows "￥
        // 110.0".
        tvCommodityPrice.setText("￥ " + totalPrice.subtract(transCost).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
        // The referrer and invoice fields keep their layout text when the order has no referrer or
        // no invoice title.
        if (buyOrder.getRecommendUser() != null) {
            etId.setText(String.valueOf(buyOrder.getRecommendUser().getOpenId()));
        }
        if (buyOrder.getInvoiceTitle() != null) {
            tvInvoice.setText(buyOrder.getInvoiceTitle());
        }
        // mData is replaced by the order's own list, and the adapter is built on that list.
        mData = buyOrder.getCoBuyInfos();
        mAdapter = new PurchaseSucceededAdapter(this, mData, null, 0);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BCPay.clear() is called once the activity is destroyed, matching the
        // BCPay.getInstance(this) call made in pay().
        BCPay.clear();
    }
}
