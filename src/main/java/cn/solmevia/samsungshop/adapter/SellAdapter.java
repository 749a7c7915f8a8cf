/*
 * Lists shops, each with a name, an address and a telephone line. getView reuses a recycled row
 * through the ViewHolder kept in its tag and fills the three text views from the Shop at that
 * position. Rows have no click handling, and this adapter never asks for more data to load.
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
import cn.solmevia.samsungshop.model.Shop;

import java.util.List;

/**
 * 门店列表
 */
public class SellAdapter extends MyBaseAdapter {

    public SellAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sell, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element of mData must be a Shop, or this cast fails.
        Shop shop = (Shop) mData.get(position);
        holder.tvName.setText(shop.getName());
        // Address and telephone each get a Chinese label in front of them, so a null value shows
        // as the text null after its label.
        holder.tvAddr.setText("地址：" + shop.getAddr());
        holder.tvTel.setText("电话：" + shop.getTel());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_addr)
        TextView tvAddr;
        @Bind(R.id.tv_tel)
        TextView tvTel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
