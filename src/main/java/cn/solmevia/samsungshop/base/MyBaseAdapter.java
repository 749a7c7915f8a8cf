package cn.solmevia.samsungshop.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;

import java.util.List;

/**
 * 带加载更多的基础adapter
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<?> mData;
    protected LayoutInflater mInflater;

    private OnLoadingMoreListener mListener;
    /**
     * True while a load is under way, or when there is nothing more to load.
     */
    private boolean isLoadingMore = false;

    public MyBaseAdapter(Context mContext, List<?> mData) {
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

    public void setOnLoadingMoreListener(OnLoadingMoreListener listener) {
        this.mListener = listener;
    }

    public void setLoadingMoreState(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Called from getView; asks the listener for more when the last row is shown.
     */
    protected void notifyLoadingMore(int position) {
        if (position == getCount() - 1 && mListener != null && !isLoadingMore) {
            mListener.onloadingMore();
        }
    }
}
