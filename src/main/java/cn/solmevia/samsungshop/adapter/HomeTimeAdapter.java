package cn.solmevia.samsungshop.adapter;

import android.content.Context;

import cn.solmevia.samsungshop.R;

import java.util.List;

/**
 * 首页限时抢购商品: the hot cells with a limited-time label
 */
public class HomeTimeAdapter extends HomeAdapter {

    public HomeTimeAdapter(Context context, List<?> data) {
        super(context, data, R.layout.item_home_time);
    }
}
