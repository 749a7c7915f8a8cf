/*
 * Resets a user's password after identifying the account by phone number. On setup it reads the
 * number from the launching intent and posts a TYPE_USER lookup, whose success stores the user's
 * id in userId, the preferences and MyApplication.mUser. Tapping next checks the two password
 * fields and posts a TYPE_PASSWORD update carrying that id and the new password. A successful
 * update refreshes the cached user and closes the screen. The update depends on the lookup having
 * finished, since userId stays null until then.
 */
package cn.solmevia.samsungshop.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.solmevia.samsungshop.utils.IntentExteraKey;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

/**
 * 忘记密码并且修改
 */
public class ForgerPasswordActivity extends BaseActivity {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password1)
    EditText etPassword1;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * Phone number used by the lookup; null when the intent had no non-empty extra.
     */
    private String tel;
    /**
     * Set in judge before the update is sent, though passwordParams reads the field text rather
     * than this value.
     */
    private String password;
    /**
     * The id of the user found by the phone number; null until that lookup succeeds.
     */
    private String userId;
    /**
     * Request type codes that tell onRequstResult which request a response belongs to.
     */
    private static final int TYPE_PASSWORD = 1;
    private static final int TYPE_USER = 2;

    @Override
    protected void initVariables() {
        initNum();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_forger_password);
    }

    @Override
    protected void aadListenter() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                judge();
                break;
        }
    }
    private void judge(){
        // Both fields must have at least 6 characters and then must match exactly. For example,
        // 123456 and 123457 pass the length check but fail the comparison.
        if (etPassword.getText().toString().length() < 6 || etPassword1.getText().toString().length() < 6){
            CommonUtils.showToast("请输入6-20位的密码");
        }else if(!etPassword.getText().toString().equals(etPassword1.getText().toString())){
            CommonUtils.showToast("两次密码不一样");
        }else{
            password=etPassword.getText().toString();
            doRequest(TYPE_PASSWORD, HttpEngine.RequestMethod.POST, UrlConfig.User.USER_UPDATE, passwordParams());
        }
    }

    //请求回调
    @Override
    protected void onRequstResult(int type, JSONObject res) {
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    //提交密码类型回调
                    if (type == TYPE_PASSWORD) {
                        User user = JSON.parseObject(res.getString("data"), User.class);
                        String userID = user.getId();
                        ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                        MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                        CommonUtils.showToast("修改完成");
                        finish();
                    }
                    //手机号码类型
                    if (type == TYPE_USER) {
                        User user = JSON.parseObject(res.getString("data"), User.class);
                        String userID = user.getId();
                        // Keeps the id for passwordParams, so the update request cannot name the
                        // account before this runs.
                        userId = userID;
                        ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                        MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                    }
                    break;
                // Any failure code, for either request, shows the server's msg and closes the
                // screen.
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    finish();
                    break;
            }
        }
    }

    //提交数据
    private RequestParams passwordParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        jb.put("id", userId);
        jb.put("password", etPassword.getText().toString());
        requestParams.put("data", jb.toString());
        return requestParams;
    }
    //手机号码请求参数
    private void initNum() {
        // IntentExteraKey.KEY must carry the phone number when this screen is launched.
        String telExtra = getIntent().getStringExtra(IntentExteraKey.KEY);
        if (!TextUtils.isEmpty(telExtra)) {
            tel = telExtra;
        }
        // The lookup is sent even when no number was found, with tel left null.
        doRequest(TYPE_USER, HttpEngine.RequestMethod.POST, UrlConfig.User.FIND_BY_TEL, telParams());
    }

    //电话号码提交数据封装
    private RequestParams telParams() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        jb.put("tel", tel);
        params.put("data", jb.toString());
        return params;
    }
}
