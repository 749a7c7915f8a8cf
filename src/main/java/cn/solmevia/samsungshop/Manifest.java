/*
 * Holds one custom permission name as a string constant, nested under a permission class in the
 * shape of Android's Manifest.permission.
 */
package cn.solmevia.samsungshop;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="cn.solmevia.samsungshop.permission.JPUSH_MESSAGE";
    }
}
