/*
 * Shows return orders as list rows with the creation time, a state label, the returned product's
 * name, quantity, model, price and picture, and the return reason. Rows are recycled through a
 * ViewHolder kept in the view tag. After each row is filled, its position is passed to the base
 * adapter's notifyLoadingMore.
 */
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
import cn.solmevia.samsungshop.constant.ReturnOrderStatus;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.ReturnOrder;
import cn.solmevia.samsungshop.utils.TimeUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 退货Adapter
 */
public class SalesReturnAdapter extends MyBaseAdapter {

    /**
     * Data items must be ReturnOrder instances; the list is handed straight to the base adapter.
     */
    public SalesReturnAdapter(Context context, List<? extends Object> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when nothing is offered for reuse; otherwise the
        // holder is taken back from the tag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_sales_return, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ReturnOrder order = (ReturnOrder) mData.get(position);
        // All fields, the state label and the picture are set only when buy info is present;
        // without it they are emptied, so a recycled row keeps nothing of its earlier order.
        if (order.getBuyInfo() != null) {
            holder.tvName.setText(order.getBuyInfo().getCommodity().getName());
            // The time comes from the return order itself, not from its buy info.
            holder.tvTime.setText(TimeUtils.formatTime(order.getCreateTime()));
            holder.tvNum.setText("X" + order.getBuyInfo().getNum());
            holder.tvModel.setText(order.getBuyInfo().getModel().getName());
            holder.tvPrice.setText("￥" + String.valueOf(order.getBuyInfo().getCommodity().getPrice()));
            holder.tvCause.setText(order.getReason());
            // Only PROCESSING, PROCESSED and COMPLETED set a label; any other status leaves
            // tvState untouched.
            if (order.getReturnOrderStatus() == ReturnOrderStatus.PROCESSING) {
                holder.tvState.setText("受理中");
            }
            if (order.getReturnOrderStatus() == ReturnOrderStatus.PROCESSED) {
                holder.tvState.setText("已受理");
            }
            if (order.getReturnOrderStatus() == ReturnOrderStatus.COMPLETED) {
                holder.tvState.setText("已完成");
            }
            // The first picture path is appended to the base URL, so getPics must hold at least
            // one entry.
            ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + order.getBuyInfo().getCommodity().getPics().get(0), holder.ivPic);
        } else {
            holder.tvName.setText("");
            holder.tvTime.setText("");
            holder.tvNum.setText("");
            holder.tvModel.setText("");
            holder.tvPrice.setText("");
            holder.tvCause.setText("");
            holder.tvState.setText("");
            // A null address leaves the picture empty, so a recycled row does not keep the
            // previous order's image.
            ImageLoader.getInstance().displayImage(null, holder.ivPic);
        }
        // Runs once per bound position, after the row is filled.
        notifyLoadingMore(position);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_cause)
        TextView tvCause;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
