/*
 * Converts bitmaps to Base64 text and back. Encoding compresses the bitmap to JPEG, so
 * transparency is lost, and returns an empty string for a null bitmap or null if the compression
 * I/O fails. Decoding strips a JPEG or PNG data-URL prefix if present, decodes the rest, and
 * returns null for empty input or on failure.
 */
package com.tellebex.common_module.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 文 件 名: BitmapToBase64
 */
@SuppressWarnings("unused")
public class BitmapToBase64 {
    
    /**
     * 将bitmap转换成base64字符串
     *
     * @return base64 字符串
     */
    public static String bitmapToBase64(Bitmap bit) {
        if (bit == null) {
            return "";
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 is the maximum, trading output size for fidelity.
            bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 将base64字符串转换成bitmap
     *
     * @return bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String splitBase64;
        // This prefix is 23 characters long, so substring(23) starts at the first Base64
        // character.
        if (base64.startsWith("data:image/jpeg;base64,")) {
            splitBase64 = base64.substring(23);
        } else {
            splitBase64 = base64;
        }
        // Checked against the original string; the PNG prefix is 22 characters long. Data URLs of
        // other types are passed on with their prefix still attached.
        if (base64.startsWith("data:image/png;base64,")) {
            splitBase64 = base64.substring(22);
        }
        try {
            byte[] bytes = Base64.decode(splitBase64, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
