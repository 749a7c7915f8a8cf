/*
 * Wraps one private SharedPreferences file for string values and keeps a single Editor created in
 * init. init must run first, which MyApplication.onCreate does; before that, both fields are null.
 * putValue commits synchronously, and getValue returns null for a key that was never stored.
 */
package cn.solmevia.samsungshop.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareReferenceUtils {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("cn.solmevia.jitashuo", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void putValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static String getValue(String key) {
        return sharedPreferences.getString(key, null);
    }
}
