/*
 * Fetches one order by the id passed in KEY_ONE. When the reply succeeds, it fills the header with
 * the order's open id, creation time and total price, and lists its items. The request goes out in
 * initVariables, and the views are filled only in onRequstResult. From here the user can move on
 * to the pending comment list, which replaces this screen.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.PurchaseSucceededAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

/**
 * 确认收货成功
 */
public class ReceivingSucceedActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_open_id)
    TextView tvOpenId;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_comment)
    TextView tvComment; //去评价

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_receiving_succeed);
    }

    @Override
    protected void initVariables() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        // The id is read as a string extra, so a caller that passed another type gives null here.
        jb.put("id", getIntent().getStringExtra(KeyUtil.KEY_ONE)); //订单id
        params.put("data", jb.toString());
        // Type 0 is the only request this screen makes.
        doRequest(0, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_ID, params);
    }

    @Override
    protected void aadListenter() {
        tvComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_comment:
                startActivity(new Intent(this, PendingCommentActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // type is not checked, since only one request is sent. A null reply or a non-success code
        // only shows a toast and leaves the views as laid out.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // data must hold an order object, whose coBuyInfos feed the item list. The
                    // price is printed with String.valueOf, so no rounding or currency formatting
                    // is applied.
                    BuyOrder buyOrder = JSON.parseObject(res.getString("data"), BuyOrder.class);
                    tvOpenId.setText("订单ID：" + String.valueOf(buyOrder.getOpenId()));
                    tvTime.setText(TimeUtils.formatTime(buyOrder.getCreateTime()));
                    tvTotalPrice.setText("￥ " + String.valueOf(buyOrder.getTotalPrice()));
                    listView.setAdapter(new PurchaseSucceededAdapter(this, buyOrder.getCoBuyInfos(), null, 0));
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }
}
