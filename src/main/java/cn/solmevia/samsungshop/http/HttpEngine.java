package cn.solmevia.samsungshop.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Executors;

public class HttpEngine {

    public enum RequestMethod {
        GET,
        POST
    }

    private static AsyncHttpClient mClient;

    static {
        mClient = new AsyncHttpClient();
        mClient.setTimeout(10000);
        // loopj shares one HttpContext among the requests in flight, so one could take another's
        // released connection ("Connection has been shut down"): requests go one at a time.
        mClient.setThreadPool(Executors.newSingleThreadExecutor());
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
