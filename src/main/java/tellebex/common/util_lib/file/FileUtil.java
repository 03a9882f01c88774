/*
 * File helpers on java.io.File keyed by path: existence, length, and depth-first recursive
 * deletion.
 */
package tellebex.common.util_lib.file;

import java.io.File;

/** File checks and deletion by path. */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Size in bytes, 0 when the file does not exist. */
    public static long getFileSize(String path) {
        // A null path throws here, unlike in isFileExist.
        return new File(path).length();
    }

    /** Deletes the file, or the directory with everything in it. */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, and that ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Runs only after the children are deleted, because File.delete fails on a non-empty
        // directory; its result is ignored.
        file.delete();
    }
}
