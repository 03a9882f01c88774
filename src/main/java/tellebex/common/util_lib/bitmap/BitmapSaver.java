/*
 * Compresses a bitmap to JPEG in memory, optionally lowering quality to fit a size cap, then
 * writes the bytes to the path and creates missing parent directories; exceptions are printed and
 * not rethrown.
 */
package tellebex.common.util_lib.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Writes a bitmap to a file as JPEG. */
public class BitmapSaver {

    /** With sizeLimit the JPEG quality is lowered in steps of 10 until the data is at most 1 MB. */
    private static final int MAX_BYTES = 1024 * 1024;

    public static BitmapSaver create() {
        return new BitmapSaver();
    }

    public String saveBitmap(String filePath, Bitmap bitmap) {
        return saveBitmap(filePath, bitmap, false);
    }

    /**
     * Returns filePath whether or not the write worked; callers check the file on disk.
     */
    public String saveBitmap(String filePath, Bitmap bitmap, boolean sizeLimit) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            // Compressing into memory first lets the size be checked before anything is written to
            // disk.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Quality goes 100, 90, … and stops at 10 even if the data is still over the cap. For
            // example, 2.5 MB at 100, then 1.4 MB at 90, then 0.9 MB at 80 means three
            // compressions and a file written at 80.
            while (sizeLimit && out.size() > MAX_BYTES && quality > 10) {
                quality -= 10;
                // reset empties the buffer so each attempt starts from zero bytes instead of
                // appending to the last one.
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }
}
