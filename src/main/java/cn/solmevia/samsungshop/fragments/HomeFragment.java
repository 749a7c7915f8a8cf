/*
 * Shows a swipeable image banner with six position dots and two two-column grids of Commodity
 * items, all filled by three asynchronous POST requests that doHttpRequest starts at setup and
 * again on each pull-to-refresh. Grid responses refill data and mData in place and notify the
 * adapters holding those lists. The first non-empty banner response builds the pages in views,
 * wires the dots and starts a thread that posts the next page index to mHandler every 8 seconds
 * until onDestroy sets is_stop_thread. The share icon needs MyApplication.mUser; the search icon
 * opens SearchActivity.
 */
package cn.solmevia.samsungshop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.ChooseLoginActivity;
import cn.solmevia.samsungshop.activities.CommodityDetailsActivity;
import cn.solmevia.samsungshop.activities.SearchActivity;
import cn.solmevia.samsungshop.activities.ShareActivity;
import cn.solmevia.samsungshop.activities.WebActivity;
import cn.solmevia.samsungshop.adapter.HomeAdapter;
import cn.solmevia.samsungshop.adapter.HomeTimeAdapter;
import cn.solmevia.samsungshop.adapter.MyPagerAdapter;
import cn.solmevia.samsungshop.base.BaseFragment;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Carousel;
import cn.solmevia.samsungshop.model.Commodity;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.views.NoScrollGridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.iv_index1)
    ImageView ivIndex1;
    @Bind(R.id.iv_index2)
    ImageView ivIndex2;
    @Bind(R.id.iv_index3)
    ImageView ivIndex3;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.gv_time)
    NoScrollGridView gvTime;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipRefresh;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_index4)
    ImageView ivIndex4;
    @Bind(R.id.iv_index5)
    ImageView ivIndex5;
    @Bind(R.id.iv_index6)
    ImageView ivIndex6;

    private HomeAdapter adapter;
    private HomeTimeAdapter mAdapter;
    /**
     * Backs gridview through adapter; responses clear and refill this same list instead of
     * replacing it, because the adapter was handed this instance in initGridView.
     */
    private List<Commodity> data = new ArrayList<>();
    /**
     * Backs gvTime through mAdapter, refilled in place for the same reason as data.
     */
    private List<Commodity> mData = new ArrayList<>();
    /**
     * Replaced wholesale by each successful banner response; changeCarousleIndexAndTitle reads its
     * size to limit which dots it repaints.
     */
    private List<Carousel> carousels = new ArrayList<>();
    /**
     * Set after the first banner build so later refreshes neither add pages to views nor start a
     * second timer thread.
     */
    private boolean initBanner = false;
    /**
     * Written on the main thread in onDestroy and polled by the banner timer thread; volatile
     * makes the loop see the change.
     */
    private volatile boolean is_stop_thread = false;
    /**
     * The only request type doHttpRequest acts on; any other type makes it send nothing.
     */
    private static final int PULL_REFRESH = 1;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void addListener() {
        swipRefresh.setOnRefreshListener(this);
        ivShare.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * With MyApplication.mUser null, share opens ChooseLoginActivity and shows a toast instead of
     * opening ShareActivity. Ids other than the two icons do nothing here beyond super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_share:
                if (MyApplication.mUser == null) {
                    startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
                    CommonUtils.showToast("请先登录!");
                } else {
                    startActivity(new Intent(getActivity(), ShareActivity.class));
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * initGridView must come first: the success handlers call notifyDataSetChanged on adapter and
     * mAdapter, which would be null if a response arrived before they were created.
     */
    @Override
    protected void initVariables() {
        initGridView();
        doHttpRequest(PULL_REFRESH, 1);
    }

    /**
     * Starts three independent asynchronous POSTs when type is PULL_REFRESH. They may complete in
     * any order, and each one updates only its own part of the screen. page reaches only the
     * banner request.
     */
    private void doHttpRequest(int type, int page) {
        if (type == PULL_REFRESH) {
            // Asks for the first 4 limited-time items relative to the device's local time. The
            // request sends one form field named data, holding a JSON object with limitTimeBuy in
            // yyyy-MM-dd HH:mm:ss form, page 1 and num 4.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String date = sdf.format(new Date());
            JSONObject jsonObject = new JSONObject();
            RequestParams requestParams = new RequestParams();
            jsonObject.put("limitTimeBuy", date);
            jsonObject.put("page", 1);
            jsonObject.put("num", 4);
            requestParams.put("data", jsonObject.toString());
            HttpEngine.getInstance().doHttp(getActivity(), HttpEngine.RequestMethod.POST,
                    UrlConfig.Commodity.LIMITTIMES, requestParams, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = null;
                            try {
                                // The body is decoded as GBK. If that charset were unavailable,
                                // result would stay null and parseObject would yield null, which
                                // lands in the network-error toast below.
                                result = new String(responseBody, "GBK");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject == null) {
                                CommonUtils.showToast("网络异常！");
                                return;
                            }
                            // getIntValue gives 0 when responseCode is absent. Any code other than
                            // ResponseCode.SUCCESS shows the server's msg as a toast and leaves
                            // the grid as it was.
                            int responseCode = jsonObject.getIntValue("responseCode");
                            switch (responseCode) {
                                case ResponseCode.SUCCESS:
                                    List<Commodity> commodities = JSON.parseArray(
                                            jsonObject.getString("data"), Commodity.class);
                                    // Cleared and refilled in place so mAdapter, which holds this
                                    // list, shows the new items.
                                    mData.clear();
                                    mData.addAll(commodities);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    CommonUtils.showToast(jsonObject.getString("msg"));
                                    break;
                            }
                        }

                        // Failures are ignored: no toast appears, and the grid keeps its previous
                        // items.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }
                    });
        }
        if (type == PULL_REFRESH) {
            // Sent with no parameters; its result fills data and gridview the same way the
            // limited-time result fills mData.
            HttpEngine.getInstance().doHttp(getActivity(), HttpEngine.RequestMethod.POST,
                    UrlConfig.Commodity.FINDHOTS, null, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = null;
                            try {
                                result = new String(responseBody, "GBK");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject == null) {
                                CommonUtils.showToast("网络异常！");
                                return;
                            }
                            int responseCode = jsonObject.getIntValue("responseCode");
                            switch (responseCode) {
                                case ResponseCode.SUCCESS:
                                    List<Commodity> commodities = JSON.parseArray(
                                            jsonObject.getString("data"), Commodity.class);
                                    data.clear();
                                    data.addAll(commodities);
                                    adapter.notifyDataSetChanged();
                                    break;
                                default:
                                    CommonUtils.showToast(jsonObject.getString("msg"));
                                    break;
                            }
                        }

                        // As with the other requests, a failure leaves the hot grid unchanged and
                        // tells the user nothing.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }
                    });
        }
        if (type == PULL_REFRESH) {
            JSONObject jsonObject = new JSONObject();
            RequestParams requestParams = new RequestParams();
            // The only request that uses page; both callers pass 1.
            jsonObject.put("page", page);
            requestParams.put("data", jsonObject.toString());
            HttpEngine.getInstance().doHttp(getActivity(), HttpEngine.RequestMethod.POST,
                    UrlConfig.Commodity.CAROUSELS, requestParams, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = null;
                            try {
                                result = new String(responseBody, "GBK");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject == null) {
                                CommonUtils.showToast("网络异常！");
                                return;
                            }
                            int responseCode = jsonObject.getIntValue("responseCode");
                            switch (responseCode) {
                                case ResponseCode.SUCCESS:
                                    // Replaces the field rather than refilling it, so
                                    // changeCarousleIndexAndTitle counts dots from the newest list
                                    // while the pager keeps its first set of pages.
                                    carousels = JSON.parseArray(
                                            jsonObject.getString("data"), Carousel.class);
                                    // The banner is built only once, and only from a non-empty
                                    // list, while the fragment still has its activity.
                                    if (!initBanner && carousels.size() > 0 && getActivity() != null) {
                                        initBanner();
                                        initBanner = true;
                                    }
                                    break;
                                default:
                                    CommonUtils.showToast(jsonObject.getString("msg"));
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        }
                    });
        }
    }

    /**
     * Puts the six dots in page order so that an array index equals a pager position.
     */
    private ImageView[] getCarousleIndexs() {
        ImageView[] ivs = new ImageView[]{ivIndex1, ivIndex2, ivIndex3, ivIndex4, ivIndex5, ivIndex6};
        return ivs;
    }

    /**
     * Must run after initBanner has filled views, since it reads views by the indexes of the list
     * passed in; page i receives carousel i's image and click handler.
     */
    private void initCarouselData(List<Carousel> carousels) {
        ImageView[] ivs = getCarousleIndexs();

        // Hides the dots that have no entry. With 4 carousels, i runs over 4 and 5 and hides
        // ivIndex5 and ivIndex6; with six or more, nothing is hidden.
        for (int i = carousels.size(); i < ivs.length; i++) {
            ivs[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < carousels.size(); i++) {
            final Carousel carousel = carousels.get(i);
            if (carousel.getCommodity() != null) {
                // Loads the image at UrlConfig.BASE_URL followed by the entry's pic into page i,
                // replacing the placeholder set in initBanner.
                ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + carousel.getPic(), views.get(i));
            } else {
                ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + carousel.getPic(), views.get(i));
            }
            // A carousel tied to a Commodity opens CommodityDetailsActivity with the commodity id
            // under KeyUtil.KEY_ONE; otherwise WebActivity gets the entry's web URL under the same
            // key.
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carousel.getCommodity() != null) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CommodityDetailsActivity.class);
                        intent.putExtra(KeyUtil.KEY_ONE, carousel.getCommodity().getId());
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra(KeyUtil.KEY_ONE, carousel.getWebUrl());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Sets both grids to two stretched columns with a transparent selector and turns off their
     * focusability. Each grid gets an adapter over data or mData, which stay empty until the
     * responses arrive.
     */
    private void initGridView() {
        gridview.setNumColumns(2);
        gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridview.setSelector(R.color.transparent);
        adapter = new HomeAdapter(getActivity(), data);
        gridview.setAdapter(adapter);
        gridview.setFocusable(false);

        gvTime.setNumColumns(2);
        gvTime.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gvTime.setSelector(R.color.transparent);
        mAdapter = new HomeTimeAdapter(getActivity(), mData);
        gvTime.setAdapter(mAdapter);
        gvTime.setFocusable(false);
    }

    /**
     * Pager pages, one ImageView per carousel in the first non-empty response; filled only by
     * initBanner.
     */
    List<ImageView> views = new ArrayList<>();

    /**
     * Runs at most once. It builds one placeholder page per carousel, attaches the pages to pager,
     * starts the rotation thread, hooks page changes to the dots, and only then loads images and
     * click handlers.
     */
    private void initBanner() {
        for (int i = 0; i < carousels.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Shows R.mipmap.load until initCarouselData starts the real image load for this page.
            iv.setImageResource(R.mipmap.load);
            views.add(iv);
        }
        pager.setAdapter(new MyPagerAdapter(views));

        // Advance the banner every 8 seconds until the fragment is destroyed
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!is_stop_thread) {
                    // The next page wraps to the first after the last; with 3 pages, page 2
                    // gives 3 % 3 = 0. The pages are the views built here, which a later
                    // refresh of carousels does not change. The index travels as Message.what so
                    // that mHandler does the view work.
                    int index = pager.getCurrentItem();
                    index++;
                    mHandler.sendEmptyMessage(index % views.size());
                    try {
                        // The thread sleeps after posting, so the first advance happens almost at
                        // once rather than after 8 seconds. An interrupt only cuts the current
                        // wait short, and the loop goes on.
                        Thread.sleep(8000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

        // Every page change, whether from a swipe or from mHandler's setCurrentItem, repaints the
        // dots for the new position.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeCarousleIndexAndTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initCarouselData(carousels);
    }

    /**
     * Colours the dot at index blue and the other dots, up to the entry count, white. Pages past
     * the sixth have no dot.
     */
    @SuppressWarnings("Duplicates")
    private void changeCarousleIndexAndTitle(int index) {

        ImageView[] ivs = getCarousleIndexs();
        if (index < ivs.length) {
            ivs[index].setImageResource(R.color.blue_color);
        }
        for (int i = 0; i < carousels.size() && i < ivs.length; i++) {
            if (i != index) {
                ivs[i].setImageResource(R.color.white_color);
            }
        }

    }

    /**
     * Receives the page index from the timer thread as msg.what and does the view work on the
     * Looper of the thread that created the fragment. setCurrentItem also fires onPageSelected, so
     * the dots can be painted twice for one index. Returning false lets the Handler run its own
     * handleMessage as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            final int index = msg.what;
            changeCarousleIndexAndTitle(index);
            pager.setCurrentItem(index);

            return false;
        }
    });

    /**
     * Stops the timer loop, which sees the flag only at its next check; that check can come up to
     * 8 seconds later, once the current sleep ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        is_stop_thread = true;
    }

    /**
     * The requests are asynchronous, so the refresh spinner is hidden at once, before any response
     * arrives; each part of the screen updates as its own request completes.
     */
    @Override
    public void onRefresh() {
        doHttpRequest(PULL_REFRESH, 1);

        swipRefresh.setRefreshing(false);
    }

}
