/*
 * Saves an image, given as a URL or a local path, into the app's picture directory and registers
 * it with the media scanner. saveNetworkPicture returns an existing non-http local path unchanged.
 * Otherwise getImage first asks ImageLoader for a bitmap and falls back to a plain HTTP download
 * decoded by BitmapFactory, and saveFile writes the result. Each target file is named "zb_pic_"
 * plus the MD5 of the source plus ".jpeg", so saving the same source again targets the same file.
 * The saveFile variants return "" when nothing over 100 bytes was written.
 */
package com.tellebex.common_module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.tellebex.common_module.helper.FileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.util_lib.bitmap.BitmapSaver;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;

public class ImgFileUtils {
    public static String saveNetworkPicture(Context context, String path) {
        // 本地文件直接返回，不按链接处理
        if (path != null && !path.startsWith("http") && FileUtil.isFileExist(path)) {
            return path;
        }

        // When no bitmap can be obtained, getImage returns null and saveFile returns "".
        Bitmap bitmap = getImage(path);
        return saveFile(context, bitmap, path);
    }

    public static Bitmap getImage(String path) {
        // 先尝试图片加载器，失败再直接下载
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(path);

        if (bitmap == null) {
            byte[] data = readStream(path);
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return bitmap;
    }

    private static byte[] readStream(String path) {
        try {
            // The connect timeout is 5 seconds, and no read timeout is set. Any exception here,
            // including a malformed URL, is caught, and the method returns null, just as it does
            // for a response code other than 200.
            HttpURLConnection conn = (HttpURLConnection) (new URL(path))
                    .openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            InputStream is = conn.getInputStream();
            if (conn.getResponseCode() == 200) {
                return readStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads in 1 KB chunks until read returns -1, closes both streams, and returns every byte
     * collected.
     */
    private static byte[] readStream(InputStream is) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        is.close();
        return bos.toByteArray();
    }

    public static String saveFile(Context context, Bitmap bm, String path) {
        // The default passes sizeLimit = true through to BitmapSaver.saveBitmap.
        return saveFile(context, bm, path, true);
    }

    public static String saveFile(Context context, String path) {
        if (!FileUtil.isFileExist(path)) {
            return "";
        }

        // The destination name is hashed from the source file's name only, not from its full path.
        String save = getFileSavePath(new File(path).getName());
        if (FileUtils.copyFile(path, save) && FileUtil.getFileSize(save) > 100) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{save}, null, null);
        } else {
            save = "";
        }
        return save;
    }

    public static String saveFile(Context context, Bitmap bm, String path, boolean sizeLimit) {
        if (bm == null) {
            return "";
        }

        String destFile = getFileSavePath(path);
        BitmapSaver saver = BitmapSaver.create();
        // path is replaced by the path BitmapSaver reports, and that path, not destFile, is the
        // one checked, scanned and returned.
        path = saver.saveBitmap(destFile, bm, sizeLimit);

        // A file of 100 bytes or less counts as a failed save and yields "". The application
        // context is passed to the scanner so that it does not hold the caller's context.
        if (FileUtil.getFileSize(path) > 100) {
            // 通知图库更新
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{path}, null, null);
        } else {
            path = "";
        }
        return path;
    }

    private static String getFileSavePath(String path) {
        File destFile = new File(FileHelper.getInstance().getPictureDir(), "zb_pic_" +
                MD5EncodeUtil.getMD5Encode(path) + ".jpeg");
        return destFile.getAbsolutePath();
    }
}
