package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.CoBuyInfo;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 提交订单界面的商品列表
 */
public class SubmitDetailsAdapter extends MyBaseAdapter {

    public SubmitDetailsAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_submit_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CoBuyInfo coBuyInfo = (CoBuyInfo) mData.get(position);
        holder.tvName.setText(coBuyInfo.getCommodity().getName());
        holder.tvModel.setText(coBuyInfo.getModel().getName());
        holder.tvNum.setText("X" + coBuyInfo.getNum());
        // 与购物车一样按型号价格显示
        holder.tvPrice.setText("￥ " + String.valueOf(coBuyInfo.getModel().getPrice()));
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + coBuyInfo.getCommodity().getPics().get(0), holder.ivPic);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
