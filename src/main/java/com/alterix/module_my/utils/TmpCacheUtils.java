/*
 * Reports and clears the app's temporary storage, made up of the picture directory, the temp
 * directory and the Glide photo cache. getTmpCacheSize sums the three sizes with the recursive
 * getFolderSize and turns the total into a short label. deleteTmpCache removes the same three
 * locations.
 */
package com.alterix.module_my.utils;

import android.content.Context;

import com.tellebex.common_module.helper.FileHelper;

import java.io.File;

import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.util_lib.file.FileUtil;

public class TmpCacheUtils {

    public static String getTmpCacheSize(Context context) {
        long folderSize = getFolderSize(new File(FileHelper.getInstance().getPictureDir())) +
                getFolderSize(new File(FileHelper.getInstance().getTempDir())) +
                getFolderSize(GlideApp.getPhotoCacheDir(context));
        // Units switch at 1024 and at 1024*1024 bytes; for example, 1536 bytes gives "1.50KB" and
        // 3145728 gives "3.00MB".
        if(folderSize < 1024L) {
            return String.format("%dB", folderSize);
        }
        if(folderSize < 1024L * 1024L) {
            return String.format("%.2fKB", folderSize / 1024.0F);
        }
        return String.format("%.2fMB", folderSize / 1024.0F / 1024.0F);
    }

    public static void deleteTmpCache(Context context) {
        FileUtil.deleteFile(FileHelper.getInstance().getPictureDir());
        FileUtil.deleteFile(FileHelper.getInstance().getTempDir());
        File photoCacheDir = GlideApp.getPhotoCacheDir(context);
        // The Glide cache directory is deleted only when it is not null; the other two paths are
        // passed on unconditionally.
        if(photoCacheDir != null) {
            FileUtil.deleteFile(photoCacheDir.getAbsolutePath());
        }
    }

    /**
     * 递归获取缓存文件夹 大小
     * @param file  文件夹
     */
    public static long getFolderSize(File file) {
        // Returns 0 for a null or missing path, and the file's own size when given a plain file.
        // Directories are summed by recursing into their subdirectories.
        long size = 0;
        if(file == null || !file.exists()) {
            return size;
        }

        if(!file.isDirectory()) {
            return FileUtil.getFileSize(file.getAbsolutePath());
        }
        File[] children = file.listFiles();
        for(File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : FileUtil.getFileSize(child.getAbsolutePath());
        }
        return size;
    }
}
