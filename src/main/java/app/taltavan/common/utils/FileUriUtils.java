/*
 * Finds the path behind a URI. A file URI gives its own path; any other URI goes to the media
 * store's DATA column.
 */
package app.taltavan.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a file or media URI into the file path it stands for.
 */
public class FileUriUtils {
    /**
     * The path of a file URI, or the path the media store holds for a content URI; null when the
     * URI names no file.
     */
    public static String getRealPath(Context context, Uri uri) {
        // uri must not be null here.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and accepts a null cursor. Any query error ends in
        // the null return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
