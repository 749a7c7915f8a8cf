/*
 * Lists the logged-in user's orders with status WAITING_COMMENT, ten per page. Coming back to the
 * screen (onResume) or pulling to refresh resets to page 1, clears mData and requests the list as
 * PULL_REFRESH. The adapter's load-more callback advances page and requests the next page as
 * LOADING_MORE. onRequstResult merges each reply into mData, which the adapter was built with.
 * page and mData are the state shared across these calls. onResume depends on initVariables having
 * already created the adapter and loadingDialog.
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

public class PendingCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ProgressDialog loadingDialog;
    private AllPaymentAdapter adapter;
    private List<BuyOrder> mData = new ArrayList<>();

    /**
     * Request types that tell refresh replies from load-more replies in onRequstResult.
     */
    protected static final int PULL_REFRESH = 1;
    protected static final int LOADING_MORE = 2;
    /**
     * Page numbers start at 1. The current value is read by params() when each request is built.
     */
    private int page = 1;

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.mUser != null) {
            // Resetting every time the screen resumes makes orders that were handled elsewhere
            // drop out, and new ones show up.
            mData.clear();
            page = 1;
            adapter.notifyDataSetChanged();
            loadingDialog.show();
            doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST,
                    UrlConfig.BuyOrder.FIND_BY_STATUS, params());
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pending_comment);

    }

    @Override
    protected void initVariables() {
        // The dialog is shown only for full reloads and dismissed only for PULL_REFRESH replies.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setIndeterminate(true);// 设置进度条是否为不明确
        loadingDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
        adapter = new AllPaymentAdapter(this, mData);
        listView.setAdapter(adapter);
    }

    private RequestParams params() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("status", BuyOrderStatus.WAITING_COMMENT);
        jb.put("userId", MyApplication.mUser == null ? "1111" : MyApplication.mUser.getId());
        jb.put("page", page);
        // Page size is fixed at 10 orders.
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
                // Load-more does not show the dialog, so only a refresh reply dismisses it.
                loadingDialog.dismiss();
            }
            swipeRefresh.setRefreshing(false);
            // The loading flag is cleared for every reply and set again below when there is
            // nothing more to load.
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
                //成功
                case ResponseCode.SUCCESS:
                    // The size before merging is what shows whether the reply added anything.
                    int pre_num = mData.size();
                    List<BuyOrder> buyOrders = JSON.parseArray(res.getString("data"), BuyOrder.class);
                    // Orders already held that are equal to ones in the reply are removed and then
                    // appended again, so overlapping pages do not duplicate. For example, holding
                    // A,B and receiving B,C gives A,B,C, and the size goes from 2 to 3.
                    mData.removeAll(buyOrders);
                    mData.addAll(buyOrders);

                    // An empty result after merging shows a toast. The list was already redrawn
                    // empty when it was cleared.
                    if (mData.size() <= 0) {
                        CommonUtils.showToast("没有可评论列表!");
                        return;
                    }
                    int after_num = mData.size();
                    // A load-more that added nothing to a list of more than 4 orders leaves the
                    // adapter in its loading state and reports that no more data exists. page
                    // keeps its increment because the reply itself succeeded.
                    if (type == LOADING_MORE && pre_num == after_num && mData.size() > 4) {
                        adapter.setLoadingMoreState(true);
                        CommonUtils.showToast("没有可加载的数据了。");
                        return;
                    }
                    // An unchanged, non-empty list is not redrawn.
                    if (pre_num == after_num && pre_num != 0) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }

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
    public void onloadingMore() {
        if (MyApplication.mUser == null) {
            return;
        }
        adapter.setLoadingMoreState(true);
        page++;
        doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST,
                UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    @Override
    public void onRefresh() {
        // Without a user, the refresh spinner is stopped at once and no request is sent.
        if (MyApplication.mUser == null) {
            swipeRefresh.setRefreshing(false);
            CommonUtils.showToast("请先登录！");
            return;
        }
        // Same reset as onResume: the first page is loaded into an emptied list.
        page = 1;
        loadingDialog.show();
        mData.clear();
        adapter.notifyDataSetChanged();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST,
                UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }
}
