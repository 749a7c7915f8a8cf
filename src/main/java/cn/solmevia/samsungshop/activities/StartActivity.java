/*
 * A splash screen that, when a user id was saved by an earlier login, reloads that user and their
 * shopping cart into global state, then after three seconds opens either the guide or the main
 * screen. initVariables fires the two POST requests and schedules the timer task, and
 * onRequstResult tells the replies apart by the request type passed to doRequest. The timer and
 * task are instance fields created when the activity object is constructed, so they exist before
 * initVariables schedules them. Navigation does not wait for the requests to finish.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {


    private String userId;
    /**
     * Request type tags, 1 for the user lookup and 2 for the cart, matched in onRequstResult; they
     * must stay distinct.
     */
    private int cartType=2;
    private int userType = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void aadListenter() {

    }

    protected void initVariables() {
        getUserData();
        // The task runs once, 3000 ms later, on the Timer's own thread rather than the main
        // thread.
        timer.schedule(task, 3*1000);
        JPushInterface.resumePush(getApplicationContext());
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before its three seconds opens no next screen.
        timer.cancel();
    }

    private Timer timer = new Timer();
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            jumpActivity();
        }
    };


    private void jumpActivity() {
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int code = info.versionCode;
            // first launch of this version code shows the guide
            String result = ShareReferenceUtils.getValue(String.valueOf(code));
            // Example: with versionCode 7, key "7" is absent on first launch, so "7" is stored and
            // the guide opens. Later launches of version 7 find the key and go to MainActivity,
            // and a new version code shows the guide again.
            if (result == null) {
                ShareReferenceUtils.putValue(String.valueOf(code), String.valueOf(code));
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getUserData() {
        userId = ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID);
        if (!TextUtils.isEmpty(userId)) {
            doRequest(userType, HttpEngine.RequestMethod.POST, UrlConfig.User.FIND_USER, userParams());
            doRequest(cartType, HttpEngine.RequestMethod.POST, UrlConfig.ShoppingCart.CART_ID, cartParams());
        }
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        if (type == userType) {
            // A missing reply or data field leaves MyApplication.mUser as it was, and the alias
            // below is then set from that existing user if there is one.
            if (res != null && res.getString("data") != null) {
                MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
            }
            if (MyApplication.mUser != null) {
                JPushInterface.setAliasAndTags(getApplicationContext(), MyApplication.mUser.getId(), null, null);
            }
        }
        if (type == cartType) {
            if (res != null && res.getString("data") != null) {
                MyApplication.shoppingCart = JSON.parseObject(res.getString("data"), ShoppingCart.class);
            }
        }
    }

    private RequestParams userParams() {
        JSONObject jb = new JSONObject();
        RequestParams requsestParams = new RequestParams();
        jb.put("id", userId);
        requsestParams.put("data", jb.toString());
        return requsestParams;
    }

    private RequestParams cartParams() {
        JSONObject jb = new JSONObject();
        RequestParams requsestParams = new RequestParams();
        jb.put("userId", userId);
        requsestParams.put("data", jb.toString());
        return requsestParams;
    }
}
