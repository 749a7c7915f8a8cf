package cn.solmevia.samsungshop.utils;

public class UrlUtils {

    /**
     * True for a full address (http:// or https://), false for a relative path.
     */
    public boolean judgeUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
