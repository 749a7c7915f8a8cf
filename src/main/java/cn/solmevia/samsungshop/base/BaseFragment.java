/*
 * Gives fragments a fixed setup order and a shared HTTP helper. onCreateView inflates the layout
 * through initLayout, binds annotated views with ButterKnife, then calls initVariables and
 * addListener, so subclasses can use bound views in both. doRequest sends a request through
 * HttpEngine and routes each reply back to onRequstResult, tagged with the caller's type code, and
 * subclasses override that hook to handle results.
 */
package cn.solmevia.samsungshop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.http.HttpEngine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to come before initVariables and addListener, because subclasses read the
        // bound view fields in both.
        View view = initLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initVariables();
        addListener();
        return view;
    }


    /**
     * 初始化主题布局
     *
     * @return 布局View
     */
    protected abstract View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 控件添加监听
     */
    protected abstract void addListener();


    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化所有的变量
     */
    protected abstract void initVariables();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references that bind set in onCreateView.
        ButterKnife.unbind(this);
    }


    /**
     * type is passed back unchanged, so one onRequstResult override can tell several kinds of
     * request apart.
     */
    protected void doRequest(final int type, HttpEngine.RequestMethod method, String url, RequestParams params) {
        HttpEngine.getInstance().doHttp(getActivity(), method, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = null;
                try {
                    // The body is decoded as GBK; if that charset is unsupported, the exception is
                    // printed and result stays null.
                    result = new String(responseBody, "GBK");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject = JSON.parseObject(result);
                onRequstResult(type, jsonObject);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure reports null instead of a JSON object, so overrides must check res for
                // null before reading it.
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

}
