/*
 * Lets the signed-in user edit their nickname and send it to the server. initVariables keeps the
 * current nickname and prepares a loading dialog. Tapping the complete text builds a JSON payload,
 * shows the dialog and posts it as request 1. onRequstResult hides the dialog; on success it
 * replaces the global user with the server's copy and closes the screen, and otherwise it toasts
 * the server's message.
 */
package cn.solmevia.samsungshop.activities;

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
import cn.solmevia.samsungshop.views.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class ChangeNickNameActivity extends BaseActivity {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.et_nick_name)
    EditText etNickName;
    private LoadingDialog dialog;
    /**
     * Nickname at screen start, compared against the edit text so that an unchanged name is left
     * out of the request.
     */
    private String name;

    @Override
    protected void aadListenter() {
        tvComplete.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        name = MyApplication.mUser.getNickName();
        dialog = new LoadingDialog();
        dialog.initDialog(this, "正在修改");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    private void submit() {
        dialog.show();
        // onRequstResult does not check request id 1, so it treats any result as the reply to this
        // call.
        doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.User.USER_UPDATE, userParams());
    }

    private RequestParams userParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        // only send the nickname when it was changed and is not blank
        if ((!etNickName.getText().toString().equals(name)&&!"".equals(etNickName.getText().toString().trim()))) {
            jb.put("nickName", etNickName.getText().toString());
        }
        // The id is always sent, so with an unchanged or blank name the data field holds only the
        // id.
        jb.put("id", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        // A null result is treated as a network failure, and the dialog is dismissed on both
        // branches so it never stays open.
        if (res == null) {
            dialog.dissmis();
            CommonUtils.showToast("网络异常！");
        } else {
            dialog.dissmis();
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // The whole user object is replaced from the response, so anything reading
                    // MyApplication.mUser afterwards sees the server's nickname.
                    MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                    finish();
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }
}
