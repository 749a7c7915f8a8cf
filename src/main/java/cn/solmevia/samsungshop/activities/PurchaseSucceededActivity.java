/*
 * Shows a summary of the order held in MyApplication.buyOrder: its line items in a non-scrolling
 * list, plus the order id, creation time and total price. initVariables attaches the adapter to
 * mData and then fills mData and the texts from that shared order. If the order is null, the texts
 * keep whatever the layout holds and the list stays empty. Tapping the order-list link opens
 * AllOrderActivity and closes this screen.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.PurchaseSucceededAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.TimeUtils;
import cn.solmevia.samsungshop.views.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSucceededActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.tv_indent)
    TextView tvIndent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.tv_list)
    TextView tvList;

    private PurchaseSucceededAdapter adapter;

    private List<CoBuyInfo> mData = new ArrayList<>();

    @Override
    protected void aadListenter() {
        tvList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list:
                // Only tv_list has this activity as its click listener, so this is the one case
                // acted on.
                startActivity(new Intent(this, AllOrderActivity.class));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initVariables() {
        adapter = new PurchaseSucceededAdapter(this, mData, null, 0);
        listView.setAdapter(adapter);
        initData();

    }

    private void initData() {
        if (MyApplication.buyOrder != null) {
            // The list is cleared before copying, so it holds exactly the line items of the
            // current order.
            mData.clear();
            mData.addAll(MyApplication.buyOrder.getCoBuyInfos());//获取团购订单详情
            tvIndent.setText("订单ID："+String.valueOf(MyApplication.buyOrder.getOpenId()));
            // The creation time goes through TimeUtils.formatTime before display. The total price
            // is shown as its plain string form, with no currency formatting.
            tvTime.setText(String.valueOf(TimeUtils.formatTime(MyApplication.buyOrder.getCreateTime())));
            tvAllPrice.setText(String.valueOf(MyApplication.buyOrder.getTotalPrice()));
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_purchase_succeeded);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
