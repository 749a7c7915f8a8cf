/*
 * Sizes, deletes and formats cached files: getFolderSize adds up file lengths down the tree,
 * deleteFolderFile removes it children first, and getFormatSizes turns a byte count into a
 * two-decimal KB, MB or GB string.
 */
package cn.solmevia.samsungshop.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小和清除
 */
public class DataCleanManager {

    /**
     * Size in bytes of a file or of everything under a folder; 0 when it does not exist.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        // listFiles gives null when the folder cannot be read, which then counts as 0 bytes.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes everything under the path, and the path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Each child is removed together with its own path, so a folder is already
                    // empty when delete is called on it, as File.delete needs.
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * 格式化单位
     */
    public static String getFormatSizes(double size) {
        double kiloByte = size / 1024;
        // Under 1024 bytes, 0 included, shows as 0K; e.g. 2079 bytes is 2079 / 1024 = 2.0302,
        // rounded half up to 2.03KB.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
