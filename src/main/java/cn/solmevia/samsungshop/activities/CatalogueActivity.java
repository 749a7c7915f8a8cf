/*
 * Shows a paged, sortable list of commodities for the one category passed in the intent, with
 * pull-to-refresh and load-more. Every load goes through doHttpRequest, which builds a JSON body
 * from the category, sortType and a page number, and tags the request PULL_REFRESH or
 * LOADING_MORE. onRequstResult uses that tag to decide whether to dismiss the dialog, step the
 * page back or report that nothing more came back. Refresh and a new sort choice from the popup
 * both empty mData and restart at page 1, while load-more advances the page field.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnLoadingMoreListener;
import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.CatalogueAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Category;
import cn.solmevia.samsungshop.model.Commodity;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.views.PopupCatalogue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表展示
 */
public class CatalogueActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadingMoreListener, OnPopupListenter {

    /**
     * Task ids passed to doRequest and handed back to onRequstResult, which ignores any other id.
     */
    protected static final int LOADING_MORE = 2;
    protected static final int PULL_REFRESH = 1;

    @Bind(R.id.iv_return) ImageView ivReturn;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.list_view) ListView listView;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.tv_select) TextView tvSelect;
    @Bind(R.id.rl_title) RelativeLayout rlTitle;
    @Bind(R.id.iv_image) ImageView ivImage;

    private ProgressDialog loadingDialog;
    private Category category;
    private CatalogueAdapter adapter;

    /**
     * Last page asked for: load-more raises it before the request, and a network failure on
     * load-more lowers it again.
     */
    private int page = 1;

    /**
     * Sort choice from the popup, 0 to 4. The starting value 4 sends both sort keys as 0, and a
     * value outside 0 to 4 sends neither key.
     */
    private int sortType = 4;

    private PopupCatalogue popupCatalogue;

    /**
     * Items the list shows. It is handed to the adapter in initVariables, and each change to it is
     * followed by notifyDataSetChanged.
     */
    private List<Commodity> mData = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_catalogue);
    }

    @Override
    protected void aadListenter() {
        // The adapter is built in initVariables, so this must run after that method, or this call
        // is made on a null adapter.
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadingMoreListener(this);
        tvSelect.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select:
                // Each tap makes a new popup anchored to the title bar, and the chosen sort comes
                // back through popupListener.
                popupCatalogue = new PopupCatalogue(this);
                popupCatalogue.setOnPopupListenter(this);
                popupCatalogue.showPopupWindow(this, rlTitle);

                break;
        }
    }


    @Override
    protected void initVariables() {

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // finish() does not return early, so the adapter below is still set up when the extra is
        // missing.
        category = (Category) getIntent().getSerializableExtra(KeyUtil.KEY_ONE);

        if (category == null) {
            CommonUtils.showToast("未获取到分类信息");
            finish();
        } else {
            tvTitle.setText(category.getName());
        }

        adapter = new CatalogueAdapter(this, mData);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a category the screen is closing, and there is nothing to ask for.
        if (category != null) {
            doHttpRequest(PULL_REFRESH, 1);
        }

    }


    /**
     * The page parameter, not the page field, goes into the body, which asks for 10 items per
     * page. For example, sortType 3 on page 2 of a category other than 全部商品 sends categoryId,
     * orderPrice -1, orderSaleNum 0, page 2 and num 10 as one JSON string under the form key data.
     */
    protected void doHttpRequest(int taskId, int page) {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        // 不是“全部商品”时才传分类
        if (!category.getName().equals("全部商品")) {
            jb.put("categoryId", category.getId());
        }

        if (sortType == 0) {
            //销量从高到低
            jb.put("orderSaleNum", 2);
            jb.put("orderPrice", 0);
        }
        if (sortType == 1) {
            //销量从低到高
            jb.put("orderSaleNum", -1);
            jb.put("orderPrice", 0);
        }
        if (sortType == 2) {
            //价格从高到低
            jb.put("orderPrice", 2);
            jb.put("orderSaleNum", 0);
        }
        if (sortType == 3) {
            //价格从低到高
            jb.put("orderPrice", -1);
            jb.put("orderSaleNum", 0);
        }
        if (sortType == 4) {
            //默认排序
            jb.put("orderPrice", 0);
            jb.put("orderSaleNum", 0);
        }


        jb.put("page", page);
        jb.put("num", 10);

        params.put("data", jb.toString());
        if (taskId == PULL_REFRESH) {
            loadingDialog.show();
        }

        doRequest(taskId, HttpEngine.RequestMethod.POST, UrlConfig.Commodity.FIND_ALL, params);
    }


    @Override
    protected void onRequstResult(int taskId, JSONObject res) {
        // Both task kinds stop the refresh spinner and lower the adapter's loading-more flag
        // before the result is examined, so a failed load does not leave either one on.
        if (taskId == PULL_REFRESH || taskId == LOADING_MORE) {
            if (taskId == PULL_REFRESH) {
                loadingDialog.dismiss();
            }
            swipeRefresh.setRefreshing(false);
            adapter.setLoadingMoreState(false);

            if (res == null) {
                // A page that failed to load is asked again by the next load-more.
                if (taskId == LOADING_MORE) {
                    page--;
                }
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                        // removeAll before addAll moves any existing item equal to one in the new
                        // page (by Commodity.equals) to the end, so it is not listed twice.
                        int pre_num = mData.size();
                        List<Commodity> commodities = JSON.parseArray(res.getString("data"), Commodity.class);
                        mData.removeAll(commodities);
                        mData.addAll(commodities);
                        int after_num = mData.size();

                        // A load-more that adds nothing marks the end only once at least 6 items
                        // are shown. With 10 shown and a page of repeats, pre_num = after_num =
                        // 10, so the flag is raised again and the toast appears. With 4 shown and
                        // an empty page, neither branch runs. A refresh into the cleared list
                        // always notifies, because pre_num is 0.
                        if (taskId == LOADING_MORE && pre_num == after_num
                                && mData.size() >= 6) {
                            adapter.setLoadingMoreState(true);
                            CommonUtils.showToast("没有可加载的数据了。");
                        } else if (pre_num != after_num || pre_num == 0) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        // Any code other than SUCCESS shows the server's msg and leaves mData as
                        // it is. Unlike the network-failure case, page is not stepped back here.
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }
        }
    }


    @Override
    public void onloadingMore() {
        // The flag is raised before the request and lowered in onRequstResult whatever the
        // outcome.
        adapter.setLoadingMoreState(true);
        page++;
        doHttpRequest(LOADING_MORE, page);
    }


    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 on an empty list, as a new sort order does.
        mData.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        doHttpRequest(PULL_REFRESH, 1);
    }


    @Override
    public void popupListener(int tag) {

        // The list is emptied first so the old order is not shown while the new page loads.
        // sortType must be set before doHttpRequest, because the request body reads it.
        mData.clear();
        adapter.notifyDataSetChanged();
        this.sortType = tag;
        page = 1;
        doHttpRequest(PULL_REFRESH, 1);
        // The label and arrow change only for tags 0 to 4. Any other tag still sends a request,
        // with no sort keys.
        if (tag == 0) {
            tvSelect.setText("销量从高到低");
            ivImage.setImageResource(R.mipmap.below_ico);
        }
        if (tag == 1) {
            tvSelect.setText("销量从低到高");
            ivImage.setImageResource(R.mipmap.up_ico);
        }
        if (tag == 2) {
            tvSelect.setText("价格从高到低");
            ivImage.setImageResource(R.mipmap.below_ico);
        }
        if (tag == 3) {
            tvSelect.setText("价格从低到高");
            ivImage.setImageResource(R.mipmap.up_ico);
        }
        if (tag == 4) {
            tvSelect.setText("按时间排序");
            ivImage.setImageResource(R.mipmap.below_ico);
        }


    }

}
