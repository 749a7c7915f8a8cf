/*
 * Lets the user pick how an order will be paid: on receipt or online. Each choice writes a PayWay
 * constant into the static MyApplication.delivery and finishes the screen. The choice reaches
 * other screens only through that shared static field, not through a result intent. Leaving by
 * other means keeps whatever value delivery already held.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.PayWay;
import cn.solmevia.samsungshop.global.MyApplication;

public class PayDeliveryActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_after_receive)
    LinearLayout llAfterReceive;
    @Bind(R.id.ll_pay_online)
    LinearLayout llPayOnline;


    @Override
    protected void aadListenter() {
        llAfterReceive.setOnClickListener(this);
        llPayOnline.setOnClickListener(this);
    }

    /**
     * super.onClick is not called here, so only the two pay-way rows are handled in this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_after_receive:
                // This takes effect for whichever code reads MyApplication.delivery after this
                // screen closes.
                MyApplication.delivery = PayWay.PAY_AFTER_RECEIVE;
                finish();
                break;
            case R.id.ll_pay_online:
                MyApplication.delivery = PayWay.PAY_ONLINE;
                finish();
                break;
        }
    }

    /**
     * No intent data is needed, since the screen only writes a choice.
     */
    @Override
    protected void initVariables() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pay_delivery);
    }
}
