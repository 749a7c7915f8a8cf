/*
 * Lists the signed-in user's orders ten per page and lets the user confirm receipt of one. Each
 * onResume clears the list and, when MyApplication.mUser is set, reloads page 1. Pull-to-refresh
 * does the same, and the adapter's load-more callback fetches the next page. The adapter's
 * complete callback asks for confirmation, then POSTs a status change for that order. Its
 * successful reply opens ReceivingSucceedActivity with the order id and closes this screen. All
 * three request kinds return through onRequstResult, told apart by their type constants.
 */
package cn.solmevia.samsungshop.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnIndentLisListener;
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
import cn.solmevia.samsungshop.utils.KeyUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener, OnIndentLisListener {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Orders backing the adapter, shared by every load. They are cleared on resume and on refresh
     * before page 1 is requested.
     */
    private List<BuyOrder> mData = new ArrayList<>();
    private ProgressDialog loadingDialog;
    private AllPaymentAdapter adapter;
    /**
     * Request types for the page-1 load and for next-page loads. Both share the paging bookkeeping
     * in onRequstResult.
     */
    protected static final int PULL_REFRESH = 1;
    protected static final int LOADING_MORE = 2;
    private int page = 1;
    /**
     * Request type of the confirm-receipt update. Its reply skips all paging bookkeeping.
     */
    private static final int TYPE_ACCOMPLISH = 3;
    /**
     * Id of the order being confirmed, kept so that accomplishParams and the success handler use
     * the same id.
     */
    private String accomplishId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_all_order);
    }

    @Override
    protected void onResume() {
        // Each return to this screen rebuilds the list from page 1. The adapter must already exist
        // here, and with no signed-in user the cleared list stays empty.
        super.onResume();
        page = 1;
        mData.clear();
        adapter.notifyDataSetChanged();
        // params() calls mUser.getId(), so every path that requests orders checks mUser for null
        // first.
        if (MyApplication.mUser != null)
            getAll();
    }

    @Override
    protected void aadListenter() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter reports both load-more and confirm-receipt events to this activity.
        adapter.setOnLoadingMoreListener(this);
        adapter.setListenter(this);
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

    private void getAll() {
        // The dialog is dismissed when the PULL_REFRESH reply arrives.
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    private RequestParams params() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        // Builds {status:0, userId, page, num:10} under data, reading page at call time.
        jb.put("status", 0);
        jb.put("userId", MyApplication.mUser.getId());
        jb.put("page", page);
        jb.put("num", 10);
        params.put("data", jb.toString());
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // Only list requests stop the spinners here; TYPE_ACCOMPLISH replies go straight to the
        // result checks.
        if (type == PULL_REFRESH || type == LOADING_MORE) {
            if (type == PULL_REFRESH)
                loadingDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            adapter.setLoadingMoreState(false);
            // A load-more that failed leaves its page to be asked for again.
            if (type == LOADING_MORE && (res == null || res.getIntValue("responseCode") != ResponseCode.SUCCESS)) {
                // E.g. a failed request for page 3 drops page back to 2, so the next load-more
                // asks for 3 again.
                page--;
            }
        }
        // A null reply shows the network toast for every request type, including the receipt
        // update.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    if (type == PULL_REFRESH || type == LOADING_MORE) {
                        int pre_num = mData.size();//获取到当前数据的数量
                        List<BuyOrder> buyOrders = JSON.parseArray(res.getString("data"), BuyOrder.class);
                        // removeAll then addAll moves orders already held to the end instead of
                        // doubling them. Equality comes from BuyOrder's equals.
                        mData.removeAll(buyOrders);
                        mData.addAll(buyOrders);
                        // With nothing held after merging, no redraw is needed, since onResume and
                        // onRefresh already redrew the cleared list.
                        if (mData.size() <= 0) {
                            CommonUtils.showToast("没有订单!");
                            return;
                        }
                        int after_num = mData.size();//获取到加载更多后的总共数据的数量
                        // The end-of-data notice needs more than 4 orders. E.g. with 3 held and
                        // nothing new, this is skipped and the next check returns quietly, leaving
                        // the loading-more flag cleared.
                        if (type == LOADING_MORE && pre_num == after_num && mData.size() > 4) {
                            adapter.setLoadingMoreState(true);
                            CommonUtils.showToast("没有可加载的数据了。");
                            return;
                        }
                        // The list is non-empty and unchanged, so the redraw is skipped.
                        if (pre_num == after_num && pre_num != 0) {

                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Only a receipt-update reply reaches this, because the list block above
                    // handles only list types.
                    if (type == TYPE_ACCOMPLISH) {
                        Intent intent = new Intent(AllOrderActivity.this, ReceivingSucceedActivity.class);
                        // The confirmed order's id is passed on as KEY_ONE, and this screen then
                        // finishes.
                        intent.putExtra(KeyUtil.KEY_ONE, accomplishId);
                        startActivity(intent);
                        finish();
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
        // The guard is needed because params() dereferences mUser. page is incremented before
        // params reads it and is rolled back in onRequstResult if the request fails.
        if (MyApplication.mUser == null)
            return;
        adapter.setLoadingMoreState(true);
        page++;
        doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }


    @Override
    public void onRefresh() {
        // Without a signed-in user no reply will come to stop the spinner, so it is stopped here.
        if (MyApplication.mUser == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        page = 1;
        mData.clear();
        adapter.notifyDataSetChanged();
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    @Override
    public void completeListener(final String completeId) {
        // Nothing is sent until the positive button is pressed. Cancelling leaves accomplishId
        // unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认收货?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // accomplishId must be set before accomplishParams reads it. It stays set for the
                // success handler.
                accomplishId = completeId;
                doRequest(TYPE_ACCOMPLISH, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.UP_Data, accomplishParams());
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Sends {id, status: WAITING_COMMENT} under data, requesting that status for the chosen order.
     */
    private RequestParams accomplishParams() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        jb.put("id", accomplishId);
        jb.put("status", BuyOrderStatus.WAITING_COMMENT);
        params.put("data", jb.toString());
        return params;
    }
}
