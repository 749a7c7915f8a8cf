/*
 * Lists the logged-in user's return orders ten at a time, with pull-to-refresh and load-more
 * paging. getAll, onRefresh and onloadingMore each post the same query, built by params from the
 * current page, and tag it PULL_REFRESH or LOADING_MORE. onRequstResult merges each reply into
 * mData, the list the adapter was created with, and redraws the list. aadListenter registers on
 * the adapter, so initVariables must have created the adapter first.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.SalesReturnAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.ReturnOrder;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener{

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Never reassigned, since it is handed to the adapter at creation; it is only changed in
     * place, and notifyDataSetChanged follows each change.
     */
    private List<ReturnOrder> mData = new ArrayList<>();
    private SalesReturnAdapter adapter;
    protected static final int PULL_REFRESH = 1;
    protected static final int LOADING_MORE = 2;
    /**
     * The page to ask for, counted from 1: onRefresh resets it to 1, onloadingMore raises it, and
     * onRequstResult lowers it again when that load fails.
     */
    private int page = 1;
    private ProgressDialog loadingDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sales_return);

    }

    @Override
    protected void aadListenter() {
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadingMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the details screen without extras, so that screen is not told which order
                // was tapped.
                startActivity(new Intent(SalesReturnActivity.this, SalesReturnDetailsActivity.class));
            }
        });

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
        adapter = new SalesReturnAdapter(this, mData);
        listView.setAdapter(adapter);
        // params reads the user's id, so no request is sent before login; the refresh spinner is
        // started to match the request just sent.
        if (MyApplication.mUser != null) {
            getAll();
            swipeRefresh.setRefreshing(true);
        }
    }

    private void getAll() {
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.ReturnOrder.RETURNORDER, params());
    }

    /**
     * Builds the query as one JSON string under "data": status 0, the user's id, the current page
     * and 10 per page. MyApplication.mUser must not be null when this runs.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("status", 0);
        jb.put("userId", MyApplication.mUser.getId());
        jb.put("page", page);
        jb.put("num", 10);
        params.put("data", jb.toString());
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        if (type == PULL_REFRESH || type == LOADING_MORE) {
            if (type == PULL_REFRESH) {
                // Only getAll and onRefresh show the dialog, so only their replies dismiss it.
                loadingDialog.dismiss();
            }
            swipeRefresh.setRefreshing(false);
            adapter.setLoadingMoreState(false);
            // A load-more that failed leaves its page to be asked for again.
            if (type == LOADING_MORE && (res == null || res.getIntValue("responseCode") != ResponseCode.SUCCESS)) {
                page--;
            }
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                    int pre_num = mData.size();
                    List<ReturnOrder> returnOrders = JSON.parseArray(res.getString("data"), ReturnOrder.class);
                    // Orders equal to ones already held are removed and then added back at the
                    // end, so a page returned twice does not double the list.
                    mData.removeAll(returnOrders);
                    mData.addAll(returnOrders);
                    if (mData.size() <= 0){
                        CommonUtils.showToast("没有退货订单!");
                    }else {
                        int after_num = mData.size();
                        // Example: 10 orders are held and page 2 returns those same 10, so pre_num
                        // and after_num are both 10; with more than 4 rows the adapter is left in
                        // its loading-more state and the user is told nothing more is left.
                        // Otherwise the list is redrawn only when its size changed, as when 10
                        // held plus 10 new gives 20.
                        if (type == LOADING_MORE && pre_num == after_num) {
                            if (mData.size() > 4) {
                                adapter.setLoadingMoreState(true);
                                CommonUtils.showToast("没有可加载的数据了。");
                            }
                        } else if (pre_num != after_num || pre_num == 0)
                            adapter.notifyDataSetChanged();
                    }
                    break;
                    default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
                }
            }
        }
    }

    @Override
    public void onloadingMore() {
        adapter.setLoadingMoreState(true);
        // The page is raised before params reads it; onRequstResult lowers it again if this load
        // fails.
        page++;
        doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST, UrlConfig.ReturnOrder.RETURNORDER, params());
    }

    @Override
    public void onRefresh() {
        // Without a logged-in user there is no id to query with
        if (MyApplication.mUser == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        page = 1;
        // The old rows are cleared and the empty list is drawn before the reply arrives, so page 1
        // starts a fresh list.
        mData.clear();
        adapter.notifyDataSetChanged();
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.ReturnOrder.RETURNORDER, params());
    }
}
