/*
 * Lets a user send an invitation code to the server along with the current user's id. A tap on the
 * complete button checks the text, shows the loading dialog and posts the request. onRequstResult
 * closes the dialog and then reports a network error, or on success stores the returned user and
 * closes the screen, or shows the server's message. initVariables must build the dialog before any
 * tap, since setCode and onRequstResult both use it.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.EditText;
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
import cn.solmevia.samsungshop.views.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class InvitationCodeActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    private LoadingDialog loadingDialog;

    @Override
    protected void aadListenter() {
        tvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_complete:
                setCode();
                break;
        }
    }

    private void setCode() {
        String inviteCode = etCode.getText().toString().trim();
        // A trimmed code shorter than six characters gets a toast and no request: "12345" is
        // refused, while " 123456 " trims to six characters and is sent.
        if (inviteCode.length() < 6) {
            CommonUtils.showToast("请输入正确的邀请码！");
        } else {
            loadingDialog.show();
            doRequest(1, HttpEngine.RequestMethod.POST,
                    UrlConfig.Code.CODE, codeParams());
        }
    }

    /**
     * Both values go into one JSON object, which is sent as the form field data.
     * MyApplication.mUser must be set when this runs, because its id is read here.
     */
    private RequestParams codeParams() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        jb.put("userId", MyApplication.mUser.getId());
        jb.put("inviteUserOpenId", etCode.getText().toString().trim());
        params.add("data", jb.toString());
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        loadingDialog.dissmis();
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // The parsed user replaces the global one, and its id is stored under
                    // KEY_USER_ID through ShareReferenceUtils. The screen closes only in this
                    // case.
                    User user = JSON.parseObject(res.getString("data"), User.class);
                    MyApplication.mUser = user;
                    String userID = user.getId();
                    ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                    CommonUtils.showToast("注册成功！");
                    finish();
                    break;

                default:
                    // Any other code shows the msg text and leaves the screen open.
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    @Override
    protected void initVariables() {
        loadingDialog = new LoadingDialog();
        loadingDialog.initDialog(this, "验证中...");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invitation_code);
    }

}
