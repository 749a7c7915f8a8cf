/*
 * Reuses the order-item rows for the submit screen, built with no order id so that no row opens
 * another screen, and shows each item's model price instead of its commodity price.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;

import cn.solmevia.samsungshop.model.CoBuyInfo;

import java.util.List;

/**
 * 提交订单界面的商品列表
 */
public class SubmitDetailsAdapter extends PurchaseSucceededAdapter {

    public SubmitDetailsAdapter(Context context, List<?> data) {
        super(context, data, null, 0);
    }

    /**
     * 与购物车一样按型号价格显示
     */
    @Override
    protected float price(CoBuyInfo coBuyInfo) {
        return coBuyInfo.getModel().getPrice();
    }
}
