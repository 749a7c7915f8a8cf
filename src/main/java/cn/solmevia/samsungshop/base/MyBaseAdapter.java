package cn.solmevia.samsungshop.base;

import android.content.Context;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;

import java.util.List;

/**
 * 带加载更多的基础adapter
 */
public abstract class MyBaseAdapter extends MyBaseFragmentAdapter {

    private OnLoadingMoreListener mListener;
    /**
     * True while a load is under way, or when there is nothing more to load.
     */
    private boolean isLoadingMore = false;

    public MyBaseAdapter(Context mContext, List<?> mData) {
        super(mContext, mData);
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
