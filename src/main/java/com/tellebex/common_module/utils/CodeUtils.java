/*
 * Renders a string as a black-on-white QR code bitmap. createCode asks the multi-format writer for
 * a matrix with UTF-8 text, the lowest error-correction level and no quiet zone. deleteWhite then
 * crops the matrix to the code's enclosing rectangle and adds its own margin, and the pixels are
 * copied into an ARGB bitmap. Because of this cropping, the bitmap's size usually differs from the
 * requested width and height.
 */
package com.tellebex.common_module.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import tellebex.common.util_lib.java.TextUtil;

public class CodeUtils {
    
    
    public static Bitmap createCode(String url, int width, int height) {
        if (TextUtil.isEmpty(url)) {
            return null;
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 0);
            matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            matrix = deleteWhite(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // Pixels are row-major: index i*width + j holds column j of row i, and BitMatrix.get takes
        // x first, then y.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int i = 0; i < matrixHeight; i++) {
            for (int j = 0; j < matrixWidth; j++) {
                if (matrix.get(j, i)) {
                    pixels[i * matrixWidth + j] = 0xff000000;
                } else {
                    pixels[i * matrixWidth + j] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
    
    // Crops the white border and adds a small margin around the code
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The enclosing rectangle gives the left, top, width and height of the dark region.
        int[] rec = matrix.getEnclosingRectangle();
        int pxWidth = rec[2];
        int pxHeight = rec[3];
        // The margin is one 24th of the width, at least 1. A 240 by 240 code gets 10 on each side
        // and becomes 260 by 260; the height margin uses the same width-derived value.
        int pxWith = Math.max(1, pxWidth / 24);
        BitMatrix resultMatrix = new BitMatrix(pxWidth + pxWith * 2, pxHeight + pxWith * 2);
        // Marks every cell light before the dark cells are copied in at the margin offset.
        resultMatrix.clear();
        for (int i = 0; i < pxWidth; i++) {
            for (int j = 0; j < pxHeight; j++) {
                if (matrix.get(rec[0] + i, rec[1] + j)) {
                    resultMatrix.set(i + pxWith, j + pxWith);
                }
            }
        }
        return resultMatrix;
    }
    
}
