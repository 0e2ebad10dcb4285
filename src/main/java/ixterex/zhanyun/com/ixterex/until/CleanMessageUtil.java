/*
 * Measures and empties the app's internal cache directory and, when there is one, its external
 * cache directory. getTotalCacheSize adds up file lengths recursively with getFolderSize and
 * formats the total with getFormatSize. clearCache deletes depth first with deleteDirContent, so
 * each directory is emptied before it is deleted itself.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 设置页的缓存：统计并清除应用的内部缓存目录和外部缓存目录（图片缓存、网页缓存都在其中）。
 */
public class CleanMessageUtil {

    /**
     * 缓存总大小，格式如 "0K"、"12.5KB"、"3.2MB"。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and then only the
        // internal cache counts.
        if (externalCache != null) {
            size += getFolderSize(externalCache);
        }
        return getFormatSize(size);
    }

    /**
     * 清除内部和外部缓存目录里的全部内容（目录本身保留）。
     */
    public static void clearCache(Context context) {
        deleteDirContent(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            deleteDirContent(externalCache);
        }
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or an unreadable path, and then nothing is
        // deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirContent(child);
            }
            // Directories are emptied first because File.delete fails on a non-empty directory; a
            // failed delete is ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成可读文本，保留两位小数。
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes, including 0, shows as "0K".
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Example: 12800 bytes is 12.5 KB and shows as "12.50KB".
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps the short decimal form rather than the exact binary
        // expansion, and the value is then rounded half up to two places.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
