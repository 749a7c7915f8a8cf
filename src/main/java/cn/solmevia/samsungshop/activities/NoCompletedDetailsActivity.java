/*
 * Shows one purchase order awaiting completion: consignee, order id and time, its line items,
 * payment method and a price breakdown. The order id comes from the launching intent, and
 * initVariables sends the find-by-id request at once. The reply reaches onRequstResult, which
 * parses a BuyOrder on success and lets initData fill the views. initData also installs an adapter
 * that receives the consignee's name, phone and address along with the rows. The order is fetched
 * only once per activity instance, so returning to this screen does not refresh it.
 */
package cn.solmevia.samsungshop.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.CompletedDetailsAdapter;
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
 * 待完成订单内页
 *
 */
public class NoCompletedDetailsActivity extends BaseActivity {

    /**
     * Order id read from the intent under KEY_ONE; used only to build the request.
     */
    private String id;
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
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_trans_cost)
    TextView tvTransCost;
    /**
     * The initial empty list is replaced by the order's own line-item list in initData.
     */
    private List<CoBuyInfo> mData = new ArrayList<>();
    private CompletedDetailsAdapter mAdapter;

    @Override
    protected void initVariables() {
        id = getIntent().getStringExtra(KeyUtil.KEY_ONE);

        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("id", id);
        params.put("data", jb.toString());
        // Type 0 is the only request issued, so onRequstResult does not branch on type.
        doRequest(0, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_ID,
                params);
    }

    @Override
    protected void aadListenter() {

    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // A null reply means the request failed; only a toast is shown and the views stay
        // unfilled.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            // A non-success code shows the server's msg text and leaves buyOrder null, since this
            // is the only request made.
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
        // Subtotal is total minus shipping, rounded half-up to two places to strip float error;
        // e.g. total 59.9 and shipping 0 round to 59.90 and print as 59.9 because the BigDecimal
        // is converted back to a float.
        tvPrice.setText("￥ " + String.valueOf(new BigDecimal(buyOrder.getTotalPrice() - Float.valueOf(buyOrder.getTransCost()))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()));

        // Only PAY_AFTER_RECEIVE shows cash on delivery; any other value shows online payment.
        if (buyOrder.getPayWay() == PayWay.PAY_AFTER_RECEIVE) {
            tvPayWay.setText("货到付款");
        } else {
            tvPayWay.setText("在线支付");
        }

        mData = buyOrder.getCoBuyInfos();
        // The adapter gets the consignee's name, phone and address together with the rows.
        mAdapter = new CompletedDetailsAdapter(this, mData, buyOrder.getConsigneeName(), buyOrder.getConsigneeTel(), buyOrder.getConsigneeAddr(), null);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initLayout() {
        // This layout must contain every id the view binder requires.
        setContentView(R.layout.activity_completed_details);
    }
}
