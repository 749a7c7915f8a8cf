/*
 * Fills each row of the completed-order detail list from one CoBuyInfo: picture, name, price,
 * quantity and model. Each row also shows either the return and exchange buttons or a label saying
 * which request has already been made. The consignee name, phone, address and purchase id given to
 * the constructor are shared by every row. The return and exchange buttons forward these values to
 * ReturnReasonActivity, together with the row's item serialized to JSON by fastjson. A tap on the
 * row itself opens NoCompletedDetailsActivity with the purchase id, and row views are reused
 * through the ViewHolder stored in the view tag.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.NoCompletedDetailsActivity;
import cn.solmevia.samsungshop.activities.ReturnReasonActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.constant.ReturnType;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.KeyUtil;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 交易成功详情页面ListView——item的适配器
 */
public class CompletedDetailsAdapter extends MyBaseAdapter {
    //收货人信息
    private String consigneeName,consigneeTel,consigneeAddr;
    private String id; //购买id,申请退货、换货以及点击item时传给下个界面
    /**
     * The four strings are kept for every row without change. The id may be empty when the list is
     * shown before the purchase data arrives, and the row click checks for that case.
     */
    public CompletedDetailsAdapter(Context context, List<? extends Object> data,String consigneeName,String consigneeTel,String consigneeAddr,String id) {
        super(context, data);
        this.id = id;
        this.consigneeAddr = consigneeAddr;
        this.consigneeTel = consigneeTel;
        this.consigneeName = consigneeName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder kept as the tag, while a recycled row reuses its
        // holder. Because of that reuse, every view state below must be set again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_completed_details,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // mData must hold CoBuyInfo objects; the cast fails for anything else.
        final CoBuyInfo coBuyInfo = (CoBuyInfo) mData.get(position);
        viewHolder.tvName.setText(coBuyInfo.getCommodity().getName());
        viewHolder.tvPrice.setText("￥ "+String.valueOf(coBuyInfo.getCommodity().getPrice()));
        viewHolder.tvNum.setText("X"+coBuyInfo.getNum());
        viewHolder.tvModel.setText(coBuyInfo.getModel().getName());
        // Only the first picture path is shown, appended to UrlConfig.BASE_URL, so each commodity
        // needs at least one entry in its picture list.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL+coBuyInfo.getCommodity().getPics().get(0),
                viewHolder.ivPic);
        //判斷是否申请退货或者换货,如果申请了则显示已申请,没有申请则显示退货&&换货
        if(coBuyInfo.getIsReturn()==0){//0表示沒申请退货和换货
            viewHolder.tvAlready.setVisibility(View.GONE);
            viewHolder.tvReturn.setVisibility(View.VISIBLE);
            viewHolder.tvExchange.setVisibility(View.VISIBLE);
        }
        // Each handled state sets all three views, because a recycled row may still show the
        // previous item's buttons or label.
        if(coBuyInfo.getIsReturn()==ReturnType.RETURN){//1表示已申请了退货
            viewHolder.tvAlready.setVisibility(View.VISIBLE);
            viewHolder.tvReturn.setVisibility(View.GONE);
            viewHolder.tvExchange.setVisibility(View.GONE);
            viewHolder.tvAlready.setText("已申请退货");
        }
        if(coBuyInfo.getIsReturn()==ReturnType.EXCHANGE){//2表示已申请了换货
            viewHolder.tvAlready.setVisibility(View.VISIBLE);
            viewHolder.tvReturn.setVisibility(View.GONE);
            viewHolder.tvExchange.setVisibility(View.GONE);
            viewHolder.tvAlready.setText("已申请换货");
        }

        // Listeners are replaced on every bind so that they capture this row's coBuyInfo rather
        // than the one the recycled view showed last.
        viewHolder.tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到申请退货的界面
                Intent intent = new Intent(mContext, ReturnReasonActivity.class);
                // KEY_TOW carries the request type, KEY_ONE the item as a JSON string, KEY_THREE
                // to KEY_FIVE the address, name and phone, and KEY_SIX the purchase id. The
                // exchange handler below uses the same keys and differs only in the type.
                intent.putExtra(KeyUtil.KEY_TOW,ReturnType.RETURN);
                intent.putExtra(KeyUtil.KEY_ONE, JSON.toJSONString(coBuyInfo));
                intent.putExtra(KeyUtil.KEY_THREE,consigneeAddr);
                intent.putExtra(KeyUtil.KEY_FOUR,consigneeName);
                intent.putExtra(KeyUtil.KEY_FIVE,consigneeTel);
                intent.putExtra(KeyUtil.KEY_SIX,id);
                mContext.startActivity(intent);
            }
        });
        viewHolder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到申请换货的界面
                Intent intent = new Intent(mContext, ReturnReasonActivity.class);
                intent.putExtra(KeyUtil.KEY_TOW,ReturnType.EXCHANGE);
                intent.putExtra(KeyUtil.KEY_ONE,JSON.toJSONString(coBuyInfo));
                intent.putExtra(KeyUtil.KEY_THREE,consigneeAddr);
                intent.putExtra(KeyUtil.KEY_FOUR,consigneeName);
                intent.putExtra(KeyUtil.KEY_FIVE,consigneeTel);
                intent.putExtra(KeyUtil.KEY_SIX,id);
                mContext.startActivity(intent);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到详情页面
                //防止刚进来没数据就点击item跳到购买详情页面
                if(!TextUtils.isEmpty(id)){
                    Intent intent = new Intent(mContext, NoCompletedDetailsActivity.class);
                    intent.putExtra(KeyUtil.KEY_ONE, id);//传递购买的id到详情页面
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
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_return)
        TextView tvReturn;//立即申请退货
        @Bind(R.id.tv_exchange)
        TextView tvExchange;//立即申请换货
        @Bind(R.id.tv_already)
        TextView tvAlready;//已申请退货&&已申请换货
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
