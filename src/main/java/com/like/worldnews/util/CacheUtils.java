/*
 * Measures the app's cache directory by adding up file lengths recursively and formats the total
 * in binary units; clearDir walks a path the same way and deletes its files.
 */
package com.like.worldnews.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/*
 * 缓存大小与清理
 */
public class CacheUtils {

    /**
     * 删除目录下的所有文件（保留目录本身，正在使用的缓存目录仍可写入）
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            // Subdirectories are emptied but not removed, because only plain files are deleted.
            if (file.isDirectory()) {
                clearDir(file.getPath());
            } else {
                file.delete();
            }
        }
    }

    /**
     * 缓存目录大小，如 "1.20 MB"
     */
    public static String getCacheSize(Context context) {
        return formatSize(dirSize(context.getCacheDir()));
    }

    private static long dirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which counts as zero.
        if (files == null) return 0;
        for (File file : files) {
            size += file.isDirectory() ? dirSize(file) : file.length();
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) return size + " B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2f KB", size / 1024.0);
        // Each unit step divides by 1024, so 1258291 bytes gives 1258291 / 1048576 ≈ 1.20 MB.
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2f GB", size / (1024.0 * 1024 * 1024));
    }
}
