/*
 * Sums and clears the app's internal cache directory and, only while external storage is mounted,
 * the external cache directory. Both operations walk the directory tree recursively.
 */
package com.eltetix.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小与清除。目录本身保留，只删文件。
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteFiles(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFiles(context.getExternalCacheDir());
        }
    }

    private static long getSize(File file) {
        // A null or missing directory counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when a directory can't be read; that subtree then adds nothing.
        if (children != null) {
            for (File child : children) size += getSize(child);
        }
        return size;
    }

    private static void deleteFiles(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Recursion empties subdirectories but never removes a directory itself.
            if (child.isDirectory()) deleteFiles(child);
            else child.delete();
        }
    }

    private static String formatSize(long size) {
        double kb = size / 1024.0;
        // Under 1024 bytes the result is 0K. For example, 1536 bytes gives 1.50KB and 3,145,728
        // bytes gives 3.00MB.
        if (kb < 1) return "0K";
        DecimalFormat df = new DecimalFormat("0.00");
        if (kb < 1024) return df.format(kb) + "KB";
        double mb = kb / 1024;
        if (mb < 1024) return df.format(mb) + "MB";
        return df.format(mb / 1024) + "GB";
    }
}
