/*
 * Lists the current user's completed buy orders, ten per page, with pull-to-refresh and load-more
 * driven by the adapter. onResume, onRefresh and onloadingMore all send the same FIND_BY_STATUS
 * request built by params, and differ only in how they set page and the request type.
 * onRequstResult merges each returned page into mData, which the adapter displays. It also clears
 * the refresh spinner and the adapter's loading flag.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.AllPaymentAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.BuyOrderStatus;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CompletedActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    // 下拉刷新
    protected static final int PULL_REFRESH = 0x01;
    // 正在加载更多
    protected static final int LOADING_MORE = 0x02;
    /**
     * Pages start at 1. onRefresh resets page to 1, and onloadingMore increments it before each
     * request; a load-more that fails steps it back.
     */
    private int page = 1;
    /**
     * Shown only for PULL_REFRESH requests, so only those results dismiss it.
     */
    private ProgressDialog loadingDialog;
    private List<BuyOrder> mData = new ArrayList<>();
    private AllPaymentAdapter adapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_completed);
    }

    @Override
    protected void aadListenter() {
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadingMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initVariables() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        adapter = new AllPaymentAdapter(this, mData);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the current page and does not clear mData. Orders that are already listed
        // are merged in onRequstResult through removeAll, which depends on how BuyOrder defines
        // equality.
        adapter.notifyDataSetChanged();
        if (MyApplication.mUser != null) {
            getAll();
        }
    }

    /**
     * Leaves page unchanged, so after some load-mores it fetches the last page that was reached,
     * not page 1.
     */
    private void getAll() {
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST,
                UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    private RequestParams params() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("status", BuyOrderStatus.COMPLETED);
        // onResume, onRefresh and onloadingMore send nothing without a user, so the "1111" id and
        // the login prompt here are not reached.
        jb.put("userId", MyApplication.mUser == null ? "1111" :
                MyApplication.mUser.getId());
        jb.put("page", page);
        // Page size is fixed at 10, and the status filter is always COMPLETED.
        jb.put("num", 10);
        params.put("data", jb.toString());
        if (MyApplication.mUser == null) {
            CommonUtils.showToast("请先登录！");
        }
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        if (type == PULL_REFRESH || type == LOADING_MORE) {
            if (type == PULL_REFRESH) {
                loadingDialog.dismiss();
            }
            swipeRefresh.setRefreshing(false);
            // Clears the loading-more flag that onloadingMore set, so that another load-more can
            // start.
            adapter.setLoadingMoreState(false);
            // A load-more that failed leaves its page to be asked for again.
            if (type == LOADING_MORE && (res == null || res.getIntValue("responseCode") != ResponseCode.SUCCESS)) {
                page--;
            }
            if (res == null) {
                CommonUtils.showToast("网络异常！");
                return;
            }
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    int pre_num = mData.size();
                    List<BuyOrder> buyOrders = JSON.parseArray(res.getString
                            ("data"), BuyOrder.class);
                    // removeAll followed by addAll puts refetched orders at the end without
                    // duplicates. For example, mData [A,B] and a response [B,C] give [A,B,C], with
                    // pre_num 2 and after_num 3.
                    mData.removeAll(buyOrders);
                    mData.addAll(buyOrders);
                    if (mData.size() > 0) {
                        int after_num = mData.size();
                        if (type == LOADING_MORE) {
                            // A load-more that adds nothing, while more than 4 orders are shown,
                            // sets the flag back to true and reports that there is no more data.
                            // The page number is kept.
                            if (pre_num == after_num && mData.size() > 4) {
                                adapter.setLoadingMoreState(true);
                                CommonUtils.showToast("没有可加载的数据了。");
                                return;
                            }
                        }
                        // The list is redrawn only when its size changed or it was empty before. A
                        // response that merely reorders existing orders is not redrawn here.
                        if (pre_num != after_num || pre_num == 0) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        CommonUtils.showToast("没有已完成订单!");
                    }
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    @Override
    public void onloadingMore() {
        if (MyApplication.mUser == null) {
            return;
        }
        adapter.setLoadingMoreState(true);
        // page is incremented before the request, so params sends the next page; a failed result
        // steps it back in onRequstResult.
        page++;
        doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST,
                UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    @Override
    public void onRefresh() {
        if (MyApplication.mUser == null) {
            swipeRefresh.setRefreshing(false);
            CommonUtils.showToast("请先登录！");
            return;
        }
        // Resetting to page 1 and clearing mData before the request makes pre_num 0 in the result,
        // so the adapter is always redrawn with the fresh first page.
        page = 1;
        loadingDialog.show();
        mData.clear();
        adapter.notifyDataSetChanged();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST,
                UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }
}
