/*
 * Shows the signed-in user's invitation code and lets them share an app download link to QQ,
 * WeChat chat or WeChat Moments. initLayout starts the share SDK before the layout is set,
 * initVariables writes the code into its text view, and onDestroy stops the SDK again. Each icon
 * click builds platform-specific share parameters and hands them to the matching platform. Every
 * path reads MyApplication.mUser, so a user must be signed in before this screen opens.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享应用邀请码
 */
public class ShareActivity extends BaseActivity {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.iv_qq)
    ImageView ivQq;
    @Bind(R.id.iv_weixin_py)
    ImageView ivWeixinPy;

    @Override
    protected void aadListenter() {
        ivQq.setOnClickListener(this);
        ivWeixin.setOnClickListener(this);
        ivWeixinPy.setOnClickListener(this);
    }

    /**
     * Each share link is BASE_URL + "Common/shareApp?code=" + the user's open id. QQ takes the
     * link through setTitleUrl, while both WeChat targets take it through setUrl with the webpage
     * share type.
     */
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_qq:
                final QQ.ShareParams qqSp = new QQ.ShareParams();
                qqSp.setTitle("跟我一起使用优家商城吧");
                qqSp.setTitleUrl(UrlConfig.BASE_URL + "Common/shareApp?code=" + MyApplication.mUser.getOpenId());
                qqSp.setText("下载应用，赢取积分等大礼。邀请码:" + MyApplication.mUser.getOpenId());
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.share(qqSp);
                break;
            case R.id.iv_weixin:
                final Wechat.ShareParams wechat = new Wechat.ShareParams();
                wechat.setTitle("跟我一起使用优家商城吧");
                wechat.setUrl(UrlConfig.BASE_URL + "Common/shareApp?code=" + MyApplication.mUser.getOpenId());
                wechat.setText("下载应用，赢取积分等大礼。邀请码:" + MyApplication.mUser.getOpenId());
                wechat.setShareType(Platform.SHARE_WEBPAGE);
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.share(wechat);
                break;
            case R.id.iv_weixin_py:
                final WechatMoments.ShareParams wechatM = new WechatMoments.ShareParams();
                wechatM.setTitle("跟我一起使用优家商城吧");
                wechatM.setText("下载应用，赢取积分等大礼。邀请码:" + MyApplication.mUser.getOpenId());
                wechatM.setUrl(UrlConfig.BASE_URL + "Common/shareApp?code=" + MyApplication.mUser.getOpenId());
                wechatM.setShareType(Platform.SHARE_WEBPAGE);
                Platform wxP = ShareSDK.getPlatform(WechatMoments.NAME);
                wxP.share(wechatM);
                break;
        }
    }

    @Override
    protected void initVariables() {
            tvCode.setText(String.valueOf(MyApplication.mUser.getOpenId()));
    }

    @Override
    protected void initLayout() {
        // The SDK is started here, before any click can call getPlatform, and is stopped in
        // onDestroy, giving one init and one stop per activity instance.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_share);
    }

    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

}
