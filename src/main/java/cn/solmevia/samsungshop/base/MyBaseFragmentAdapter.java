/*
 * Holds the context, the data list and an inflater made from that context for list adapters, and
 * answers the count, item and id queries from that list. A null list gives a count of 0, so no
 * rows are requested. Each item's id is simply its position.
 */
package cn.solmevia.samsungshop.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 不带加载更多的基础adapter
 */
public abstract class MyBaseFragmentAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<?> mData;
    protected LayoutInflater mInflater;

    public MyBaseFragmentAdapter(Context mContext, List<?> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
