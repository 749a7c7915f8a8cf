/*
 * Lists the cached user's delivery addresses and lets each row be set as the default or deleted.
 * The adapter reports a row's consignee id through idListener and an action through tagListener,
 * and tagListener posts the matching request. onRequstResult replaces MyApplication.mUser with the
 * returned user and rebuilds the adapter from its consignee list. The add button opens
 * AddAddressActivity, or the login chooser when no user is cached.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnConsigneeListenter;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.DeliveryAddressAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Consignee;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.solmevia.samsungshop.views.NoScrollListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends BaseActivity implements OnConsigneeListenter {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    NoScrollListView listView;
    @Bind(R.id.tv_add_delivery)
    TextView tvAddDelivery;
    private DeliveryAddressAdapter adapter;
    /**
     * Replaced by the cached user's consignee list whenever the adapter is rebuilt. It starts as
     * an empty list, so the field is not null before then.
     */
    private List<Consignee> mData = new ArrayList<>();
    /**
     * Consignee id last reported through idListener and sent by both request builders; null until
     * the adapter reports one.
     */
    private String id;
    /**
     * Request type codes passed to doRequest and matched in onRequstResult to tell the two
     * responses apart.
     */
    private int DefaultType = 1;
    private int DeleteType = 2;

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_delivery_address);
    }

    @Override
    protected void aadListenter() {
        tvAddDelivery.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Building the adapter here means the list is read again each time the screen returns to
        // the front, for example after AddAddressActivity closes. With no user or no consignee
        // list, the list view keeps whatever adapter it already had.
        super.onResume();
        if (MyApplication.mUser != null && MyApplication.mUser.getConsignees() != null) {
            mData = MyApplication.mUser.getConsignees();
            adapter = new DeliveryAddressAdapter(this, mData);
            // The activity registers itself so that row actions come back to tagListener and
            // idListener.
            adapter.setListenter(this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_delivery:
                if (MyApplication.mUser != null) {
                    startActivity(new Intent(this, AddAddressActivity.class));
                } else {
                    startActivity(new Intent(this, ChooseLoginActivity.class));
                    CommonUtils.showToast("请先登录...");
                }
                break;
        }
    }

    //请求回调
    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        // The two branches differ only in the success toast. Each parses the returned user twice,
        // saves its id, caches it and rebuilds the list from its consignees.
        if (type == DefaultType) {
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                        User user = JSON.parseObject(res.getString("data"), User.class);
                        String userID = user.getId();
                        ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                        MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                        CommonUtils.showToast("设置成功");
                        mData = MyApplication.mUser.getConsignees();
                        adapter = new DeliveryAddressAdapter(this, mData);
                        adapter.setListenter(this);
                        listView.setAdapter(adapter);
                        break;
                    default:
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }
        }
        // Not an else. A response carries one type, so at most one of the two branches runs.
        if (type == DeleteType) {
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                        User user = JSON.parseObject(res.getString("data"), User.class);
                        String userID = user.getId();
                        ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                        MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                        CommonUtils.showToast("删除成功");
                        mData = MyApplication.mUser.getConsignees();
                        adapter = new DeliveryAddressAdapter(this, mData);
                        adapter.setListenter(this);
                        listView.setAdapter(adapter);
                        break;
                    default:
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }
        }
    }

    //默认
    private RequestParams defaultParams() {
        // Sends the stored user id with the selected consignee id, wrapped as a JSON string under
        // the key data.
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        jb.put("userId", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        jb.put("consigneeId", id);
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    //删除
    private RequestParams deleteParams() {
        // Same payload as defaultParams; only the URL chosen in tagListener tells the server to
        // delete.
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        jb.put("userId", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        jb.put("consigneeId", id);
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    @Override
    public void tagListener(int tag) {
        // Tag 1 sets the default and tag 2 deletes; any other tag sends nothing. Both use the id
        // stored by idListener, so that call must come first for the intended row.
        if (tag == 1) {
            doRequest(DefaultType, HttpEngine.RequestMethod.POST, UrlConfig.Consignee.DEFAULT_CONSIGNEE, defaultParams());
        }
        if (tag == 2) {
            doRequest(DeleteType, HttpEngine.RequestMethod.POST, UrlConfig.Consignee.DELETE_CONSIGNEE, deleteParams());
        }
    }

    @Override
    public void idListener(String id) {
        this.id = id;
    }

    /**
     * Row details are ignored on this screen.
     */
    @Override
    public void detailsListenter(String name, String tel, String addr) {

    }
}
