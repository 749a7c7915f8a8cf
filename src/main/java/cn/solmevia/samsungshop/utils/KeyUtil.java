/*
 * Shared key strings, so every place that stores or reads a value under one of these keys uses
 * identical text. Note that KEY_USER_ID's value is key_user.
 */
package cn.solmevia.samsungshop.utils;

public class KeyUtil {
    public static final String KEY_CATEGORY="key_category";
    public static final String KEY_USER_ID="key_user";
    public static final String KEY_ONE="one";
    public static final String KEY_TOW="tow";
    public static final String KEY_THREE="three";
    public static final String KEY_FOUR="four";
    public static final String KEY_FIVE="five";
    public static final String KEY_SIX="six";
}
