// Stand-in for the BeeCloud payment SDK: there is no billing here, so every payment request
// answers RESULT_FAIL, on a background thread as the SDK does. Nothing makes it answer paid;
// only a test may put a subclass in the private field instance.
package cn.beecloud;

import android.content.Context;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {

    private static BCPay instance;

    protected BCPay() {
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public void reqAliPaymentAsync(String billTitle, int billTotalFee, String billNum,
                                   Map<String, String> optional, final BCCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, "在线支付不可用",
                        "payment is not available in the BeeCloud stand-in", null));
            }
        }).start();
    }
}
