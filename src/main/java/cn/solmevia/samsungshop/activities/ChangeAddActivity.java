/*
 * Edits one consignee entry. The name, phone and address arrive as intent extras and prefill the
 * inputs, and tapping complete posts them with the consignee id and the current user's id. On
 * success the reply is read as a User that replaces the saved user id and MyApplication.mUser, and
 * the screen closes. Otherwise the server message or a network error is toasted.
 */
package cn.solmevia.samsungshop.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class ChangeAddActivity extends BaseActivity {

    @Bind(R.id.iv_return) ImageView ivReturn;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_complete) TextView tvComplete;
    @Bind(R.id.et_name) EditText etName;
    @Bind(R.id.et_tel) EditText etTel;
    @Bind(R.id.et_site) EditText etSite;

    /**
     * Values read from the intent. Only id is sent back, as consigneeId; the request takes the
     * name, phone and address from the inputs, so the user's edits are what get posted.
     */
    private String name;
    private String tel;
    private String addr;
    private String id;

    @Override
    protected void aadListenter() {

        tvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_complete:
                changeSite();
                break;
        }
    }

    private void changeSite() {

        // TextUtils.isEmpty is true for null or empty text, so any blank input stops the request.
        // Text made only of spaces passes.
        if (TextUtils.isEmpty(etName.getText().toString()) || TextUtils.isEmpty(etSite.getText().toString()) || TextUtils.isEmpty(etTel.getText().toString())) {
            CommonUtils.showToast("请输入完整信息");
        } else {

            doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.Consignee.UP_DATA, siteParams());


        }


    }


    private RequestParams siteParams() {

        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        // MyApplication.mUser must be set before this screen submits, because its id is read here.
        jb.put("userId", MyApplication.mUser.getId());
        // id comes from the KEY_FOUR extra and is null when the caller did not pass it.
        jb.put("consigneeId", id);
        jb.put("consigneeName", etName.getText().toString());
        jb.put("consigneeTel", etTel.getText().toString());
        jb.put("consigneeAddr", etSite.getText().toString());
        requestParams.put("data", jb.toString());

        return requestParams;
    }

    @Override
    protected void onRequstResult(int taskId, JSONObject res) {
        // The task id is not checked, so every reply is treated as the answer to the update
        // request.
        super.onRequstResult(taskId, res);
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // The reply data is read as a User and drives both the saved user id and the
                    // global user.
                    User user = JSON.parseObject(res.getString("data"), User.class);


                    String userID = user.getId();
                    ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                    MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                    CommonUtils.showToast("修改完成");
                    finish();
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }


        }
    }

    @Override
    protected void initVariables() {

        initData();
    }

    private void initData() {


        // Extras map as follows: KEY_FOUR to id, KEY_ONE to name, KEY_TOW to phone and KEY_THREE
        // to address. A missing extra leaves its input empty.
        id = getIntent().getStringExtra(KeyUtil.KEY_FOUR);
        name = getIntent().getStringExtra(KeyUtil.KEY_ONE);
        tel = getIntent().getStringExtra(KeyUtil.KEY_TOW);
        addr = getIntent().getStringExtra(KeyUtil.KEY_THREE);
        etName.setText(name);
        etTel.setText(tel);
        etSite.setText(addr);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_add);
    }

}
