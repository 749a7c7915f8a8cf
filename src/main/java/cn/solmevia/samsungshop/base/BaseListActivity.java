package cn.solmevia.samsungshop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 有下拉刷新和上拉加载更多的基础activity
 */

public abstract class BaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener {

    /**
     * Request codes passed as the type. onRequstResult acts only on these two and ignores any
     * other code.
     */
    protected static final int PULL_REFRESH = 1;
    protected static final int LOADING_MORE = 2;

    private ListView mList;
    private MyBaseAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;

    protected int mPage = 1;

    @Override
    protected void aadListenter() {
        mSwipeRefresh.setOnRefreshListener(this);
        mAdapter.setOnLoadingMoreListener(this);
    }

    /**
     * 初始化变量
     *
     * @param mSwipeRefresh
     * @param list
     * @param adapter       实现Loadingmore的adapter
     */
    protected void initAllDatas(SwipeRefreshLayout mSwipeRefresh, ListView list, MyBaseAdapter adapter) {
        this.mAdapter = adapter;
        this.mSwipeRefresh = mSwipeRefresh;
        this.mList = list;
        mList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 请求更多数据
     *
     * @param id
     * @param page
     */
    protected void doHttpRequest(int id, int page) {
        RequestParams params = new RequestParams();
        // The page number is added to the object from getListParams, and the whole object is sent as
        // JSON text in the single form field "data".
        JSONObject jsonObject = getListParams();
        jsonObject.put("page", page);
        params.put("data", jsonObject.toString());
        doRequest(id, HttpEngine.RequestMethod.POST, getUrl(), params);
    }

    protected abstract JSONObject getListParams();

    protected abstract String getUrl();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSwipeRefresh must already be set by initAllDatas when this runs, and it must be set
        // inside super.onCreate.
        doHttpRequest(PULL_REFRESH, 1);
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Page 1 replaces the list, so paging starts again from it.
        mPage = 1;
        doHttpRequest(PULL_REFRESH, 1);
    }


    @Override
    protected void onRequstResult(int type, JSONObject res) {
        if (type == PULL_REFRESH || type == LOADING_MORE) {
            // Both indicators are cleared on every result, failures included.
            mSwipeRefresh.setRefreshing(false);
            mAdapter.setLoadingMoreState(false);
            // A load-more that failed leaves its page to be asked for again.
            if (type == LOADING_MORE && (res == null || res.getIntValue("responseCode") != ResponseCode.SUCCESS)) {
                mPage = mPage - 1;
            }
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                        // A page 1 result replaces the list.
                        if (type == PULL_REFRESH) {
                            getmData().clear();
                        }
                        // Comparing the list size before and after doData shows whether a
                        // load-more added anything.
                        int pre_num = getmData().size();
                        doData(res.getString("data"));
                        int after_num = getmData().size();
                        if (type == LOADING_MORE&&pre_num == after_num) {
                            // On a load-more that added nothing, the loading-more state stays true
                            // and the adapter is not refreshed.
                            mAdapter.setLoadingMoreState(true);
                            CommonUtils.showToast( "没有可加载的数据了。");
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        break;
                    default:
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }
        }
    }

    /**
     * res解析成Data数据的方法
     *
     * @param data
     */
    protected abstract void doData(String data);

    protected abstract List<? extends Object> getmData();

    @Override
    public void onloadingMore() {
        mAdapter.setLoadingMoreState(true);
        // The page number goes up before the request is sent.
        mPage = mPage + 1;
        doHttpRequest(LOADING_MORE, mPage);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested again on every resume. On first start this comes on top of the
        // request made in onCreate. It replaces the list, so paging starts again from it.
        mPage = 1;
        doHttpRequest(PULL_REFRESH, 1);
        mSwipeRefresh.setRefreshing(true);
    }
    
    /**
     * 加载更多
     */
    public void more() {
        // Does the same as onloadingMore.
        mAdapter.setLoadingMoreState(true);
        mPage = mPage + 1;
        doHttpRequest(LOADING_MORE, mPage);
    }
}
