/*
 * Renders shopping-cart rows and runs two selection modes over one tick icon. In checkout mode a
 * tap toggles the item's id in selectIds and reports the list through onSelect; in delete mode it
 * toggles the id in removeIds and the quantity controls are hidden. The mode flag and both id
 * lists are static, so every instance shares them and they outlive any one adapter. isDelete is
 * never changed here, and a row shows a new mode only when it is bound again. Quantity taps are
 * checked against stock and a floor of one, then passed to updateBuyInfo.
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
import cn.solmevia.samsungshop.base.MyBaseFragmentAdapter;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车adapter
 */
public class ShoppingCartAdapter extends MyBaseFragmentAdapter {

    /**
     * Ids chosen for checkout; the constructor adds every item's id, so a new cart starts fully
     * selected.
     */
    public static List<String> selectIds = new ArrayList<>();
    /**
     * Ids marked for removal in delete mode; the code here changes it only when a tick icon is
     * tapped.
     */
    public static List<String> removeIds = new ArrayList<>();
    /**
     * False means checkout mode and true means delete mode; getView reads it on each bind, and the
     * listeners read it at tap time.
     */
    public static boolean isDelete = false;
    /**
     * Receives selection and quantity changes; it must be set through setOnShoppingCartListener
     * before rows can be tapped.
     */
    private OnShoppingCartListener listener;

    public ShoppingCartAdapter(Context context, List<? extends Object> data) {
        super(context, data);
        // Each item's id is appended to the shared list; the list is not cleared here, so its
        // earlier contents remain.
        for (Object obj : data) {
            CoBuyInfo coBuyInfo = (CoBuyInfo) obj;
            selectIds.add(coBuyInfo.getId());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CoBuyInfo coBuyInfo = (CoBuyInfo) mData.get(position);
        holder.tvName.setText(coBuyInfo.getCommodity().getName());
        holder.tvModel.setText(coBuyInfo.getModel().getName());
        holder.tvNum.setText(String.valueOf(coBuyInfo.getNum()));
        holder.tvPrice.setText("￥ " + coBuyInfo.getModel().getPrice());
        // The first picture path is appended to the base URL, so getPics must hold at least one
        // entry.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + coBuyInfo.getCommodity().getPics().get(0), holder.ivPic);
        //结算
        if (!isDelete && selectIds.contains(coBuyInfo.getId())) {
            // One of the four branches sets the icon on each bind: the mode picks which list is
            // checked and membership picks the icon. For example, in checkout mode an id found in
            // selectIds shows selected_icon. The icon is reset on every bind because rows are
            // recycled.
            holder.ivSelect.setImageResource(R.mipmap.selected_icon);
        } else if (!isDelete && !selectIds.contains(coBuyInfo.getId())) {
            holder.ivSelect.setImageResource(R.mipmap.selected_no_icon);
        }
        //删除
        if (isDelete && removeIds.contains(coBuyInfo.getId())) {
            holder.ivSelect.setImageResource(R.mipmap.selected_icon);
        } else if (isDelete && !removeIds.contains(coBuyInfo.getId())) {
            holder.ivSelect.setImageResource(R.mipmap.selected_no_icon);
        }

        // INVISIBLE rather than GONE keeps the row's layout in place while the quantity controls
        // are hidden.
        if(isDelete){
            holder.ivAdd.setVisibility(View.INVISIBLE);
            holder.tvNum.setVisibility(View.INVISIBLE);
            holder.ivSubtract.setVisibility(View.INVISIBLE);
        }else{
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.ivSubtract.setVisibility(View.VISIBLE);
        }

        // The listeners below are created anew on every bind and capture this holder and the
        // current item, so a recycled row acts on the item it now shows.
        final ViewHolder finalHolder = holder;
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isDelete){
                    // The new count is read from the displayed text, not from coBuyInfo, so
                    // repeated taps build on each other; for example, text 2 with inventory 2
                    // gives 3, which exceeds stock and only shows a toast.
                    int num = Integer.valueOf(finalHolder.tvNum.getText().toString()) + 1;
                    if(num > coBuyInfo.getCommodity().getInventory()){
                        CommonUtils.showToast("库存不够啦");
                    }else {
                        finalHolder.tvNum.setText("" + num);
                        // coBuyInfo itself is not changed here; the new count goes to the listener
                        // together with the commodity id.
                        listener.updateBuyInfo(coBuyInfo.getCommodity().getId(), num);
                    }
                }
            }
        });

        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isDelete){
                    int num = Integer.valueOf(finalHolder.tvNum.getText().toString()) - 1;
                    // One is the lowest count: text 1 gives 0, which is refused with a toast.
                    if(num < 1){
                        CommonUtils.showToast("商品数量不能少于1");
                    }else {
                        finalHolder.tvNum.setText("" + num);
                        listener.updateBuyInfo(coBuyInfo.getCommodity().getId(), num);
                    }
                }
            }
        });
        // A tap toggles the item's id in the current mode's list and swaps the icon on the tapped
        // view directly, without rebinding the row.
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    //编辑
                    if (removeIds.contains(coBuyInfo.getId())) {
                        removeIds.remove(coBuyInfo.getId());
                        ((ImageView) v).setImageResource(R.mipmap.selected_no_icon);
                    } else {
                        removeIds.add(coBuyInfo.getId());
                        ((ImageView) v).setImageResource(R.mipmap.selected_icon);
                    }
                } else {
                    //结算
                    if (selectIds.contains(coBuyInfo.getId())) {
                        selectIds.remove(coBuyInfo.getId());
                        ((ImageView) v).setImageResource(R.mipmap.selected_no_icon);
                    } else {
                        selectIds.add(coBuyInfo.getId());
                        ((ImageView) v).setImageResource(R.mipmap.selected_icon);
                    }
                    // Only checkout-mode toggles notify the listener, which receives the shared
                    // static list; delete-mode toggles notify no one.
                    listener.onSelect(selectIds);
                }
            }
        });
        return convertView;
    }

    public void setOnShoppingCartListener(OnShoppingCartListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_model)
        TextView tvModel;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.iv_subtract)
        ImageView ivSubtract;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row callbacks to the host: onSelect follows each checkout toggle with the current selection,
     * and updateBuyInfo follows each accepted quantity change with the commodity id and the new
     * count.
     */
    public interface OnShoppingCartListener {
        void onSelect(List<String> mData);

        void updateBuyInfo(String id, int num);
    }
}
