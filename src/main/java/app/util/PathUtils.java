/*
 * Recursive delete helpers for java.io.File paths.
 */
package app.util;

import java.io.File;

public final class PathUtils {
    /** Deletes the file or the directory with everything in it; a null or missing path is left alone. */
    public static void delete(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    /** Empties the directory but keeps it. */
    public static void clearCache(String path) {
        // A path that is not a directory, or cannot be listed, gives null children, and then
        // nothing is deleted.
        File[] children = path == null ? null : new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    private static void deleteFile(File file) {
        // Children are deleted first because File.delete does not remove a non-empty directory;
        // for a plain file listFiles returns null, and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result of delete is not checked, so a file that cannot be removed stays in place
        // with no error raised.
        file.delete();
    }
}
