/*
 * Shows one order that is waiting to be received and lets the user confirm receipt. initVariables
 * reads the order id from the intent and posts a find-by-id request as type 0. onRequstResult
 * parses the reply into a BuyOrder and initData fills the views from it. Tapping the confirm
 * button posts an update that sets the order's status to WAITING_COMMENT as type TYPE_ACCOMPLISH.
 * On success it opens ReceivingSucceedActivity with the same id and closes this screen. The
 * request type is what tells the two replies apart in the shared result callback.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.PurchaseSucceededAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.BuyOrderStatus;
import cn.solmevia.samsungshop.constant.PayWay;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.TimeUtils;
import cn.solmevia.samsungshop.views.NoScrollListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NoReceivingDetailsActivity extends BaseActivity {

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
    @Bind(R.id.tv_open_id)
    TextView tvOpenId;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;
    @Bind(R.id.ll_pay_delivery)
    LinearLayout llPayDelivery;
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_trans_cost)
    TextView tvTransCost;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_receiving_succeed) //确认收货
            TextView tvReceivingSucceed;
    private PurchaseSucceededAdapter mAdapter;
    private List<CoBuyInfo> mData = new ArrayList<>();
    /**
     * Order id from the intent's KEY_ONE extra. It is used by both the load and the update request
     * and is passed on to the success screen.
     */
    private String id;
    private BuyOrder buyOrder;
    /**
     * Request type for the confirm-receipt reply, kept distinct from 0, which is used for the
     * initial order load.
     */
    private static final int TYPE_ACCOMPLISH = 3;

    @Override
    protected void aadListenter() {
        // Only the confirm button gets this activity as its click listener here.
        tvReceivingSucceed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_receiving_succeed:
                // The result comes back through onRequstResult with type 3, where a success
                // replaces this screen.
                doRequest(TYPE_ACCOMPLISH, HttpEngine.RequestMethod.POST,
                        UrlConfig.BuyOrder.UP_Data, accomplishParams());
                break;
        }
    }

    private RequestParams accomplishParams() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("id", id);
        // Moving the order to WAITING_COMMENT is what makes it appear in PendingCommentActivity,
        // which lists orders by that status.
        jb.put("status", BuyOrderStatus.WAITING_COMMENT);
        params.put("data", jb.toString());
        return params;
    }

    @Override
    protected void initVariables() {
        id = getIntent().getStringExtra(KeyUtil.KEY_ONE);
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("id", id);
        params.put("data", jb.toString());
        // Request type 0 marks this reply as the order load in onRequstResult.
        doRequest(0, HttpEngine.RequestMethod.POST,
                UrlConfig.BuyOrder.FIND_BY_ID, params);
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // A null reply is treated as a network failure for either request, and nothing on screen
        // changes.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
            return;
        }
        int responseCode = res.getIntValue("responseCode");
        switch (responseCode) {
            case ResponseCode.SUCCESS:
                // Type 0 is the order load: the data string is parsed into buyOrder before
                // initData reads from it.
                if (type == 0) {
                    buyOrder = JSON.parseObject(res.getString("data"), BuyOrder.class);
                    initData();
                }
                // Confirm-receipt succeeded. finish removes this screen so going back does not
                // return to an order that is already received.
                if (type == TYPE_ACCOMPLISH) {
                    Intent intent = new Intent(this, ReceivingSucceedActivity.class);
                    intent.putExtra(KeyUtil.KEY_ONE, id); //订单id
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                // Any non-success code shows the server's msg and leaves the screen as it was.
                CommonUtils.showToast(res.getString("msg"));
                break;
        }
    }

    /**
     * Needs buyOrder to be set and the views to be bound, so it runs only after a successful
     * type-0 reply.
     */
    private void initData() {
        tvName.setText("收货人：" + buyOrder.getConsigneeName());
        tvAddr.setText("收货地址：" + buyOrder.getConsigneeAddr());
        tvTel.setText("联系方式：" + buyOrder.getConsigneeTel());
        tvOpenId.setText("订单ID：" + buyOrder.getOpenId());
        tvTime.setText(TimeUtils.formatTime(buyOrder.getCreateTime()));
        tvTotalPrice.setText("￥ " + String.valueOf(buyOrder.getTotalPrice())); //总计金额
        tvTransCost.setText("￥ " + String.valueOf(buyOrder.getTransCost()));
        // Goods amount is the total minus the transport cost, rounded half-up to two decimals. For
        // example, a total of 99.99 with a transport cost of 10 shows 89.99. Because floatValue is
        // printed, 92.5 appears as "92.5", not "92.50".
        tvPrice.setText("￥ " + String.valueOf(new BigDecimal(buyOrder.getTotalPrice() - Float.valueOf(buyOrder.getTransCost()))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue())); //商品金额
        // Only PAY_AFTER_RECEIVE shows cash on delivery; every other pay-way value is shown as
        // online payment.
        if (buyOrder.getPayWay() == PayWay.PAY_AFTER_RECEIVE)
            tvPayWay.setText("货到付款");
        else
            tvPayWay.setText("在线支付");
        // mData is replaced by the order's own item list, which then backs the new adapter.
        mData = buyOrder.getCoBuyInfos();
        mAdapter = new PurchaseSucceededAdapter(this, mData, null, 0);
        listView.setAdapter(mAdapter);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pending_receiving_details);
    }


}
