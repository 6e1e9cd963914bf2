/*
 * Measures and empties the app's cache folders. Sizes are summed by walking the folder tree
 * recursively, then turned into a one-decimal string with a B, KB, MB or GB suffix, and deletion
 * walks the same tree. The external cache is counted and cleared only when external storage
 * reports MEDIA_MOUNTED.
 */
package com.belvavan.dirver.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小计算与清除
 */
public class DataCleanManager {
    /**
     * 获取缓存大小（内部缓存 + 外部缓存）
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存（内部缓存 + 外部缓存）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件或文件夹
     * @param filePath 路径
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        // A directory is emptied first because File.delete does not remove a non-empty folder. The
        // final delete then removes the path itself, whether it is a file or a folder.
        if (file.isDirectory()) {
            deleteDir(file);
        }
        file.delete();
    }

    /** 删除文件夹内的全部内容 */
    private static void deleteDir(File dir) {
        // Removes everything inside dir, depth first, so each subfolder is already empty when
        // delete is called on it. dir itself is kept, so clearAllCache leaves the cache folders in
        // place. A null or non-directory argument is ignored.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // A null or missing path counts as 0, a plain file counts as its length, and a folder
        // counts as the sum of its children.
        if (file == null || !file.exists()) {
            return size;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** 格式化大小：B、KB、MB、GB */
    private static String getFormatSize(double size) {
        // The thresholds are powers of 1024. For example, 512 bytes gives "512.0B" because size is
        // a double, 1536 bytes gives 1.5 and so "1.5KB", and 5242880 bytes gives "5.0MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    private static String round(double value) {
        // Going through Double.toString keeps the short decimal form, so 2.25 rounds half up to
        // "2.3". new BigDecimal(double) would hold the exact binary value, which for some inputs
        // lies just below the halfway point and would round down.
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
