/*
 * Shows one commodity's details screen. On start it posts two requests with the id from the
 * launching intent, one for the commodity and one for its first three comments, and onRequstResult
 * routes each reply by its type code. The commodity reply fills the text fields, the banner pager
 * with its indicator dots, the price comparison grid and an HTML description in a WebView, and
 * builds the model-choice popup. The model picked in that popup lives in the application-wide
 * MyApplication.mModel, which the add-to-cart and buy-now requests read. A background thread
 * advances the banner every four seconds through a Handler until onDestroy sets the stop flag, and
 * scroll events fade the title bar and toggle a pinned section row.
 */
package cn.solmevia.samsungshop.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.Listeners.OnScrollListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.CommentAdapter;
import cn.solmevia.samsungshop.adapter.CompareShopsAdapter;
import cn.solmevia.samsungshop.adapter.MyPagerAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Comment;
import cn.solmevia.samsungshop.model.Commodity;
import cn.solmevia.samsungshop.model.Compare;
import cn.solmevia.samsungshop.model.Model;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.views.ListenerScrollView;
import cn.solmevia.samsungshop.views.LoadingDialog;
import cn.solmevia.samsungshop.views.NoScrollGridView;
import cn.solmevia.samsungshop.views.NoScrollListView;
import cn.solmevia.samsungshop.views.PopupSubmitOrdersView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

/**
 * 商品详情
 */
public class CommodityDetailsActivity extends BaseActivity implements OnScrollListener, OnPopupListenter {

