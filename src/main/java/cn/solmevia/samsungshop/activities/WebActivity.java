/*
 * Shows a web page in a WebView, taking the address from the starting intent's KeyUtil.KEY_ONE
 * extra. The page is loaded in aadListenter, which relies on webView already being bound to the
 * view set by initLayout.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.UrlUtils;

/**
 * 加载网页界面
 */

public class WebActivity extends BaseActivity{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void aadListenter() {
        Intent intent = getIntent();
        // The address arrives as the KEY_ONE string extra, the key that other screens in this code
        // also use to pass a single value.
        String url = intent.getStringExtra(KeyUtil.KEY_ONE);
        UrlUtils utils = new UrlUtils();
        //地址不完整时补上 http:// 前缀
        if (true == utils.judgeUrl(url)){
            // A value that judgeUrl accepts is loaded exactly as received.
            webView.loadUrl(url);
        }else{
            webView.loadUrl("http://"+url);
        }
        // JavaScript is switched on through the WebView's shared settings object after the load
        // request has been made.
        webView.getSettings().setJavaScriptEnabled(true);
    }

}
