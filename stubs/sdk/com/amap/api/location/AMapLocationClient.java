// Stand-in for the AMap location SDK: no device position here. startLocation reports once, on the
// main thread, the province and city of the system property amap.location = "province,city"
// (error code 0); with none set it reports error code 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        final AMapLocation location;
        String setting = System.getProperty("amap.location");
        String[] parts = setting == null ? new String[0] : setting.split(",", 2);
        if (parts.length == 2) {
            location = new AMapLocation(0, null, parts[0].trim(), parts[1].trim());
        } else {
            location = new AMapLocation(12, "no location set (amap.location)", null, null);
        }
        // Posted, so a listener set just after startLocation still gets it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
