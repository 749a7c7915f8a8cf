/*
 * Shows commodities as cells with a picture, a name and a price, and opens
 * CommodityDetailsActivity for the one that is tapped. The public constructor inflates item_home.
 * The protected constructor lets a subclass pass its own layout, which must still contain iv_pic,
 * tv_name and tv_price so the ViewHolder can bind them. getView reuses a recycled cell through the
 * ViewHolder kept in its tag.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.CommodityDetailsActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.Commodity;
import cn.solmevia.samsungshop.utils.KeyUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页热门商品
 */
public class HomeAdapter extends MyBaseAdapter {

    private final int layout;

    public HomeAdapter(Context context, List<?> data) {
        this(context, data, R.layout.item_home);
    }

    protected HomeAdapter(Context context, List<?> data, int layout) {
        super(context, data);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener can capture it; every element of mData must be a
        // Commodity.
        final Commodity commodity = (Commodity) mData.get(position);
        holder.tvName.setText(commodity.getName());
        holder.tvPrice.setText("￥ " + String.valueOf(commodity.getPrice()));
        // Only the first picture is shown, with its path appended to UrlConfig.BASE_URL, so each
        // commodity needs at least one picture for get(0) to succeed.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + commodity.getPics().get(0), holder.ivPic);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailsActivity.class);
                // Only the commodity's id is passed under KeyUtil.KEY_ONE, not the whole
                // Commodity.
                intent.putExtra(KeyUtil.KEY_ONE, commodity.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
