/*
 * Lists the purchased items of one order, each row showing the product name, price, quantity,
 * model and first picture. A comment button appears only for items not yet scored. The order id
 * and a row-click flag come from the constructor. getView reuses rows through a ViewHolder kept in
 * the view tag. Its click listeners start CommentActivity or NoCommentDetailsActivity, passing an
 * item id and the order id under the KeyUtil keys.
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
import cn.solmevia.samsungshop.activities.CommentActivity;
import cn.solmevia.samsungshop.activities.NoCommentDetailsActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.KeyUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 内部订单adapter
 */
public class PendingCommentInteriorAdapter extends MyBaseAdapter {

    /**
     * Order id sent as the second extra with every activity started from a row.
     */
    private String buyOrderId;
    /**
     * When false, tapping a row does nothing; the comment button does not depend on it.
     */
    private boolean isClick;

    public PendingCommentInteriorAdapter(Context context, List<? extends Object> data, String buyOrderId, boolean isClick) {
        super(context, data);
        this.buyOrderId = buyOrderId;
        this.isClick = isClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder travels in the
        // view's tag, so later binds skip the view lookups.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_pending_comment_interior, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Items must be CoBuyInfo; any other type fails this cast.
        final CoBuyInfo coBuyInfo = (CoBuyInfo) mData.get(position);
        holder.tvName.setText(coBuyInfo.getCommodity().getName());
        holder.tvPrice.setText("￥ " + String.valueOf(coBuyInfo.getCommodity().getPrice()));
        holder.tvNum.setText("X" + coBuyInfo.getNum());
        holder.tvModel.setText(coBuyInfo.getModel().getName());

        // The commodity's first picture path is appended to the base URL, so the picture list
        // needs at least one entry.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + coBuyInfo.getCommodity().getPics().get(0), holder.ivPic);

        // A score of zero marks the item as not yet commented, so only then is the button shown
        // and given a listener; for example score 0 shows it, score 4 hides it.
        if(coBuyInfo.getScore() == 0){
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra(KeyUtil.KEY_ONE, coBuyInfo.getCommodity().getId());
                    intent.putExtra(KeyUtil.KEY_TOW, buyOrderId);
                    mContext.startActivity(intent);
                }
            });
        }else{
            holder.tvComment.setVisibility(View.GONE);
        }

        // The listener is set on every bind so a recycled row acts on its current item; isClick is
        // read at tap time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    Intent intent = new Intent(mContext, NoCommentDetailsActivity.class);
                    // The row passes the buy-info id, whereas the comment button passes the
                    // commodity id.
                    intent.putExtra(KeyUtil.KEY_ONE, coBuyInfo.getId());
                    intent.putExtra(KeyUtil.KEY_TOW, buyOrderId);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
