/*
 * Shows one purchase order awaiting review: consignee details, order id and time, the line items
 * in a list, the payment method and a price breakdown. The order id arrives in the launching
 * intent. Every onResume clears the shown rows and posts a find-by-id request, and the reply
 * reaches onRequstResult. That method parses a successful reply into a BuyOrder and hands it to
 * initData, which fills the views and builds a new adapter. Because the request repeats on each
 * resume, the screen reloads whenever it returns to the foreground.
 */
package cn.solmevia.samsungshop.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.PendingCommentInteriorAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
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

/**
 * 待评价订单内页
 *
 */
public class NoCommentDetailsActivity extends BaseActivity {

    /**
     * Order id read from the launching intent; sent as the id of every reload request and also
     * handed to the line-item adapter.
     */
    private String buyOrderId;
    /**
     * Latest order parsed from a successful reply; null until the first such reply arrives.
     */
    private BuyOrder buyOrder;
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
    private PendingCommentInteriorAdapter mAdapter;
    /**
     * Starts as an empty list so onResume can clear it before any reply exists; initData then
     * replaces it with the order's own line-item list.
     */
    private List<CoBuyInfo> mData = new ArrayList<>();

    @Override
    protected void initVariables() {
        // Only stored here; the request itself is sent from onResume.
        buyOrderId = getIntent().getStringExtra(KeyUtil.KEY_TOW);
    }

    @Override
    protected void aadListenter() {

    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // A null reply is treated as a failed request and only a toast is shown, while the rows
        // were already cleared in onResume.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            // Any code other than SUCCESS shows the server's msg text and leaves buyOrder as it
            // was.
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS://成功
                    buyOrder = JSON.parseObject(res.getString("data"), BuyOrder.class);
                    initData();
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    private void initData() {
        tvName.setText("收货人：" + buyOrder.getConsigneeName());
        tvAddr.setText("收货地址：" + buyOrder.getConsigneeAddr());
        tvTel.setText("联系方式：" + buyOrder.getConsigneeTel());
        tvOpenId.setText("订单ID：" + buyOrder.getOpenId());
        tvTime.setText(TimeUtils.formatTime(buyOrder.getCreateTime()));

        tvTotalPrice.setText("￥ " + String.valueOf(buyOrder.getTotalPrice()));
        tvTransCost.setText("￥ " + String.valueOf(buyOrder.getTransCost()));
        // The goods subtotal is total minus shipping, rounded half-up to two places to strip float
        // error; e.g. total 1299.5 and shipping 10 give 1289.5, then 1289.50, printed as 1289.5
        // because the value is turned back into a float.
        tvPrice.setText("￥ " + String.valueOf(new BigDecimal(buyOrder.getTotalPrice() - Float.valueOf(buyOrder.getTransCost()))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()));

        // Only PAY_AFTER_RECEIVE shows cash on delivery; every other value, including unknown
        // ones, shows online payment.
        if (buyOrder.getPayWay() == PayWay.PAY_AFTER_RECEIVE) {
            tvPayWay.setText("货到付款");
        } else {
            tvPayWay.setText("在线支付");
        }

        // mData now refers to the order's own list, so the clear in the next onResume empties the
        // same list this adapter shows.
        mData = buyOrder.getCoBuyInfos();
        // A new adapter is built on every successful reload instead of refreshing the old one.
        mAdapter = new PendingCommentInteriorAdapter(this, mData, buyOrderId, false);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are emptied and the adapter notified before the reload so stale items are not shown
        // while the request is pending; before the first reply there is no adapter to notify.
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        // The id is wrapped in a JSON object and sent as the single data form parameter; type 0 is
        // the only request this screen issues, so onRequstResult ignores type.
        jb.put("id", buyOrderId);
        params.put("data", jb.toString());
        doRequest(0, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_ID,
                params);
    }

    @Override
    protected void initLayout() {
        // This layout must contain every id the view binder looks up, or binding fails.
        setContentView(R.layout.activity_pending_comment_details);
    }
}
