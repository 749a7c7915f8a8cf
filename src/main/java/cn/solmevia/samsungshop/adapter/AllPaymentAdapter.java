/*
 * Builds each row of the order list from a BuyOrder: order id, formatted creation time, total
 * price and, depending on the order status, which action button shows and which inner adapter
 * lists the order's items in a non-scrolling list. A pending-payment row's pay button opens
 * StayPaymentActivity with the order id, and an awaiting-receipt row's confirm button hands the id
 * to the OnIndentLisListener set through setListenter. Rows are recycled through a ViewHolder
 * stored in the row's tag.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.Listeners.OnIndentLisListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.StayPaymentActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.constant.BuyOrderStatus;
import cn.solmevia.samsungshop.constant.PayWay;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.TimeUtils;
import cn.solmevia.samsungshop.views.NoScrollListView;

import java.util.List;

/**
 * 我的订单界面
 */

public class AllPaymentAdapter extends MyBaseAdapter {
    /**
     * Receives the confirm-receipt action; it must be set before an awaiting-receipt row is
     * tapped, since the click calls it without a null check.
     */
    private OnIndentLisListener listenter;

    public AllPaymentAdapter(Context mContext,List<?> mData) {
        super(mContext, mData);
    }

    public void setListenter(OnIndentLisListener listenter) {
        this.listenter = listenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated and given its holder only once, so on recycled rows every visibility,
        // text and listener set below may still hold the previous order's values until it is set
        // again.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_all_order,parent,false);
            holder =  new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The data list must hold BuyOrder objects; any other element fails this cast.
        final BuyOrder buyOrder = (BuyOrder) mData.get(position);
        
        holder.tvOpenId.setText("订单ID："+String.valueOf(buyOrder.getOpenId()));
        holder.tvTime.setText(TimeUtils.formatTime(buyOrder.getCreateTime()));
        holder.tvPrice.setText(" ￥ "+String.valueOf(buyOrder.getTotalPrice()));
        // The status checks are separate ifs, and each of the five blocks sets both buttons'
        // visibility and a new inner adapter for the row.
        if(buyOrder.getBuyOrderStatus() == BuyOrderStatus.WAITING_PAY){
            // Orders paid on delivery get no pay button even though payment is still pending.
            if(buyOrder.getPayWay() == PayWay.PAY_AFTER_RECEIVE){
                holder.tvPay.setVisibility(View.GONE);
            }else{
                holder.tvPay.setVisibility(View.VISIBLE);
            }
            holder.tvAffirm.setVisibility(View.GONE);
            // The inner list receives a new adapter on every bind, built from the order's items,
            // id and status.
            PurchaseSucceededAdapter adapter = new PurchaseSucceededAdapter(mContext,
                    buyOrder.getCoBuyInfos(),buyOrder.getId(),buyOrder.getBuyOrderStatus());
            holder.noListView.setAdapter(adapter);
            // Only this block puts a listener on tvPay; every other status hides the button, so a
            // listener left over from an earlier pending order cannot be tapped.
            holder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到待支付界面
                    final Intent intent = new Intent(mContext, StayPaymentActivity.class);
                    // The order id travels as the KEY_ONE extra of the intent.
                    intent.putExtra(KeyUtil.KEY_ONE, buyOrder.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        if(buyOrder.getBuyOrderStatus() == BuyOrderStatus.WAITING_RECEIVE){
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAffirm.setVisibility(View.VISIBLE);
            PurchaseSucceededAdapter adapter = new PurchaseSucceededAdapter(mContext,
                    buyOrder.getCoBuyInfos(),buyOrder.getId(),buyOrder.getBuyOrderStatus());
            holder.noListView.setAdapter(adapter);
            // The label is set on each bind because the canceled block writes different text into
            // the same view.
            holder.tvAffirm.setText("确认收货");
            holder.tvAffirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is passed on as text, so an order id of 42 reaches the listener as
                    // "42".
                    listenter.completeListener(String.valueOf(buyOrder.getId()));
                }
            });
        }
        if(buyOrder.getBuyOrderStatus() == BuyOrderStatus.WAITING_COMMENT){
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAffirm.setVisibility(View.GONE);
            // Orders waiting for a review list their items through PendingCommentInteriorAdapter
            // instead, with its flag argument set to true.
            PendingCommentInteriorAdapter adapter = new PendingCommentInteriorAdapter(mContext,
                    buyOrder.getCoBuyInfos(), buyOrder.getId(), true);
            holder.noListView.setAdapter(adapter);
        }
        if(buyOrder.getBuyOrderStatus() == BuyOrderStatus.COMPLETED){
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAffirm.setVisibility(View.GONE);
            // Completed orders list their items together with the consignee's name, phone and
            // address.
            CompletedDetailsAdapter adapter = new CompletedDetailsAdapter(mContext,buyOrder.getCoBuyInfos(),buyOrder.getConsigneeName(),
                    buyOrder.getConsigneeTel(), buyOrder.getConsigneeAddr(), buyOrder.getId());
            holder.noListView.setAdapter(adapter);
        }
        if(buyOrder.getBuyOrderStatus() == BuyOrderStatus.CANCELED){
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAffirm.setVisibility(View.VISIBLE);
            PurchaseSucceededAdapter adapter = new PurchaseSucceededAdapter(mContext,
                    buyOrder.getCoBuyInfos(),buyOrder.getId(),buyOrder.getBuyOrderStatus());
            holder.noListView.setAdapter(adapter);
            // Status 5 shows tvAffirm as a label, so the listener a recycled status 2 row left
            // on it is taken off.
            holder.tvAffirm.setText("已取消");
            holder.tvAffirm.setOnClickListener(null);
        }

        //加载更多
        notifyLoadingMore(position);

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills the fields through the
     * generated binder.
     */
    static  class ViewHolder{
        @Bind(R.id.tv_open_id)
        TextView tvOpenId;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.no_list_view)
        NoScrollListView noListView;
        @Bind(R.id.tv_Price)
        TextView tvPrice;
        @Bind(R.id.tv_pay)
        TextView tvPay;
        @Bind(R.id.tv_affirm)
        TextView tvAffirm;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
