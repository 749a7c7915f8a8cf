/*
 * Lists compare entries as rows with a name and a price. getView reuses a recycled row through the
 * ViewHolder kept in its tag and fills both text views from the Compare at that position. The rows
 * have no click handling.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.model.Compare;

import java.util.List;

/**
 * 商品详情的比价列表（店名、价格）
 */
public class CompareShopsAdapter extends MyBaseAdapter {

    public CompareShopsAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_compare_shops, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element of mData must be a Compare, or this cast fails.
        Compare compare = (Compare) mData.get(position);
        holder.tvName.setText(compare.getName());
        // A yuan sign and a space go in front of the string form of the price.
        holder.tvPrice.setText("￥ " + compare.getPrice());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
