package cn.solmevia.samsungshop.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpEngine {

    public enum RequestMethod {
        GET,
        POST
    }

    private static AsyncHttpClient mClient;

    static {
        mClient = new AsyncHttpClient();
        mClient.setTimeout(10000);
    }

    private HttpEngine() {
    }

    public static synchronized AsyncHttpClient getmClient() {
        return mClient;
    }

    public static synchronized HttpEngine getInstance() {
        return new HttpEngine();
    }

    public void doHttp(Context context, RequestMethod requestMethod, String url,
                       RequestParams params, AsyncHttpResponseHandler responseHandle) {

        switch (requestMethod) {
            case GET:
                mClient.get(context, url, params, responseHandle);
                break;

            case POST:
                mClient.post(context, url, params, responseHandle);
                break;
        }
    }

}
