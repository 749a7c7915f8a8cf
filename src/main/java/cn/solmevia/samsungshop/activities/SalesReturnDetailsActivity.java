/*
 * Shows the sales-return details layout and nothing more: it loads no data, registers no listeners
 * and passes clicks straight to BaseActivity.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;

public class SalesReturnDetailsActivity extends BaseActivity {



    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sales_return_details);

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void aadListenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
