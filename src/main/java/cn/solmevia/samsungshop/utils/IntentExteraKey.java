/*
 * String keys for Intent extras, so sender and receiver spell each name the same way.
 */
package cn.solmevia.samsungshop.utils;

public class IntentExteraKey {
    public static final String KEY="key";
    public static final String REPLY_ID="reply_id";
    public static final String REPLY_KEY="reply_ley";
    public static final String TYPE="type";
}
