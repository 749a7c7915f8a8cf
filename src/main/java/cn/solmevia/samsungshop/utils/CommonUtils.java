/*
 * Keeps one static Context for showing short toasts, and logs debug text under the tag
 * samsungshop; init must run before showToast, which uses the stored context.
 */
package cn.solmevia.samsungshop.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class CommonUtils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void tag(String text) {
        Log.d("samsungshop", String.valueOf(text));
    }
}
