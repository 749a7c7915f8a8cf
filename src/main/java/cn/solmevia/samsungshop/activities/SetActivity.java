/*
 * Settings screen: it shows how much a cache folder holds and can empty it, opens the about
 * screen, reports that no update exists and logs the user out. onCreate starts ShareSDK and
 * onDestroy stops it; in between, logOut uses it to drop any QQ, Sina Weibo or WeChat account.
 * initVariables fills the static file and path that the clear action later reads, so clearing
 * depends on that having run first.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.DataCleanManager;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;

public class SetActivity extends BaseActivity implements PlatformActionListener{

    /**
     * Request type whose successful reply data is passed to CommonUtils.tag; replies of other
     * types are only checked for errors.
     */
    private static final int APP_TYPE = 5;
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_log_out)
    RelativeLayout tvLogOut;
    @Bind(R.id.tv_data_sizs)
    TextView tvDataSizs;
    @Bind(R.id.ll_clear)
    LinearLayout llClear;
    @Bind(R.id.ll_up_data)
    LinearLayout llUpData;
    @Bind(R.id.ll_in_regard_to)
    LinearLayout llInRegardTo;
    /**
     * Static, so shared by every instance; initData sets both and the clear action reads them.
     */
    private static File file;
    private static String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

    @Override
    protected void aadListenter() {
        tvLogOut.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llUpData.setOnClickListener(this);
        llInRegardTo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear:
                // The folder is emptied and then measured again, so the label shows what is left.
                DataCleanManager.deleteFolderFile(path, true);
                tvDataSizs.setText(String.valueOf(DataCleanManager.getFormatSizes(DataCleanManager.getFolderSize(file))));
                break;
            case R.id.ll_up_data:
                upData();
                break;
            case R.id.ll_in_regard_to:
                startActivity(new Intent(SetActivity.this, AboutPrepActivity.class));
                break;
            case R.id.tv_log_out:
                logOut();
                break;
        }
    }

    /**
     * No update check is made; the user is only told there is no update.
     */
    private void upData() {
        CommonUtils.showToast("暂时没有更新!");

    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // BaseActivity's handling runs first; a null reply is then reported as a network error.
        super.onRequstResult(type, res);
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    if (type == APP_TYPE)
                    CommonUtils.tag(res.getString("data"));
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    private void logOut() {
        // The stored accounts of all three platforms are removed whether or not a user is logged
        // in to the app.
        Platform qq = ShareSDK.getPlatform(SetActivity.this, QQ.NAME);
        if (qq.isValid())
            qq.removeAccount();
        Platform sinaWeibo = ShareSDK.getPlatform(SetActivity.this, SinaWeibo.NAME);
        if (sinaWeibo.isValid())
            sinaWeibo.removeAccount();
        Platform wechat = ShareSDK.getPlatform(SetActivity.this, Wechat.NAME);
        if (wechat.isValid())
            wechat.removeAccount();
        // The listeners are attached after the removals, and all three callbacks in this class are
        // empty.
        qq.setPlatformActionListener(this);
        sinaWeibo.setPlatformActionListener(this);
        wechat.setPlatformActionListener(this);

        /**
         * 清除本地数据
         */
        if (MyApplication.mUser == null) {
            CommonUtils.showToast("请先登录");
        } else {
            // The saved user id is overwritten with an empty string, and the user and the cart
            // held in MyApplication are dropped.
            ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, "");
            MyApplication.mUser = null;
            MyApplication.shoppingCart = null;
            CommonUtils.showToast("退出成功");
        }
    }


    @Override
    protected void initVariables() {
        initData();
    }

    private void initData() {
        // the folder MyApplication gives the image cache
        file = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "YouJa/cache");
        path = file.getPath();
        // The formatted size is shown as soon as the screen opens.
        tvDataSizs.setText(String.valueOf(DataCleanManager.getFormatSizes(DataCleanManager.getFolderSize(file))));

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_set);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
