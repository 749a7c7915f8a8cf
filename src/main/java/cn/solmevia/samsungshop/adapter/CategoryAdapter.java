/*
 * Shows the first-level categories as rows that each hold a name. getView reuses a recycled row
 * through the ViewHolder kept in its tag and fills the name from the Category at that position. It
 * also sets a click listener that hands that category's child categories to the listener given by
 * setListenter.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.Listeners.OnCategorListenter;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.model.Category;

import java.util.List;

/**
 * 分类界面左侧的一级分类列表
 */
public class CategoryAdapter extends MyBaseAdapter {
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnCategorListenter listenter;

    public CategoryAdapter(Context context, List<?> data) {
        super(context, data);
    }

    public void setListenter(OnCategorListenter listenter) {
        this.listenter = listenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element of mData must be a Category, or this cast fails.
        final Category category = (Category) mData.get(position);
        holder.tvName.setText(category.getName());
        // A new listener is set on each call, because a recycled row may now stand for a different
        // category.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 右侧grid显示该分类的子分类
                if (listenter != null) {
                    listenter.categorListenter(category.getChildCategories());
                }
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
