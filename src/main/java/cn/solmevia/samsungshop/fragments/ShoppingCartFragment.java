/*
 * Shows the global shopping cart in a list and keeps its total price in step with which items are
 * selected. It also lets the user update quantities, delete items and submit the selection.
 * Selection and delete state live in static fields of ShoppingCartAdapter, which both this
 * fragment and the adapter read and change. Each change that touches the server goes through
 * doRequest with one of three type codes. The matching onRequstResult branch then takes the
 * returned cart as the new MyApplication.shoppingCart and refreshes the list or moves on to order
 * details.
 */
package cn.solmevia.samsungshop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.SubmitDetailsActivity;
import cn.solmevia.samsungshop.adapter.ShoppingCartAdapter;
import cn.solmevia.samsungshop.base.BaseFragment;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.views.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartAdapter.OnShoppingCartListener {

    /**
     * Request type codes: passed to doRequest and switched on in onRequstResult to decide what to
     * do with a successful response.
     */
    private static final int UPDATE_BUY_INFO = 1;
    private static final int REMOVE_BUY_INFO = 2;
    private static final int COMMIT = 3;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    //商品列表
    @Bind(R.id.list_view)
    ListView listView;

    //确认详情
    @Bind(R.id.tv_submit_details)
    TextView tvSubmitDetails;

    //总价
    @Bind(R.id.tv_all)
    TextView tvAll;

    //全选
    @Bind(R.id.ll_all)
    LinearLayout llAll;

    //全选图标
    @Bind(R.id.iv_all)
    ImageView ivAll;

    //管理
    @Bind(R.id.tv_manage)
    TextView tvManage;

    //栏结算栏
    @Bind(R.id.ll_hurdle)
    LinearLayout llHurdle;


    private ShoppingCartAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * This same list object is handed to the adapter, so it must be refilled in place with clear
     * and addAll, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<CoBuyInfo> mData = new ArrayList<CoBuyInfo>();

    //记录选择全选时状态,默认为全选
    private boolean isClickSelectAll = true;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        return view;
    }

    @Override
    protected void initVariables() {
        // Adapter callbacks (updateBuyInfo, onSelect) come back to this fragment; initVariables
        // must run before any of them or setShoppingCart, since they use adapter and
        // loadingDialog.
        adapter = new ShoppingCartAdapter(getActivity(), mData);
        adapter.setOnShoppingCartListener(this);
        listView.setAdapter(adapter);
        //处理对话框
        loadingDialog = new LoadingDialog();
        loadingDialog.initDialog(getActivity(), "处理中...");
    }


    /**
     * 设置购物车
     */
    private void setShoppingCart() {
        if (MyApplication.shoppingCart != null) {
            mData.clear();
            mData.addAll(MyApplication.shoppingCart.getBuyInfos());
            adapter.notifyDataSetChanged();
            //数据变更,更新选择ID
            for (CoBuyInfo coBuyInfo : MyApplication.shoppingCart.getBuyInfos()) {
                if (!ShoppingCartAdapter.selectIds.contains(coBuyInfo.getId())) {
                    ShoppingCartAdapter.selectIds.add(coBuyInfo.getId());
                }

            }
            updatePrice();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the global cart each time the fragment is shown, so changes made elsewhere
        // appear, and all items are selected again.
        setShoppingCart();
    }

    @Override
    protected void addListener() {
        tvSubmitDetails.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //管理
            case R.id.tv_manage:
                if (MyApplication.shoppingCart != null) {

                    //处理上一次的管理
                    if (ShoppingCartAdapter.isDelete) {
                        // Leaving delete mode sends the removal request for the ids the adapter
                        // collected before the flag flips back.
                        removeBuyInfo();
                    }
                    // The adapter reads this static flag when drawing rows, hence the
                    // notifyDataSetChanged in both branches.
                    ShoppingCartAdapter.isDelete = !ShoppingCartAdapter.isDelete;
                    if (ShoppingCartAdapter.isDelete) {
                        // INVISIBLE hides the checkout bar while keeping its space, so the list
                        // does not resize in delete mode.
                        llHurdle.setVisibility(View.INVISIBLE);
                        tvManage.setText("删除");
                        adapter.notifyDataSetChanged();
                        CommonUtils.showToast("再次点击即可切换到管理状态！");
                    } else {
                        llHurdle.setVisibility(View.VISIBLE);
                        tvManage.setText("管理");
                        adapter.notifyDataSetChanged();
                        CommonUtils.showToast("再次点击即可切换到删除状态！");
                    }
                }
                break;

            //全选
            case R.id.ll_all:
                if (MyApplication.shoppingCart != null) {
                    // Starts true, so the first click deselects everything by clearing selectIds,
                    // and the next click selects all cart items again.
                    isClickSelectAll = !isClickSelectAll;
                    if (!isClickSelectAll) {
                        ivAll.setImageResource(R.mipmap.selected_no_icon);
                        ShoppingCartAdapter.selectIds.clear();
                    } else {
                        ivAll.setImageResource(R.mipmap.selected_icon);
                        for (CoBuyInfo coBuyInfo : MyApplication.shoppingCart.getBuyInfos()) {
                            if (!ShoppingCartAdapter.selectIds.contains(coBuyInfo.getId())) {
                                ShoppingCartAdapter.selectIds.add(coBuyInfo.getId());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //计算价格
                    updatePrice();
                }
                break;

            //提交订单
            case R.id.tv_submit_details:
                commit();
                break;

        }
    }

    /**
     * 提交
     */
    private void commit() {

        if (MyApplication.shoppingCart == null) {
            CommonUtils.showToast("购物车信息获取失败，请尝试重启应用！");
            return;
        }

        // Nothing is sent when no item is selected.
        if (ShoppingCartAdapter.selectIds.size() == 0) {
            CommonUtils.showToast("请至少选择一件商品！");
            return;
        }

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", MyApplication.shoppingCart.getId());
        String commodityIds = "";
        for (CoBuyInfo coBuyInfo : MyApplication.shoppingCart.getBuyInfos()) {

            if (ShoppingCartAdapter.selectIds.contains(coBuyInfo.getId())) {
                // Builds a string that starts with a comma; selected commodities with ids a and b
                // give ",a,b".
                commodityIds += "," + coBuyInfo.getCommodity().getId();
            }
        }
        jsonObject.put("commodityIds", commodityIds);
        params.put("data", jsonObject.toJSONString());
        doRequest(COMMIT, HttpEngine.RequestMethod.POST,
                UrlConfig.ShoppingCart.SHOPPING_COMMIT, params);
        // The dialog is closed in onRequstResult whatever the outcome.
        loadingDialog.show();
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // Dismissed first, so the dialog closes on network failure, server error and success
        // alike.
        loadingDialog.dissmis();
        if (res == null) {
            CommonUtils.showToast("网络异常");
        } else {
            if (res.getIntValue("responseCode") == ResponseCode.SUCCESS) {
                // Any successful response, commit included, replaces the global cart with the cart
                // returned in data.
                MyApplication.shoppingCart = JSON.parseObject(res.getString("data"), ShoppingCart.class);
                switch (type) {
                    case UPDATE_BUY_INFO://更新
                    case REMOVE_BUY_INFO://删除
                        mData.clear();
                        mData.addAll(MyApplication.shoppingCart.getBuyInfos());
                        adapter.notifyDataSetChanged();
                        updatePrice();
                        break;

                    case COMMIT://提交
                        // After a successful submit, order details open in a new activity; the
                        // cart list here is not refilled.
                        startActivity(new Intent(getActivity(), SubmitDetailsActivity.class));
                        break;

                }
            } else {
                // On a non-success code the server's msg is shown and the cart is left unchanged.
                CommonUtils.showToast(res.getString("msg"));
            }
        }
    }

    /**
     * 更新购物车中商品数量
     */
    @Override
    public void updateBuyInfo(String commodityId, int num) {
        ShoppingCart shoppingCart = MyApplication.shoppingCart;
        if (shoppingCart != null) {

            // Changes the local quantity of every entry with that commodity id before the request;
            // if the request fails, the local value stays changed.
            for (CoBuyInfo coBuyInfo : shoppingCart.getBuyInfos()) {
                if (coBuyInfo.getCommodity().getId().equals(commodityId)) {
                    coBuyInfo.setNum(num);
                }
            }

            loadingDialog.show();

            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", shoppingCart.getId());
            jsonObject.put("commodityId", commodityId);
            jsonObject.put("num", num);
            params.put("data", jsonObject.toJSONString());
            // The price is recalculated only when the response arrives, from the cart the server
            // returns.
            doRequest(UPDATE_BUY_INFO, HttpEngine.RequestMethod.POST,
                    UrlConfig.ShoppingCart.UP_DATA, params);
        }
    }

    /**
     * 删除购物车中商品
     */
    private void removeBuyInfo() {

        // With no ids marked for removal, no dialog is shown and no request is sent.
        if (MyApplication.shoppingCart == null || ShoppingCartAdapter.removeIds.size() == 0) {
            return;
        }

        //商品ID
        List<String> tmp = new ArrayList<String>();
        for (CoBuyInfo coBuyInfo : MyApplication.shoppingCart.getBuyInfos()) {
            if (ShoppingCartAdapter.removeIds.contains(coBuyInfo.getId())) {
                tmp.add(coBuyInfo.getCommodity().getId());
            }
        }

        String commodityIds = "";
        // Same comma-prefixed format as in commit, for example ",a,b".
        for (String id : tmp) {
            commodityIds += "," + id;
        }

        loadingDialog.show();

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", MyApplication.shoppingCart.getId());
        jsonObject.put("commodityIds", commodityIds);
        params.put("data", jsonObject.toJSONString());
        doRequest(REMOVE_BUY_INFO, HttpEngine.RequestMethod.POST,
                UrlConfig.ShoppingCart.REMOVE_INFO, params);
    }

    /**
     * 选择购物车中商品
     */
    @Override
    public void onSelect(List<String> seletedIds) {
        // The list from the adapter is not read here, because the price comes from the static
        // selectIds.
        if (MyApplication.shoppingCart != null) {
            updatePrice();

        }
    }

    /**
     * 计算总价
     */
    private void updatePrice() {
        if (MyApplication.shoppingCart == null) {
            return;
        }
        // Sums in hundredths (cents) as an int, so float rounding errors do not pile up across
        // items.
        int totalPrice = 0;
        for (CoBuyInfo coBuyInfo : MyApplication.shoppingCart.getBuyInfos()) {
            if (ShoppingCartAdapter.selectIds.contains(coBuyInfo.getId())) {
                // Each unit price is rounded to cents before multiplying; 19.99 gives
                // round(1998.9999...) = 1999, and with num 2 adds 3998.
                totalPrice += Math.round(coBuyInfo.getModel().getPrice() * 100.0F) * coBuyInfo.getNum();
            }
        }
        // Converts back to a decimal for display; 3998 shows as ￥39.98, and no selection shows
        // ￥0.0.
        tvAll.setText("￥" + (float) totalPrice / 100);
        // Each price update also posts a plain string event on the default EventBus.
        EventBus.getDefault().post("test");
    }
}
