/*
 * Takes a phone number handed over by the previous screen, has the user type a new password twice,
 * and registers the account with a POST once both entries pass the checks. A click on the next
 * button runs judge, which validates the input and calls doRequest with request type 1. The reply
 * arrives in onRequstResult. On success it stores the parsed user globally and in preferences,
 * registers a push alias and moves on to the invitation-code screen.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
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
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity {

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
     * Phone number from the intent extra; it stays null when the extra is missing or empty, and is
     * sent as is.
     */
    private String tel;
    private String password;

    @Override
    protected void initVariables() {
        initNum();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_set_password);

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

    private void judge() {
        // The length check runs before the equality check, so a matching four-character pair still
        // gets the length message.
        if (etPassword.getText().toString().length() < 6 || etPassword1.getText().toString().length() < 6) {
            CommonUtils.showToast("请输入6-20位的密码");
            return;
        }
        if (!etPassword.getText().toString().equals(etPassword1.getText().toString())) {
            CommonUtils.showToast("两次密码不一样");
            return;
        }
        // Both fields are equal at this point, so either one could supply the stored password.
        password = etPassword.getText().toString();
        doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.User.USER_REGISTER, registerParams());

    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    User user = JSON.parseObject(res.getString("data"), User.class);
                    MyApplication.mUser = user;
                    // The user's id becomes the push alias and is also saved under KEY_USER_ID,
                    // which is where StartActivity reads it to reload this user on the next
                    // launch.
                    JPushInterface.setAliasAndTags(getApplicationContext(), MyApplication.mUser.getId(), null, null);
                    String userID = user.getId();
                    ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                    startActivity(new Intent(this, InvitationCodeActivity.class));
                    // Finishing here removes this screen, so going back does not return to the
                    // password form.
                    finish();
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    private RequestParams registerParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        // The server receives one form field named data holding a JSON string with the tel and
        // password keys.
        jb.put("tel", tel);
        jb.put("password", password);
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    private void initNum() {
        String telExtra = getIntent().getStringExtra(IntentExteraKey.KEY);
        if (!TextUtils.isEmpty(telExtra)) {
            tel = telExtra;
        }
    }
}
