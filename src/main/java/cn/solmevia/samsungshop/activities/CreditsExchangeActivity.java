/*
 * Screen where a logged-in user asks to exchange points, entering an amount and an account. On
 * setup it shows the current score and caps the amount field at that score. Tapping complete
 * validates the inputs, shows a loading dialog and posts the request through doRequest with type
 * 1. onRequstResult closes the dialog and, on success, replaces the cached user with the server's
 * copy and finishes. The shared MyApplication.mUser is read for the score and rewritten after a
 * success.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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

import cz.msebera.android.httpclient.util.TextUtils;

public class CreditsExchangeActivity extends BaseActivity {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.et_integral)
    EditText etIntegral;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    /**
     * Created in initVariables. It is shown before the request in submit and dismissed first thing
     * in onRequstResult, whatever the outcome.
     */
    private LoadingDialog dialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_credits_exchange);
    }

    @Override
    protected void initVariables() {
        // With no user cached, initScore does nothing: no score is shown and the amount field gets
        // no cap.
        initScore();
        dialog = new LoadingDialog();
        dialog.initDialog(this, "正在申请...");
    }

    private void initScore() {
        if (MyApplication.mUser != null) {
            //显示积分总量
            tvIntegral.setText("当前积分量:" + MyApplication.mUser.getScore());
            // A zero score only warns; the screen stays open and submit rejects the request later.
            if (MyApplication.mUser.getScore() == 0) {
                CommonUtils.showToast("没有积分兑换");
            }
            //当兑换的积分量大于总量时
            etIntegral.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = etIntegral.getText().toString();
                    // Example: with a score of 300, typing 450 gives 450 > 300, so the field is
                    // reset to 300. That setText runs this watcher again, and because 300 is not
                    // greater than 300 it stops there. An empty field is skipped before parsing.
                    if (!TextUtils.isEmpty(text) && Integer.parseInt(text) > MyApplication.mUser.getScore()) {
                        etIntegral.setText(String.valueOf(MyApplication.mUser.getScore()));
                    }
                }
            });
        }
    }

    @Override
    protected void aadListenter() {
        tvComplete.setOnClickListener(this);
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

    /**
     * Checks run in order. No user opens the login chooser, and a zero score or an empty account
     * or amount only warns. The request is sent only when all checks pass.
     */
    private void submit() {
        if (MyApplication.mUser == null) {
            startActivity(new Intent(this, ChooseLoginActivity.class));
            CommonUtils.showToast("请先登录!");
        } else if (MyApplication.mUser.getScore() == 0) {
            CommonUtils.showToast("没有积分兑换");
        } else if(TextUtils.isEmpty(etAccount.getText().toString())||TextUtils.isEmpty(etIntegral.getText().toString())){
            CommonUtils.showToast("请输入完整信息");
        }else {
            dialog.show();
            doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.ApplyScore.APPLYSCORE, applyParams());
        }
    }

    //提交请求参数
    private RequestParams applyParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        // The user id comes from stored preferences, not from MyApplication.mUser, and the amount
        // is sent as the typed string.
        jb.put("userId", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        jb.put("alipay", etAccount.getText().toString());
        jb.put("score", etIntegral.getText().toString());
        // The fields travel as one JSON string under the single form key data.
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    //提交请求返回
    @Override
    protected void onRequstResult(int type, JSONObject res) {
        dialog.dissmis();
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // The response data is parsed twice: one copy supplies the id saved to
                    // preferences, and the other becomes the cached user.
                    User user = JSON.parseObject(res.getString("data"), User.class);
                    String userID = user.getId();
                    ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID,userID);
                    MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                    finish();
                    CommonUtils.showToast("积分兑换申请成功！");
                    break;
                default:
                    // Any other code shows the server's msg and keeps the screen open.
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }
}
