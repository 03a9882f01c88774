/*
 * Resolves and creates the directories the app writes files to, through one shared instance.
 * initialize bases it on the app's external Pictures directory, or on the internal cache directory
 * when external storage is unavailable; getInstance without initialize uses the external storage
 * root. The constructor creates a ".cache" subdirectory, and getTempDir builds on that while
 * getPictureDir uses the public Pictures directory.
 */
package com.tellebex.common_module.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片管理助手类
 */
public class FileHelper {

    /**
     * Root that the cache directory is built under, and the fallback parent for the picture
     * directory.
     */
    private String baseDir;

    /**
     * The ".cache" directory under baseDir, or baseDir itself when that directory could not be
     * created.
     */
    private String cacheDir;

    private static FileHelper sInstance;

    private FileHelper(String baseDir) {
        this.baseDir = baseDir;
        createCacheDir(baseDir);
    }

    public static FileHelper getInstance() {
        if (sInstance == null) {
            // Without initialize, the base directory is the external storage root directory.
            sInstance = new FileHelper(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return sInstance;
    }

    /**
     * Replaces any existing instance, so calling it after getInstance changes the directories
     * later callers get.
     */
    public static void initialize(Context context) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // internal cache fallback.
        String baseDir = file != null ? file.getAbsolutePath() : context.getCacheDir().getAbsolutePath();
        sInstance = new FileHelper(baseDir);
    }

    private void createCacheDir(String baseDir) {
        File file = new File(baseDir, ".cache");

        if (!file.exists()) {
            if (file.mkdirs()) {
                // 创建成功
            } else {
                // 不能新建目录
                cacheDir = baseDir;
                return;
            }
        }

        cacheDir = file.getAbsolutePath();
    }

    /**
     * @return 缓存目录下的 temp 目录
     */
    public String getTempDir() {
        File file = new File(cacheDir, "temp");

        if (!file.exists()) {
            if (!file.mkdirs()) {
                // Returns the path even though the directory could not be created, so callers
                // cannot assume it exists.
                return cacheDir + File.separator + "temp";
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * @return /sdcard/Pictures/zk_pics
     */
    public String getPictureDir() {
        // Uses the public Pictures directory, not baseDir; baseDir is only the fallback parent,
        // which is not created either.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(dir, "zk_pics");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return baseDir + File.separator + "zk_pics";
            }
        }
        return file.getAbsolutePath();
    }
}
