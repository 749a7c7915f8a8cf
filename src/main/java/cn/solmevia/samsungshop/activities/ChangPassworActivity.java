/*
 * Lets the signed-in user set a new password that is typed twice. A tap on the next button reads
 * both inputs, checks them, and posts the stored user id with the first password. On success the
 * reply replaces the saved user id and MyApplication.mUser and closes the screen.
 */
package cn.solmevia.samsungshop.activities;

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
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class ChangPassworActivity extends BaseActivity {

    @Bind(R.id.iv_return) ImageView ivReturn;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.et_password) EditText etPassword;
    @Bind(R.id.et_password1) EditText etPassword1;
    @Bind(R.id.btn_next) Button btnNext;
    /**
     * Copies of the two inputs, taken on each submit. userParams reads password1, so it must be
     * set before that call.
     */
    private String password1;
    private String password2;

    @Override
    protected void aadListenter() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case  R.id.btn_next:
                changePassword();
                break;
        }

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_passwor);
    }

    private void changePassword() {
        password1 = etPassword.getText().toString();
        password2 = etPassword1.getText().toString();

        // Length is checked before equality. So "12345" typed twice gets the length toast, while
        // "123456" with "1234567" gets the mismatch toast.
        if(etPassword.getText().toString().length() >= 6 && etPassword1.getText().toString().length() >= 6) {

            if (!password2.equals(password1)) {
                CommonUtils.showToast("两次密码不一样");
            } else {
                // onRequstResult does not check task id 1 and treats every reply as the answer to
                // this request.
                doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.User.USER_UPDATE, userParams());
            }
        }else{
            CommonUtils.showToast("请输入6-20位的密码");
        }
    }

    private RequestParams userParams() {

        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        // The id comes from ShareReferenceUtils under KEY_USER_ID, not from MyApplication.mUser.
        jb.put("id", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        jb.put("password", password1);
        requestParams.put("data",jb.toString());
        return requestParams;
    }

    @Override
    protected void onRequstResult(int taskId, JSONObject res) {
        super.onRequstResult(taskId, res);

        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // The reply's data is read as a User. Its id is saved under KEY_USER_ID, and
                    // the same JSON is parsed again into the global user.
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
}
