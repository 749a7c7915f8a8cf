/*
 * Calls the listener after every scroll change with only t, the new vertical offset in pixels; l,
 * oldl and oldt are not passed on. With no listener set it behaves as a plain ScrollView.
 */
package cn.solmevia.samsungshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.solmevia.samsungshop.Listeners.OnScrollListener;

/**
 * A ScrollView that reports its vertical offset to a listener.
 */
public class ListenerScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll handling is done before the listener
        // hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
