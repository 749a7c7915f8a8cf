/*
 * Lists the items of one order, each with a picture, name, model, count and price. The constructor
 * fixes one order id and one status for the whole list, and every row's click uses them. With an
 * id, a waiting-to-receive status opens NoReceivingDetailsActivity and a waiting-to-pay status
 * opens StayPaymentActivity, each given the id; any other case leaves the click with no effect.
 * The shown price comes from the overridable price method, so a subclass can change which price
 * appears without touching getView.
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
import cn.solmevia.samsungshop.activities.NoReceivingDetailsActivity;
import cn.solmevia.samsungshop.activities.StayPaymentActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.constant.BuyOrderStatus;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.KeyUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单内商品列表adapter
 */
public class PurchaseSucceededAdapter extends MyBaseAdapter {
    /**
     * The order of these rows; null when the screen is already that order's details.
     */
    private String buyOrderId;
    /**
     * Compared with BuyOrderStatus constants on each click; while buyOrderId is null its value has
     * no effect.
     */
    private int status;

    public PurchaseSucceededAdapter(Context context, List<?> data, String buyOrderId, int status) {
        super(context, data);
        this.buyOrderId = buyOrderId;
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_purchase_succeeded, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element of mData must be a CoBuyInfo that has both a commodity and a model, since
        // both are read here.
        CoBuyInfo coBuyInfo = (CoBuyInfo) mData.get(position);
        holder.tvName.setText(coBuyInfo.getCommodity().getName());
        holder.tvModel.setText(coBuyInfo.getModel().getName());
        // The count follows a capital X, with no space between them.
        holder.tvNum.setText("X" + coBuyInfo.getNum());
        // The value shown is whatever price(coBuyInfo) returns, not multiplied by getNum.
        holder.tvPrice.setText("￥ " + String.valueOf(price(coBuyInfo)));
        // Only the commodity's first picture is read, so it needs at least one for get(0) to
        // succeed.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + coBuyInfo.getCommodity().getPics().get(0), holder.ivPic);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 待收货进详情，待支付进支付页面，其他不跳转
                Intent intent = null;
                // A null id skips both branches, so the rows of a list built without an order id
                // never open another screen.
                if (buyOrderId != null && status == BuyOrderStatus.WAITING_RECEIVE) {
                    intent = new Intent(mContext, NoReceivingDetailsActivity.class);
                } else if (buyOrderId != null && status == BuyOrderStatus.WAITING_PAY) {
                    intent = new Intent(mContext, StayPaymentActivity.class);
                }
                if (intent != null) {
                    intent.putExtra(KeyUtil.KEY_ONE, buyOrderId);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 商品单价
     */
    protected float price(CoBuyInfo coBuyInfo) {
        return coBuyInfo.getCommodity().getPrice();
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
