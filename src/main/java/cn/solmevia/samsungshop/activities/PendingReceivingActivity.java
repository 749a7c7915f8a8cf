/*
 * Lists the logged-in user's orders waiting to be received, ten per page, and lets the user
 * confirm receipt of one. Loading the list runs through onResume, onRefresh and the adapter's
 * load-more callback. Each builds params from the shared page counter and posts to the same
 * find-by-status endpoint. The adapter also reports a confirm request to completeListener, which
 * asks the user and posts a status change. Its reply, tagged TYPE_ACCOMPLISH, opens
 * ReceivingSucceedActivity. All replies arrive in onRequstResult and are routed by the type code
 * that was passed to doRequest.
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

//待收货页面
public class PendingReceivingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener, OnIndentLisListener {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;//刷新

    // loading dialog
    private ProgressDialog loadingDialog;


    private AllPaymentAdapter adapter;
    protected final static int PULL_REFRESH = 0x01;//刷新
    protected final static int LOADING_MORE = 0x02;//加载
    /**
     * This must differ from PULL_REFRESH and LOADING_MORE, because onRequstResult picks its branch
     * by this value alone.
     */
    private final static int TYPE_ACCOMPLISH = 0x03;//完成订单类型
    private List<BuyOrder> mData = new ArrayList<>();
    private int page = 1;
    /**
     * Id of the order being confirmed. It is set in the dialog's confirm handler and read twice:
     * when building the update request and when the success reply opens the next screen.
     */
    private String accomplishId;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pending_receiving);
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
    protected void onResume() {
        super.onResume();
        // Coming back to this screen always restarts at page 1 and empties the list before
        // refetching, so no old rows stay visible while the new page loads.
        page = 1;
        mData.clear();
        adapter.notifyDataSetChanged();
        if (MyApplication.mUser != null) {
            getAll();
        }
    }

    @Override
    protected void initVariables() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        adapter = new AllPaymentAdapter(this, mData);
        // Registers this activity to receive the adapter's completeListener calls for confirming
        // receipt.
        adapter.setListenter(this);
        listView.setAdapter(adapter);
    }

    //获取所有数据
    private void getAll() {
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    //参数
    private RequestParams params() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        /**
         * 1待付款  2待收货 3完成
         */
        jb.put("status", BuyOrderStatus.WAITING_RECEIVE);
        jb.put("userId", MyApplication.mUser == null ? "1111" : MyApplication.mUser.getId());
        jb.put("page", page);
        // Ten orders per page. The page sent is whatever page holds when params is built.
        jb.put("num", 10);
        params.put("data", jb.toString());
        if (MyApplication.mUser == null) {
            CommonUtils.showToast("请先登录！");
        }
        return params;
    }

    //请求返回
    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // Replies to the list requests are handled here. A confirm reply skips this block and is
        // handled below.
        if (type == PULL_REFRESH || type == LOADING_MORE) {
            if (type == PULL_REFRESH) {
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
                        int pre_num = mData.size();//乜请求更多之前List的个数
                        List<BuyOrder> buyOrders = JSON.parseArray(res.getString("data"), BuyOrder.class);//解析
                        // Rows already present (by BuyOrder equality) are taken out and re-added
                        // at the end, so overlapping pages never duplicate. For example, with 10
                        // rows held and a page repeating all 10, the size stays at 10.
                        mData.removeAll(buyOrders);//移除重复数据
                        mData.addAll(buyOrders);//加入List
                        if (mData.size() <= 0) {
                            CommonUtils.showToast("没有待收货列表!");
                        } else {
                            int after_num = mData.size();
                            if (type == LOADING_MORE) {
                                // A load-more that leaves more than 4 rows unchanged in count is
                                // treated as the end of the data. The loading-more flag stays set
                                // and the list is not redrawn.
                                if (pre_num == after_num && mData.size() > 4) {
                                    adapter.setLoadingMoreState(true);
                                    CommonUtils.showToast("没有可加载的数据了。");
                                    break;
                                }
                            }
                            // A reply that added nothing to a non-empty list skips
                            // notifyDataSetChanged.
                            if (pre_num == after_num && pre_num != 0) {
                                break;
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }

        }
        // A confirm reply touches neither mData, page nor the refresh indicators.
        if (type == TYPE_ACCOMPLISH) {
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else if (res.getIntValue("responseCode") == ResponseCode.SUCCESS) {
                // On success, the confirmed id is passed on under KeyUtil.KEY_ONE and this screen
                // finishes, so going back does not return to this list.
                Intent intent = new Intent(this, ReceivingSucceedActivity.class);
                intent.putExtra(KeyUtil.KEY_ONE, accomplishId);
                startActivity(intent);
                finish();
            } else {
                CommonUtils.showToast(res.getString("msg"));
            }
        }

    }

    @Override
    public void onloadingMore() {
        if (MyApplication.mUser == null) {
            return;
        }
        // The flag is set and page advanced before sending. The result handler clears the flag and
        // rolls page back if the request fails.
        adapter.setLoadingMoreState(true);
        page++;
        doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST, UrlConfig.BuyOrder.FIND_BY_STATUS, params());
    }

    @Override
    public void onRefresh() {
        if (MyApplication.mUser == null) {
            swipeRefresh.setRefreshing(false);
            CommonUtils.showToast("请先登录！");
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
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认收货?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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


    private RequestParams accomplishParams() {
        RequestParams params = new RequestParams();
        JSONObject jb = new JSONObject();
        // Moves the order to WAITING_COMMENT status. accomplishId must already be set, which the
        // confirm handler does on the line just before calling this.
        jb.put("id", accomplishId);
        jb.put("status", BuyOrderStatus.WAITING_COMMENT);
        params.put("data", jb.toString());
        return params;
    }


}
