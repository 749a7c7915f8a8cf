/*
 * Shows the child categories as grid cells that each hold a name. getView reuses a recycled cell
 * through the ViewHolder kept in its tag and sets the name from the Category at that position.
 * Tapping a cell starts CatalogueActivity and passes that Category under KeyUtil.KEY_ONE.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.CatalogueActivity;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.model.Category;
import cn.solmevia.samsungshop.utils.KeyUtil;

import java.util.List;

/**
 * 分类界面右侧的子分类grid
 */
public class ClassAdapter extends MyBaseAdapter {

    public ClassAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_class, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this cell's category; every
        // element of mData must be a Category.
        final Category category = (Category) mData.get(position);
        holder.tvName.setText(category.getName());
        // Replaced on every call, so a recycled cell opens the category it shows now, not the one
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CatalogueActivity读取Serializable的分类
                Intent intent = new Intent(mContext, CatalogueActivity.class);
                intent.putExtra(KeyUtil.KEY_ONE, category);
                // The activity is started from mContext, the context given to the constructor.
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
