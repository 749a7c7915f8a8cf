// Stand-in for the BeeCloud payment SDK: no bill is ever paid, so a bill asked for by id is
// answered as that bill, unpaid, on a background thread.
package cn.beecloud;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCQueryBillResult;

public class BCQuery {

    private static BCQuery instance;

    public static synchronized BCQuery getInstance() {
        if (instance == null) {
            instance = new BCQuery();
        }
        return instance;
    }

    public void queryBillByIDAsync(final String id, final BCCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCQueryBillResult(0, "OK", null, new BCBillOrder(id)));
            }
        }).start();
    }
}
