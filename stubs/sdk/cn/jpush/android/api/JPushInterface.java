// Stand-in for the JPush client SDK: no push service here; the calls keep state, and the alias
// set for the signed-in user can be read back through getAlias().
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean pushing;
    private static boolean resumed;
    private static volatile String alias;
    private static volatile Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        pushing = true;
    }

    public static void resumePush(Context context) {
        pushing = true;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    // Not in the SDK: the alias last set.
    public static String getAlias() {
        return alias;
    }
}
