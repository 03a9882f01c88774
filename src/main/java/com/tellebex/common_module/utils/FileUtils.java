/*
 * Copies one file byte for byte in 8 KB chunks and reports success as a boolean instead of
 * throwing.
 */
package com.tellebex.common_module.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying.
 */
public class FileUtils {

    /**
     * Copies the file at srcPath to destPath, replacing it and creating missing parent folders.
     * Returns false when the copy failed.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // The result of mkdirs is ignored; if the folders cannot be made, opening the output fails
        // and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when the copy fails partway, in which case a
        // partial dest file can remain.
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
