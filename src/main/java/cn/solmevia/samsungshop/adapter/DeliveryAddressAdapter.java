/*
 * Shows each Consignee as a delivery-address row with name, phone, address and a default-address
 * marker. Taps on the marker and on the delete area are reported through the OnConsigneeListenter
 * set by setListenter. Each report sends the consignee id first and then a tag telling the caller
 * which action was taken. A tap on the modify area opens ChangeAddActivity with the address
 * fields, and row views are recycled through a ViewHolder stored in the view tag.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.Listeners.OnConsigneeListenter;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.ChangeAddActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.model.Consignee;
import cn.solmevia.samsungshop.utils.KeyUtil;

import java.util.List;

public class DeliveryAddressAdapter extends MyBaseAdapter {
	private OnConsigneeListenter listenter;
	public DeliveryAddressAdapter(Context context, List<? extends Object> data) {
		super(context, data);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			convertView = mInflater.inflate(R.layout.item_delivery_address, parent,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final Consignee consignee = (Consignee)mData.get(position);
		viewHolder.tvName.setText(consignee.getName());
		viewHolder.tvTel.setText(consignee.getTel());
		viewHolder.tvAddr.setText(consignee.getAddr());
		// Any isDefault value other than 0 counts as default and shows the selected icon. Both
		// branches set the background, so a recycled row never keeps the previous marker.
		if (consignee.getIsDefault()==0) {//0表示没有被選中
			viewHolder.ivDefault.setBackgroundResource(R.mipmap.selected_no_icon);
		}else {//1表示被選中
			viewHolder.ivDefault.setBackgroundResource(R.mipmap.selected_icon);
		}
		
		// idListener is called before tagListener, so a listener can store the id and act when the
		// tag arrives. setListenter must be called before a tap reaches these handlers.
		viewHolder.ivDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listenter.idListener(consignee.getId());//接口回调
				listenter.tagListener(1);//自定义:1代表点击的是选择默认地址的按钮
			}
		});
		viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listenter.idListener(consignee.getId());
				listenter.tagListener(2);//自定义:2代表点击的是选择删除地址的按钮
			}
		});
		viewHolder.llModification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChangeAddActivity.class);
				// The id goes under KEY_FOUR, and the name, phone and address go under KEY_ONE to
				// KEY_THREE.
				intent.putExtra(KeyUtil.KEY_FOUR,consignee.getId());
				intent.putExtra(KeyUtil.KEY_ONE,consignee.getName());
				intent.putExtra(KeyUtil.KEY_TOW,consignee.getTel());
				intent.putExtra(KeyUtil.KEY_THREE,consignee.getAddr());
				mContext.startActivity(intent);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//暂时没用到
				
			}
		});
		return convertView;
	}

	public void setListenter(OnConsigneeListenter listenter) {
		this.listenter = listenter;
	}

	static class ViewHolder {
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.tv_tel)
		TextView tvTel;
		@Bind(R.id.tv_addr)
		TextView tvAddr;
		@Bind(R.id.iv_default)
		ImageView ivDefault;
		@Bind(R.id.ll_modification)
		LinearLayout llModification;//修改
		@Bind(R.id.ll_delete)
		LinearLayout llDelete;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
