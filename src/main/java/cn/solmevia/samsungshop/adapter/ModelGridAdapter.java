/*
 * Shows one group of string values as a grid of bordered cells, where a tap picks one value for
 * the group named by modelName. The chosen value is kept in selectedValue so that redrawn cells
 * get the red border. pre_view lets a tap clear the previous cell's border at once without a full
 * refresh. Each tap reports the group name and the value to the ModelSeletedListener if one is
 * set.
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

import java.util.List;

public class ModelGridAdapter extends MyBaseAdapter {

	private ModelSeletedListener listener;
	/**
	 * The row view last bound to or clicked on the selected value, or null before any click. The
	 * selection itself is tracked by value, so a recycled row view shows it only while it shows
	 * that value.
	 */
	private View pre_view = null;
	private String selectedValue = null;
	private String modelName;

	public ModelGridAdapter(Context context, List<? extends Object> data, String name) {
		super(context, data);
		modelName = name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_model_grid, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// mData must hold Strings. Comparing modelValue with a null selectedValue gives false, so
		// before any tap every cell gets frame_btn_bg.
		final String modelValue = (String) mData.get(position);
		viewHolder.tvName.setText(modelValue);
		if (modelValue.equals(selectedValue)) {
			convertView.setBackgroundResource(R.drawable.red_border_btn_bg);
			pre_view = convertView;
		} else {
			convertView.setBackgroundResource(R.drawable.frame_btn_bg);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					// Example: tap cell A while pre_view is null, and A simply becomes pre_view.
					// Tap cell B next, and A is reset to frame_btn_bg while B stays red. Tap B
					// again, and it stays red.
					v.setBackgroundResource(R.drawable.red_border_btn_bg);

					if (pre_view==null) {
						pre_view = v;
					}else if (pre_view==v) {
						v.setBackgroundResource(R.drawable.red_border_btn_bg);
					}else {
						pre_view.setBackgroundResource(R.drawable.frame_btn_bg);
					}
				pre_view = v;
				selectedValue = modelValue;
				if (listener != null) {
					listener.seleted(modelName, modelValue);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_name)
		TextView tvName;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

	public interface ModelSeletedListener {
		void seleted(String modelName, String value);
	}

	public void setModelSeletedListener(ModelSeletedListener listener) {
		this.listener = listener;
	}
}
