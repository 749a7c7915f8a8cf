/*
 * A share panel for one commodity. It receives the commodity id through the intent, each row click
 * sends a recommendation link to QQ, WeChat chat or WeChat Moments, and cancel closes the panel.
 * initLayout reads the id, removes the title bar, starts the share SDK and sets the layout, in
 * that order, and onDestroy stops the SDK. The link carries both the commodity id and the
 * signed-in user's open id as recommender.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 获取分享点击事件
 */
public class ShareDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.ll_weixing_py)
    LinearLayout llWeixingPy;
    /**
     * Commodity id from the KEY_ONE extra; if the extra is absent it stays null and the link reads
     * id=null.
     */
    private String id;


    @Override
    protected void aadListenter() {
        tvCancel.setOnClickListener(this);
        llQq.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llWeixingPy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_qq:
                final QQ.ShareParams qqSp = new QQ.ShareParams();
                qqSp.setTitle("我发现了一个好东西推荐给你");
                // Example: id 42 and open id abc give BASE_URL +
                // "Common/shareCommodity?id=42&recommendUserOpenId=abc", and the same string is
                // built for all three targets.
                qqSp.setTitleUrl(UrlConfig.BASE_URL + "Common/shareCommodity"+"?"+"id=" + id +"&"+ "recommendUserOpenId=" + MyApplication.mUser.getOpenId());
                qqSp.setText("点击链接，下载应用，获取积分等大奖，推荐人ID：" + MyApplication.mUser.getOpenId());
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.share(qqSp);
                break;
            case R.id.ll_weixin:
                final Wechat.ShareParams wechat = new Wechat.ShareParams();
                wechat.setTitle("我发现了一个好东西推荐给你");
                wechat.setUrl(UrlConfig.BASE_URL + "Common/shareCommodity"+"?"+"id=" + id +"&"+ "recommendUserOpenId=" + MyApplication.mUser.getOpenId());
                wechat.setText("点击链接，下载应用，获取积分等大奖，推荐人ID：" + MyApplication.mUser.getOpenId());
                wechat.setShareType(Platform.SHARE_WEBPAGE);
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.share(wechat);
                break;
            case R.id.ll_weixing_py:
                final WechatMoments.ShareParams wechatM = new WechatMoments.ShareParams();
                wechatM.setTitle("我发现了一个好东西推荐给你");
                wechatM.setText("点击链接，下载应用，获取积分等大奖，推荐人ID：" + MyApplication.mUser.getOpenId());
                wechatM.setUrl(UrlConfig.BASE_URL + "Common/shareCommodity"+"?"+"id=" + id +"&"+ "recommendUserOpenId=" + MyApplication.mUser.getOpenId());
                wechatM.setShareType(Platform.SHARE_WEBPAGE);
                Platform wxP = ShareSDK.getPlatform(WechatMoments.NAME);
                wxP.share(wechatM);
                break;
        }
    }

    /**
     * Nothing to set up here; the id is read in initLayout instead.
     */
    @Override
    protected void initVariables() {

    }


    @Override
    protected void initLayout() {
        id = getIntent().getStringExtra(KeyUtil.KEY_ONE);

        // requestWindowFeature has to come before setContentView, since Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_share_details);
    }
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
    }
}
