package cn.solmevia.samsungshop.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.http.HttpEngine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as BaseFragment: the layout, then the bound views, then variables and
        // listeners, which both use the bound fields.
        initLayout();
        ButterKnife.bind(this);
        initVariables();
        aadListenter();
        // The back arrow of the title bar closes the screen. It has its own listener, so
        // subclasses that override onClick are not affected.
        View back = findViewById(R.id.iv_return);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 初始化布局，子类在这里调用setContentView
     */
    protected abstract void initLayout();

    /**
     * 初始化所有的变量
     */
    protected abstract void initVariables();

    /**
     * 控件添加监听
     */
    protected abstract void aadListenter();

    /**
     * Empty by default, so a subclass overrides it only if it registers itself as a click
     * listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The type given here is passed back unchanged to onRequstResult, so one activity can tell its
     * requests apart.
     */
    protected void doRequest(final int type, HttpEngine.RequestMethod method, String url, RequestParams params) {
        HttpEngine.getInstance().doHttp(this, method, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = null;
                try {
                    // The response body is decoded as GBK, not UTF-8, before it is parsed as JSON.
                    result = new String(responseBody, "GBK");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject = JSON.parseObject(result);
                onRequstResult(type, jsonObject);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure arrives as a null result, so subclasses treat null as a network
                // error.
                onRequstResult(type, null);
            }
        });
    }

    /**
     * 请求返回信息
     *
     * @param type 请求控制码
     * @param res  返回信息
     */
    protected void onRequstResult(int type, JSONObject res) {
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInputFromWindow(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
