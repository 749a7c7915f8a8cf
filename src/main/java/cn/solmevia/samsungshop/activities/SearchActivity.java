/*
 * Searches commodities by keyword and lists the results ten per page, with pull-to-refresh and
 * load-more continuing the last search. search checks the field, empties the list, resets page to
 * 1 and keeps the keyword in before; onRefresh and onloadingMore reuse that keyword through
 * searchParams. onRequstResult hides the keyboard, merges each reply into mData and redraws
 * mAadpter. aadListenter registers on mAadpter, so initVariables must run before it.
 */
package cn.solmevia.samsungshop.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.CatalogueAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Commodity;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener{

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private int page = 1;
    protected static final int PULL_REFRESH = 1;
    protected static final int LOADING_MORE = 2;
    /**
     * Keyword of the last search; it stays null until search first sets it, and while it is empty,
     * refresh and load-more send nothing.
     */
    private String before;
    private CatalogueAdapter mAadpter;
    /**
     * Handed to the adapter at creation and changed in place afterward, with notifyDataSetChanged
     * after each change.
     */
    private List<Commodity> mData = new ArrayList<>();

    @Override
    protected void aadListenter() {
        ivSearch.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        mAadpter.setOnLoadingMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the search button is handled here, after super.onClick has run.
        switch (v.getId()) {
            case R.id.iv_search:
                search();
                break;
        }

    }

    @Override
    protected void initVariables() {
        mAadpter = new CatalogueAdapter(this, mData);
        listView.setAdapter(mAadpter);
        // Draws the still-empty list, since nothing is fetched until the first search.
        mAadpter.notifyDataSetChanged();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search);
    }

    private void search() {
        // The field is emptied after each successful search, so searching again needs the keyword
        // typed again.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            CommonUtils.showToast("内容不能为空!");
        } else {
            mData.clear();
            mAadpter.notifyDataSetChanged();
            page = 1;
            // Example: typing tv and tapping search stores tv in before with page 1, so the
            // request asks for page 1 of tv with 10 items.
            before = etSearch.getText().toString();
            doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.Commodity.SEARCH, searchParams());
        }
    }

    /**
     * Sends the keyword of the last search, kept in before, so paging and refresh go on with it.
     */
    private RequestParams searchParams() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        jb.put("keyword", before);
        jb.put("page", page);
        jb.put("num", 10);
        params.put("data",jb.toString());
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        View view = getWindow().peekDecorView();
        // The keyboard is hidden on every reply, whatever its type.
        hideSoftInputFromWindow(view);
        if (type == PULL_REFRESH || type == LOADING_MORE){
            swipeRefresh.setRefreshing(false);
            mAadpter.setLoadingMoreState(false);
            // Only a null reply rolls the page back; a reply with an error code keeps the raised
            // page.
            if (res == null) {
                // A page that failed to load is asked again by the next load-more.
                if (type == LOADING_MORE) {
                    page--;
                }
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                    int pre_num = mData.size();
                    // The keyword moves into the hint and the field is emptied. onloadingMore and
                    // onRefresh go on with the keyword kept in before.
                    etSearch.setHint(etSearch.getText().toString());
                    etSearch.setText("");
                    // An empty JSON array in "data" on a new search means no matches; the list,
                    // emptied by search(), stays empty.
                    if (type == PULL_REFRESH && res.getString("data").equals("[]")) {
                        CommonUtils.showToast("没有搜到该商品信息!");
                    }else {
                                List<Commodity> commodities = JSON.parseArray(res.getString("data"), Commodity.class);
                                // Commodities equal to ones already held are removed and then
                                // added back at the end, so a repeated page adds nothing.
                                mData.removeAll(commodities);
                                mData.addAll(commodities);
                                int after_num = mData.size();
                                // Example: 20 items are held and a load-more returns 10 that are
                                // already among them, so after_num stays 20; the adapter is left
                                // in its loading-more state and the user is told nothing more is
                                // left. Any growth, such as 20 to 30, redraws the list.
                                if (type == LOADING_MORE && pre_num == after_num) {
                                    mAadpter.setLoadingMoreState(true);
                                    CommonUtils.showToast("没有可加载的数据了。");
                                } else if (pre_num != after_num || pre_num == 0)
                                    mAadpter.notifyDataSetChanged();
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
        // Paging only continues after a search.
        if (!android.text.TextUtils.isEmpty(before)) {
            mAadpter.setLoadingMoreState(true);
            // The page is raised before searchParams reads it.
            page++;
            doRequest(LOADING_MORE, HttpEngine.RequestMethod.POST, UrlConfig.Commodity.SEARCH, searchParams());
        }

    }

    @Override
    public void onRefresh() {
        // A refresh asks the last search again from page 1 on an empty list, as search() does.
        // Before any search there is no keyword to send.
        if (!android.text.TextUtils.isEmpty(before)){
            mData.clear();
            mAadpter.notifyDataSetChanged();
            page = 1;
            doRequest(PULL_REFRESH, HttpEngine.RequestMethod.POST, UrlConfig.Commodity.SEARCH, searchParams());
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }
}