    /**
     * Fields are package-private because the generated binder in this package assigns them
     * directly; every id must exist in activity_commodity_details or binding fails.
     */
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.iv_index1)
    ImageView ivIndex1;
    @Bind(R.id.iv_index2)
    ImageView ivIndex2;
    @Bind(R.id.iv_index3)
    ImageView ivIndex3;
    @Bind(R.id.iv_index4)
    ImageView ivIndex4;
    @Bind(R.id.iv_index5)
    ImageView ivIndex5;
    /**
     * Shows the comments held in data through adapter.
     */
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.add_btn)
    TextView addBtn;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.scroll_view)
    ListenerScrollView scrollView;
    @Bind(R.id.tv_details)
    TextView tvDetails;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_inventory)
    TextView tvInventory;
    @Bind(R.id.tv_score)
    TextView tvScore;
    /**
     * This grid shows the price comparison entries in mData, in two columns set in initVariables,
     * not comment counts.
     */
    @Bind(R.id.gv_comment_num)
    NoScrollGridView gvCommentNum;
    /**
     * Renders the cleaned HTML description built in setContent.
     */
    @Bind(R.id.wv_details)
    WebView wvDetails;
    @Bind(R.id.ll_alls)
    LinearLayout llAlls;
    @Bind(R.id.ll_details)
    LinearLayout llDetails;
    /**
     * The sixth dot; getCarousleIndexs lists the dots in order so that dot i matches banner page
     * i.
     */
    @Bind(R.id.iv_index6)
    ImageView ivIndex6;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Filled by popupListener with the selected model's name.
     */
    @Bind(R.id.tv_model)
    TextView tvModel;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_sale_num)
    TextView tvSaleNum;

    /**
     * Shown only while an add-to-cart request runs; each TYPE_ADD outcome in onRequstResult
     * dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * Shown for the initial loads and for buy-now. Any result dismisses it, so it can close before
     * the second of the two initial replies arrives.
     */
    private ProgressDialog loadingDialog;
    /**
     * Commodity id from the intent, set in initData before either request builds its parameters.
     */
    private String id;
    private List<Comment> data = new ArrayList<>();
    /**
     * Same list object as mAdapter holds; updateCompareUI replaces its contents.
     */
    private List<Compare> mData = new ArrayList<>();
    /**
     * Model list from the commodity reply, handed to the popup.
     */
    private List<Model> models = new ArrayList<>();
    /**
     * 获取商品信息
     */
    private int TYPE_ID = 1;
    /**
     * 加入购物车
     */
    private int TYPE_ADD = 2;
    /**
     * 立即购买，加入购物车后跳转
     */
    private static final int TYPE_JION_SHOPPING_CART = 3;
    /**
     * 获取评论信息
     */
    private static final int TYPE_COMMENT = 4;
    private List<Compare> compares = new ArrayList<>();
    /**
     * Null until the TYPE_ID reply arrives, which is why the click handlers check it before use.
     */
    private Commodity commodity;
    private CompareShopsAdapter mAdapter;
    private CommentAdapter adapter;
    /**
     * Created only in the TYPE_ID success branch, so the ll_type click guards on commodity before
     * touching it.
     */
    private PopupSubmitOrdersView submitOrdersView;
    /**
     * Volatile because onDestroy writes it on the main thread while the banner thread reads it in
     * its loop; without it the loop might not see the change.
     */
    private volatile boolean is_stop_thread = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_commodity_details);
    }

    /**
     * Registers this activity as click listener on five views, dispatched by id in onClick, and as
     * the scroll listener feeding onScroll.
     */
    @Override
    protected void aadListenter() {
        addBtn.setOnClickListener(this);
        llType.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        ivShare.setOnClickListener(this);
        llComment.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // The popup and the comments need the commodity, which comes with the details
                // response.
                if (commodity == null) {
                    CommonUtils.showToast("未获到商品信息！");
                    break;
                }
                // Showing the popup and then registering this activity makes popupListener the
                // popup's callback for model choices.
                submitOrdersView.showPopupWindow(CommodityDetailsActivity.this, addBtn);
                submitOrdersView.setListenter(this);
                // Dims the window while the popup is open.
                initPopupBackground();
                break;
            case R.id.ll_comment:
                if (commodity == null) {
                    CommonUtils.showToast("未获到商品信息！");
                    break;
                }
                // AllCommentActivity receives the commodity id under KEY_ONE and the score as a
                // string under KEY_TOW; appending "" converts the number.
                Intent commentIntent = new Intent(this, AllCommentActivity.class);
                commentIntent.putExtra(KeyUtil.KEY_ONE, id);
                commentIntent.putExtra(KeyUtil.KEY_TOW, commodity.getScore() + "");
                startActivity(commentIntent);
                break;
            case R.id.add_btn:
                addShopp();
                break;
            case R.id.tv_pay:
                buyRightNow();
                break;
            case R.id.iv_share:
                // Sharing requires a logged-in user; otherwise the login chooser opens.
                if (MyApplication.mUser != null) {
                    Intent intent = new Intent(this, ShareDetailsActivity.class);
                    intent.putExtra(KeyUtil.KEY_ONE, id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ChooseLoginActivity.class));
                    CommonUtils.showToast("请先登录!");
                }
                break;
        }
    }

    /**
     * 立即购买
     */
    private void buyRightNow() {
        // Login is checked first and returns early. The other checks run in order cart, commodity,
        // model, so only the first missing item is reported.
        if (MyApplication.mUser == null) {
            Intent intent = new Intent(this, ChooseLoginActivity.class);
            startActivity(intent);
            CommonUtils.showToast("请先登录!");
            return;
        }
        if (MyApplication.shoppingCart == null) {
            CommonUtils.showToast("未获取到您的购物车信息！");
        } else if (commodity == null) {
            CommonUtils.showToast("未获到商品信息！");
        } else if (MyApplication.mModel == null) {
            CommonUtils.showToast("请选择型号！");
        } else {
            // Sends the same add-cart payload as addShopp, quantity 1 of the selected model into
            // the current cart. It is tagged TYPE_JION_SHOPPING_CART so that success opens
            // SubmitDetailsActivity instead of showing a toast. It takes the commodity id from the
            // loaded commodity rather than from the intent.
            String cartId = MyApplication.shoppingCart.getId();
            String commodityId = commodity.getId();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", cartId);
            jsonObject.put("commodityId", commodityId);
            jsonObject.put("modelId", MyApplication.mModel.getId());
            jsonObject.put("num", 1);
            RequestParams params = new RequestParams();
            params.put("data", jsonObject.toJSONString());
            doRequest(TYPE_JION_SHOPPING_CART, HttpEngine.RequestMethod.POST,
                    UrlConfig.ShoppingCart.ADD_CART, params);
            // Dismissed by whatever result onRequstResult receives next.
            loadingDialog.show();
        }
    }

    /**
     * 商品加入购物车
     */
    private void addShopp() {
        // Here the model is checked before login, the reverse of buyRightNow, so a logged-out user
        // with no model sees only the model message.
        if (MyApplication.mModel == null) {
            CommonUtils.showToast("请选择型号");
        } else if (MyApplication.mUser == null) {
            Intent intent = new Intent(this, ChooseLoginActivity.class);
            startActivity(intent);
            CommonUtils.showToast("请先登录!");
        } else if (MyApplication.shoppingCart == null) {
            CommonUtils.showToast("未获取到您的购物车信息！");
        } else {
            // Shown before the request so that every TYPE_ADD outcome in onRequstResult has a
            // dialog to dismiss.
            dialog.show();
            doRequest(TYPE_ADD, HttpEngine.RequestMethod.POST,
                    UrlConfig.ShoppingCart.ADD_CART, addCartParams());
        }
    }

    /**
     * 商品加入购物车参数
     */
    private RequestParams addCartParams() {
        // Reads shoppingCart and mModel without null checks; addShopp calls it only after checking
        // both. The body is one form field, data, holding JSON such as
        // {"id":cartId,"commodityId":id,"modelId":modelId,"num":1}.
        JSONObject jb = new JSONObject();
        RequestParams requsestParams = new RequestParams();
        jb.put("id", MyApplication.shoppingCart.getId());
        jb.put("commodityId", id);
        jb.put("modelId", MyApplication.mModel.getId());
        jb.put("num", 1);
        requsestParams.put("data", jb.toString());
        return requsestParams;
    }

    @Override
    protected void initVariables() {
        // Both dialogs must exist before initData, which shows loadingDialog; onRequstResult
        // dismisses both.
        dialog = new LoadingDialog();
        dialog.initDialog(this, "正在加入购物车....");
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // The adapters below are created after the requests are sent. onRequstResult uses adapter
        // and mAdapter, so they must exist before any result is handled.
        initData();
        listView.setFocusable(false);// 把焦点给予父视图
        adapter = new CommentAdapter(this, data);
        listView.setAdapter(adapter);
        // Comparison entries are laid out two per row.
        gvCommentNum.setNumColumns(2);
        mAdapter = new CompareShopsAdapter(this, mData);
        gvCommentNum.setAdapter(mAdapter);
    }

    /**
     * 请求商品信息和商品评论信息
     */
    private void initData() {
        // id must be read before either parameter set is built. Both requests go out together, and
        // their replies may arrive in either order.
        loadingDialog.show();
        id = getIntent().getStringExtra(KeyUtil.KEY_ONE);
        doRequest(TYPE_ID, HttpEngine.RequestMethod.POST,
                UrlConfig.Commodity.FIND_ID, idParams());
        doRequest(TYPE_COMMENT, HttpEngine.RequestMethod.POST,
                UrlConfig.Comment.COMMENT_ID, commentParams());
    }

    /**
     * 商品评论信息参数
     */
    private RequestParams commentParams() {
        // Requests page 1 with 3 comments for this commodity, wrapped as JSON in the data field.
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        jb.put("id", id);
        jb.put("page", 1);
        jb.put("num", 3);
        params.add("data", jb.toString());
        return params;
    }

    /**
     * 商品参数
     */
    private RequestParams idParams() {
        JSONObject jb = new JSONObject();
        RequestParams requsestParams = new RequestParams();
        jb.put("id", id);
        requsestParams.put("data", jb.toString());
        return requsestParams;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        loadingDialog.dismiss();
        if (res == null) {
            if (type == TYPE_ADD) {
                dialog.dissmis();
            }
            CommonUtils.showToast("网络异常！");
        } else {
            // Only responseCode SUCCESS reaches the type branches; any other code shows the
            // server's msg text.
            switch (res.getIntValue("responseCode")) {
                case ResponseCode.SUCCESS:
                    if (type == TYPE_ID) {
                        loadingDialog.dismiss();
                        // Precondition: the reply has a non-empty pics list and a non-null models
                        // list, since get(0) and size() are called on them here and in initBanner.
                        commodity = JSON.parseObject(res.getString("data"), Commodity.class);
                        models = commodity.getModels();
                        submitOrdersView = new PopupSubmitOrdersView(this, models, commodity.getPrice(), commodity.getName(), commodity.getPics().get(0));
                        setContent();
                        initBanner();
                        // The grid starts with the first model's comparison string; choosing a
                        // model later replaces it through popupListener.
                        if (commodity.getModels().size() != 0) {
                            updateCompareUI(commodity.getModels().get(0).getCompareShops());
                        }
                    }
                    if (type == TYPE_ADD) {
                        if (res == null) {
                            return;
                        }
                        dialog.dissmis();
                        // The reply carries the updated cart, which replaces the application-wide
                        // one.
                        MyApplication.shoppingCart = JSON.parseObject(res.getString("data"), ShoppingCart.class);
                        MyApplication.mModel = null;// 加入购物车之后型号设空

                        CommonUtils.showToast("添加成功");
                    }
                    if (type == TYPE_COMMENT) {// 评论
                        List<Comment> comments = JSON.parseArray(res.getString("data"), Comment.class);
                        data.remove(comments);
                        // New comments are appended to the list the adapter shares, then the list
                        // view is redrawn.
                        data.addAll(comments);
                        adapter.notifyDataSetChanged();
                    }
                    if (type == TYPE_JION_SHOPPING_CART) {
                        // If no cart is parsed, the user stays here with a message; otherwise the
                        // order screen opens.
                        MyApplication.shoppingCart = JSON.parseObject(res.getString("data"), ShoppingCart.class);
                        if (MyApplication.shoppingCart == null) {
                            CommonUtils.showToast("未获取到购物车信息！");
                        } else {
                            startActivity(new Intent(this, SubmitDetailsActivity.class));
                        }
                    }
                    break;
                default:
                    if (type == TYPE_ADD) {
                        dialog.dissmis();
                    }
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    /**
     * Turns a space-separated list of alternating name and price tokens into Compare entries and
     * replaces the grid's data. For example, "StoreA 100  StoreB 95" splits into StoreA, 100,
     * StoreB, 95, with the empty piece from the double space dropped, giving (StoreA, 100) and
     * (StoreB, 95). A null string or an odd token count leaves the grid unchanged and shows a
     * message.
     */
    private void updateCompareUI(String compareShops) {
        if (compareShops == null) {
            CommonUtils.showToast("比价信息为空！");
        } else {
            // Splits on single spaces only, so tabs or other whitespace stay inside tokens.
            String[] compareArr = compareShops.split(" ");// 格式：名称 价格 名称 价格 ...
            List<String> tmpArr = new ArrayList<>();
            for (String tmp : compareArr) {
                if (!tmp.trim().isEmpty()) {
                    tmpArr.add(tmp.trim());
                }
            }
            if (tmpArr.size() % 2 != 0) {
                CommonUtils.showToast("后台比价数据格式录入有误！");
            } else {
                List<Compare> compares = new ArrayList<>();
                // Only even i starts an entry, pairing each name with the following token; the
                // size-1 bound keeps i+1 in range.
                for (int i = 0; i < tmpArr.size() - 1; i++) {
                    if (i % 2 == 0) {
                        Compare compare = new Compare();
                        compare.setName(tmpArr.get(i));
                        compare.setPrice(tmpArr.get(i + 1));
                        compares.add(compare);
                    }
                }
                CommonUtils.tag("compares的大小：" + compares.size());
                // Clearing and refilling keeps the same list object that mAdapter holds, so
                // notifyDataSetChanged sees the new entries.
                mData.clear();
                mData.addAll(compares);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressLint({"SetTextI18n", "JavascriptInterface"})
    private void setContent() {
        if (commodity != null) {
            if (commodity.getName() != null) {
                tvName.setText(commodity.getName());
            }
            if ("￥" + String.valueOf(commodity.getPrice()) != null) {
                tvPrice.setText("￥" + String.valueOf(commodity.getPrice()));
            }
            tvSaleNum.setText("销售量:" + commodity.getSaleNum());
            if (String.valueOf(commodity.getInventory()) != null) {
                tvInventory.setText("库存量:" + String.valueOf(commodity.getInventory()));
            }
            if (String.valueOf(commodity.getScore()) != null) {
                // 处理小数位数，四舍五入
                float f = new BigDecimal(commodity.getScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                // For example, a score of 4.25 rounds half up to 4.3 and shows as 好评度:4.3.
                tvScore.setText("好评度:" + f);
            }
            if (String.valueOf(commodity.getCommentNum()) != null) {
                tvNum.setText("评论人数:" + commodity.getCommentNum());
            }

            if (commodity.getContent() != null) {
                // The description is cleaned with Jsoup's relaxed whitelist, which drops script
                // elements while keeping img tags. The click script is appended only after this
                // step.
                String content = Jsoup.clean(commodity.getContent(), Whitelist.relaxed());
                Document doc_Dis = Jsoup.parse(content);
                Elements ele_Img = doc_Dis.getElementsByTag("img");
                if (ele_Img.size() != 0) {
                    for (Element element : ele_Img) {
                        // Each image gets a full-width style, replacing any style attribute it
                        // already had.
                        element.attr("style", "width:100%");
                    }
                }
                wvDetails.getSettings().setJavaScriptEnabled(true);
                // Exposes a JavascriptInterface instance to page scripts under the name
                // imagelistner; the appended script calls its openImage.
                wvDetails.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
                // The appended script gives every img an onclick that passes the image's src to
                // imagelistner.openImage.
                String newHtmlContent = doc_Dis.toString() + "<script>var objs = document.getElementsByTagName('img');for( var i = 0; i < objs.length; i ++ ){   objs[i].onclick=function(){       window.imagelistner.openImage(this.src);   }}</script>";
                wvDetails.loadDataWithBaseURL(null, newHtmlContent, "text/html", "utf-8", null);
                wvDetails.setWebViewClient(new MyWebViewClient());
            }
        }
    }

    /**
     * Sets the window to 0.7 alpha while the popup is open and restores 1 in the popup's dismiss
     * listener. If that listener were replaced, the screen would stay dimmed.
     */
    private void initPopupBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        submitOrdersView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Each override defers to WebViewClient's default behaviour. onPageStarted and onPageFinished
     * also re-enable JavaScript, which setContent already turned on.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

    /**
     * Holds the context used to open ImageActivity when page scripts call openImage.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Only methods with this annotation can be called from page scripts. The fully qualified
         * name is needed because this class's own name shadows the annotation.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // The clicked image's src is passed to ImageActivity under KEY_ONE.
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra(KeyUtil.KEY_ONE, img);
            context.startActivity(intent);
        }

    }

    /**
     * Created as a field, so it is bound to the thread that builds the activity; the banner
     * thread's messages therefore move the pager and dots there. msg.what carries the target page
     * index.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @SuppressLint("NewApi")
        @Override
        public boolean handleMessage(Message msg) {
            int index = msg.what;
            changeCarousleIndexAndTitle(index);
            pager.setCurrentItem(index);
            return false;
        }
    });
    /**
     * Page image views shared by the pager adapter and initCarouselData, indexed the same as
     * commodity.getPics().
     */
    List<ImageView> views = new ArrayList<ImageView>();

    /**
     * Creates one placeholder ImageView per picture and attaches the adapter. It then starts the
     * auto-advance thread, and only then begins loading the real images.
     */
    private void initBanner() {

        for (int i = 0; i < commodity.getPics().size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.mipmap.load);
            views.add(iv);
        }
        pager.setAdapter(new MyPagerAdapter(views));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 每隔4s切换一次轮播图
                while (!is_stop_thread) {
                    int index = pager.getCurrentItem();
                    // Posts the page after the current one, wrapping with the picture count: with
                    // 3 pictures, page 2 goes to (2+1)%3 = 0.
                    mHandler.sendEmptyMessage(++index % commodity.getPics().size());
                    try {
                        // An interruption is only printed and the loop continues, so the stop flag
                        // is the only way to end it.
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with manual swipes as well as the timed changes.
                changeCarousleIndexAndTitle(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initCarouselData(commodity.getPics());
    }

    /**
     * 初始化轮播图图片
     */
    private void initCarouselData(List<String> images) {
        // Hides dots past the picture count, and then loads each picture from BASE_URL plus its
        // path into its page view. For example, 4 pictures hide the dots at indexes 4 and 5, and 6
        // or more pictures hide none.
        ImageView[] ivs = getCarousleIndexs();
        for (int i = images.size(); i < ivs.length; i++) {
            ivs[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < images.size(); i++) {
            String carousel = images.get(i);
            if (carousel != null) {
                ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + carousel, views.get(i));
            } else {
                ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + carousel, views.get(i));
            }
        }
    }

    /**
     * 获取轮播索引
     */
    private ImageView[] getCarousleIndexs() {
        // A new array on each call; its order is what maps a dot index to a page index.
        ImageView[] ivs = {ivIndex1, ivIndex2, ivIndex3, ivIndex4, ivIndex5, ivIndex6};
        return ivs;
    }

    /**
     * 轮播切换时改变索引游标(index从0开始)
     */
    @SuppressLint("NewApi")
    private void changeCarousleIndexAndTitle(int index) {
        ImageView[] ivs = getCarousleIndexs();
        // There are 6 indicator dots, so pages from the seventh on light none. Only dots up to the
        // picture count are reset to white.
        if (index < ivs.length) {
            ivs[index].setImageResource(R.color.blue_color);
        }
        // For index 2 with 4 pictures, dot 2 turns blue and dots 0, 1 and 3 turn white; dots 4 and
        // 5 were hidden by initCarouselData.
        for (int i = 0; i < commodity.getPics().size() && i < ivs.length; i++) {
            if (i != index) {
                ivs[i].setImageResource(R.color.white_color);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner loop ends at its next check, up to 4 seconds after the flag is set. Clearing
        // mModel stops a model chosen here from being used on another commodity's screen.
        is_stop_thread = true;
        MyApplication.mModel = null;//退出或销毁时型号设空
    }

    @Override
    public void onScroll(int scrollY) {

        if (scrollY >= pager.getTop() + pager.getMeasuredHeight() - rlTitle.getMeasuredHeight()) {
            tvDetails.setVisibility(View.VISIBLE);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.blue_color));
        } else if (scrollY <= 0) {
            rlTitle.setBackgroundResource(R.mipmap.details_bg);
        } else {
            tvDetails.setVisibility(View.GONE);
            float persent = scrollY * 1.0f / (pager.getTop() + pager.getMeasuredHeight());
            int color = Color.argb((int) (255 * persent), 20, 41, 160);
            rlTitle.setBackgroundColor(color);
        }
        // Checked separately from the bar: llDetails shows once scrollY reaches the bottom of
        // llAlls minus llDetails's own height.
        if (scrollY >= llAlls.getTop() + llAlls.getMeasuredHeight() - llDetails.getMeasuredHeight()) {
            llDetails.setVisibility(View.VISIBLE);
        } else {
            llDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void popupListener(int tag) {
        if (MyApplication.mModel != null) {
            tvModel.setText("已选型号:" + MyApplication.mModel.getName());
            updateCompareUI(MyApplication.mModel.getCompareShops());
            tvPrice.setText("￥" + String.valueOf(MyApplication.mModel.getPrice()));
        }
    }

}
