/*
 * Reuses HomeAdapter's cell building with the item_catalogue layout and adds a sales count line,
 * so the data list must hold Commodity objects.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.model.Commodity;

import java.util.List;

/**
 * 商品列表（分类和搜索结果）: the home cell with the sales count, paged
 */
public class CatalogueAdapter extends HomeAdapter {

    public CatalogueAdapter(Context context, List<?> data) {
        super(context, data, R.layout.item_catalogue);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast throws if a non-Commodity sits at this position. The cell must contain
        // tv_sale_num; for example, 120 sales reads 销售量:120.
        Commodity commodity = (Commodity) mData.get(position);
        ((TextView) view.findViewById(R.id.tv_sale_num)).setText("销售量:" + commodity.getSaleNum());

        //加载更多
        notifyLoadingMore(position);
        return view;
    }
}
