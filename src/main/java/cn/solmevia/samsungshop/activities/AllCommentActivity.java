/*
 * Shows paged comments for an item whose id and score arrive as intent extras. The score drives
 * the rating bar and a one-decimal label, and the first page of 10 is requested at once.
 * Pull-to-refresh resets to page 1, and the adapter's load-more callback advances the page. Both
 * POST params built from the current page, and every reply lands in onRequstResult, which merges
 * the received comments into mData and redraws the list. The adapter's loading-more flag is raised
 * while a page is in flight and raised again when a load-more brings nothing new.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.CommentAddAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Comment;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener {
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_rating)
    TextView tvRating;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private List<Comment> mData = new ArrayList<>();
    private CommentAddAdapter adapter;
    /**
     * score must be a numeric string; id is sent to the server to select which comments to fetch.
     */
    private String score, id;
    /**
     * Request types passed to doRequest and seen again in onRequstResult, to tell a first or
     * refreshed load from a next-page load.
     */
    protected static final int PULL_REFRESH = 1;
    protected static final int LOADING_MORE = 2;
    private ProgressDialog loadingDialog;
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it and onloadingMore
     * increments it.
     */
    private int page = 1;

    @Override
    protected void aadListenter() {
        swipeRefresh.setOnRefreshListener(this);
        // The adapter is created in initVariables, so it must already exist when this runs.
        adapter.setOnLoadingMoreListener(this);
    }

    @Override
    protected void initVariables() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        id = getIntent().getStringExtra(KeyUtil.KEY_ONE);
        score = getIntent().getStringExtra(KeyUtil.KEY_TOW);
        // Float.valueOf and new BigDecimal both throw if the score extra is missing or
        // non-numeric. E.g. "4.25" sets the bar to 4.25 and the label to "4.3 分" under
        // ROUND_HALF_UP.
        ratingBar.setRating(Float.valueOf(score));
        tvRating.setText(new BigDecimal(score).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + " 分");
        adapter = new CommentAddAdapter(this, mData);
        listView.setAdapter(adapter);
        // Dismissed in onRequstResult when the PULL_REFRESH reply arrives.
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.Comment.COMMENT_ID, commentParams());
    }


    /**
     * Builds {id, page, num:10} as one JSON string under data. page is read at call time, so
     * callers must set it first.
     */
    private RequestParams commentParams() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        jb.put("id", id);
        jb.put("page", page);
        jb.put("num", 10);
        params.add("data", jb.toString());
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        if (type == PULL_REFRESH || type == LOADING_MORE) {
            // Only first and refreshed loads show the dialog, so only they dismiss it. Both types
            // stop the refresh spinner and clear the loading-more flag before the result is
            // checked.
            if (type == PULL_REFRESH)
                loadingDialog.dismiss();
            swipeRefresh.setRefreshing(false);
            adapter.setLoadingMoreState(false);
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                        int pre_num = mData.size();//获取到当前数据的数量
                        List<Comment> comments = JSON.parseArray(res.getString("data"), Comment.class);
                        // removeAll then addAll drops held comments equal to received ones and
                        // appends the received list, so repeats move to the end instead of
                        // doubling. Equality comes from Comment's equals.
                        mData.removeAll(comments);
                        mData.addAll(comments);
                        int after_num = mData.size();//获取到加载更多后的总共数据的数量
                        // E.g. 10 comments held and the next page returns none, or only ones
                        // already held: the size stays 10, so the flag is raised again and the
                        // method returns without redrawing.
                        if (type == LOADING_MORE && pre_num == after_num) {
                            adapter.setLoadingMoreState(true);
                            CommonUtils.showToast("没有可加载的数据了。");
                            return;
                        }
                        // Reached when a non-empty list gained nothing. The redraw happens only
                        // while fewer than 4 comments are held.
                        if (pre_num == after_num && pre_num != 0) {
                            if (mData.size() < 4) {

                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // Otherwise the list grew, e.g. from 0 to 10 on the first page, so the
                        // list view is redrawn.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_all_comment);
    }

    @Override
    public void onloadingMore() {

        // page must be incremented before commentParams reads it. onRequstResult clears the flag
        // raised here when the reply comes back.
        adapter.setLoadingMoreState(true);
        page++;
        doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST, UrlConfig.Comment.COMMENT_ID, commentParams());

    }

    @Override
    public void onRefresh() {
        // Resets paging and empties mData before the request, so the reply rebuilds the list from
        // page 1.
        page = 1;
        mData.clear();
        loadingDialog.show();
        doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.Comment.COMMENT_ID, commentParams());
    }
}
