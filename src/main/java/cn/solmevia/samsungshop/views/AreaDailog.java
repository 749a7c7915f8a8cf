/*
 * A dialog whose content view is inflated from dialog_area and bound with ButterKnife. The
 * constructor must assign the inflater before initLayout uses it, and it sets the content view
 * before binding to that same view. onStop releases the binding.
 */
package cn.solmevia.samsungshop.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class AreaDailog extends Dialog {
    private View mView;
    private LayoutInflater mInflater;

    public AreaDailog(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mView = initLayout();
        setContentView(mView);
        ButterKnife.bind(this, mView);
        initVariables();
        addListener();
    }

    private void addListener() {
    }

    private void initVariables() {

    }

    private View initLayout() {
        return mInflater.inflate(R.layout.dialog_area,null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        ButterKnife.unbind(this);
    }
}
