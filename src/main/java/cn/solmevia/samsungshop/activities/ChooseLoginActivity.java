/*
 * Signs the user in with a phone number and password, or through a QQ, Weibo or WeChat account via
 * ShareSDK, and then loads their shopping cart. The phone path checks the number and posts the
 * credentials as request 1. The social path asks ShareSDK for the user's profile, and onComplete
 * hands the id, avatar and name to the handler, which also posts them as request 1. On a
 * successful login reply onRequstResult saves the user id, sets the global user and push alias,
 * and issues request 2 for the cart. The cart reply stores the cart and closes the screen.
 * UIHandler messages only drive toasts and log output.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.solmevia.samsungshop.views.LoadingDialog;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class ChooseLoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.iv_weibo)
    ImageView ivWeibo;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    /**
     * Message codes for the ShareSDK UIHandler, handled in handleMessage; they are separate from
     * the request ids passed to doRequest.
     */
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Request id for the cart lookup that follows a successful login.
     */
    private static final int CART_DI = 2;
    private String id;
    private String profile_image_url;
    private String name;
    /**
     * Request id shared by the phone login and the social login, so onRequstResult handles both
     * replies the same way.
     */
    private int type = 1;
    private LoadingDialog dialog;
    private static final int LOGIN_TYPE = 10;
    /**
     * Chosen platform: 1 is Weibo, 2 is QQ and 3 is WeChat. It is set on an icon tap, read by
     * loginParams, and stays 0 until a platform is picked.
     */
    private int login;
    /**
     * Created with no looper, so it runs on the thread that built the activity; this moves the
     * open-login request out of the ShareSDK callback and onto that thread, where the dialog is
     * shown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_TYPE:
                    dialog.show();
                    doRequest(type, HttpEngine.RequestMethod.POST, UrlConfig.User.LOGIN_OPEN, loginParams());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Initialises ShareSDK before the base onCreate, so it is ready before any setup that runs
        // there.
        ShareSDK.initSDK(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void aadListenter() {
        tvRegister.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                logins();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                // Closing this screen means that going back from registration does not return
                // here.
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgerVerifyActivity.class));
                finish();
                break;
            case R.id.iv_qq:
                // login is set before authorize so that loginParams later knows which id key to
                // send.
                login = 2;
                authorize(new QQ(this));
                break;
            case R.id.iv_weibo:
                login = 1;
                authorize(new SinaWeibo(this));
                break;
            case R.id.iv_weixin:
                login = 3;
                authorize(new Wechat(this));
                break;
        }
    }

    private void logins() {
        // Only the length is checked, so any text of exactly 11 characters is accepted as a phone
        // number.
        if (etTel.getText().toString().length() != 11) {
            CommonUtils.showToast("请输入真确的手机号");
        } else {
            dialog.show();
            doRequest(type, HttpEngine.RequestMethod.POST, UrlConfig.User.USER_LOGIN, telLoginParams());
        }
    }

    private RequestParams telLoginParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        jb.put("tel", etTel.getText().toString());
        jb.put("password", etPassword.getText().toString());
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    private void authorize(Platform plat) {
        // A platform that is already valid and has a stored user id skips ShareSDK entirely. It
        // only toasts and posts MSG_LOGIN, which just logs, so this path sends no login request.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        plat.setPlatformActionListener(this);
        // SSO is turned off before showUser(null), which asks ShareSDK for the current user's
        // profile; the results come back through onComplete, onError or onCancel on this listener.
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Only forwards the platform name as a MSG_LOGIN message; userId and userInfo are not used.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void initVariables() {
        dialog = new LoadingDialog();
        dialog.initDialog(this, "正在登录...");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_choose_login);
    }

    @Override
    protected void onDestroy() {
        //结束登录页面时，停止所有的授权
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
        // The profile fields are read from the platform's stored data rather than from the
        // userInfo map, and kept in fields for loginParams to use.
        id = platform.getDb().getUserId();
        profile_image_url = platform.getDb().getUserIcon();
        name = platform.getDb().getUserName();
        //将获取的用户信息传递到服务器，存储
        handler.sendEmptyMessage(LOGIN_TYPE);
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // Both login replies arrive with type 1, and the dialog is hidden before the outcome is
        // known.
        if (type == this.type) {
            dialog.dissmis();
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else {
                int responseCode = res.getIntValue("responseCode");
                switch (responseCode) {
                    case ResponseCode.SUCCESS:
                        User user = JSON.parseObject(res.getString("data"), User.class);
                        String userID = user.getId();
                        // The id is saved to shared preferences before the cart request because
                        // cartParams reads it back from there.
                        ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                        MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                        // Sets the user id as this device's JPush alias.
                        JPushInterface.setAliasAndTags(getApplicationContext(), MyApplication.mUser.getId(), null, null);
                        doRequest(CART_DI, HttpEngine.RequestMethod.POST, UrlConfig.ShoppingCart.CART_ID, cartParams());
                        break;
                    default:
                        CommonUtils.showToast(res.getString("msg"));
                        break;
                }
            }
        }
        // Any non-null cart reply is stored without checking its response code, and then the
        // screen closes. A null cart reply leaves the screen open with the dialog already hidden.
        if (type == CART_DI && res != null) {
            MyApplication.shoppingCart = JSON.parseObject(res.getString("data"), ShoppingCart.class);
            CommonUtils.showToast("登录成功");
            this.finish();
        }
    }

    private RequestParams cartParams() {
        JSONObject jb = new JSONObject();
        RequestParams requsestParams = new RequestParams();
        jb.put("userId", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        requsestParams.put("data", jb.toString());
        return requsestParams;
    }

    private RequestParams loginParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        // Exactly one id key is added when login is 1, 2 or 3; while login is still 0, only photo
        // and nickName are sent.
        if (login == 1) {
            jb.put("weibo_id", id);
        }
        if (login == 2) {
            jb.put("qq_id", id);
        }
        if (login == 3) {
            jb.put("weixin_id", id);
        }
        jb.put("photo", profile_image_url);
        jb.put("nickName", name);
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                //取消授权
                Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, "授权成功，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
            case MSG_USERID_FOUND: {
                Toast.makeText(this, "应用已授权，请点击退出取消授权...", Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                System.out.println("---------------");
            }
            break;
        }
        return false;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Only failures of the user-info request are reported to the UI, but the stack trace is
        // printed for any action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // As in onError, only a cancelled user-info request produces the cancel toast.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }
}
