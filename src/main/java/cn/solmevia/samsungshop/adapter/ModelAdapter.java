/*
 * Lists Model options as tappable labels and tracks one selected position. A tap stores the row's
 * position and reports the Model to the OnModelPopuwindowListener if one is set. It then calls
 * notifyDataSetChanged so every visible row redraws its background. During that redraw the row
 * whose position matches turns red and the rest turn blue.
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
import cn.solmevia.samsungshop.model.Model;

import java.util.List;

public class ModelAdapter extends MyBaseAdapter {

    private OnModelPopuwindowListener listener;

    public interface OnModelPopuwindowListener {
        void onSelect(Model model);
    }

    /**
     * The position of the tapped row, kept as a decimal string, or null before the first tap;
     * while it is null every row shows the blue background.
     */
    private String selectedPostion = null;

    public ModelAdapter(Context context, List<? extends Object> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_model, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();

        // Example: after a tap on position 2, selectedPostion is "2", so row 2 gets model_red_bg
        // and rows 0, 1 and 3 get model_blue_bg.
        if (selectedPostion != null && Integer.valueOf(selectedPostion) == position) {
            viewHolder.tvModel.setBackgroundResource(R.drawable.model_red_bg);
        } else {
            viewHolder.tvModel.setBackgroundResource(R.drawable.model_blue_bg);
        }

        final Model model = (Model) mData.get(position);
        viewHolder.tvModel.setText(model.getName());
        viewHolder.tvModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPostion = String.valueOf(position);

                if (listener != null)
                    listener.onSelect(model);

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_model)
        TextView tvModel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnModelPopuwindowListener(OnModelPopuwindowListener listener) {
        this.listener = listener;
    }
}
