/*
 * Sizes and clears the app's internal cache folder and, only when external storage is mounted, its
 * external one. Both public methods walk the folders recursively. The size is summed in bytes and
 * turned into text by getFormatSize.
 */
package com.sydevan.app.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and empties the app's cache folders (internal and, when mounted, external).
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /**
     * The size of the cache folders as text, such as "0K", "12.5KB" or "1.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes everything inside the folder but keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        // A null folder, or one that cannot be listed such as a plain file, ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a folder that still has
            // contents.
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // A file, or any path that listFiles cannot list, counts as its own length.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes shows as "0K".
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 once per step and stops at TB: 1,258,291 bytes are 1228.8 KB, and one
        // more step gives 1.2 MB.
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        // Rounded half up to one decimal, with trailing zeros dropped: 2048 bytes give "2KB" and
        // 12 800 bytes give "12.5KB".
        return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }
}
