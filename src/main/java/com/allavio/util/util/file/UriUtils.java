package com.allavio.util.util.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Between file paths and Uris.
 */
public class UriUtils {

    public static Uri path2Uri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * The file path behind a file:// Uri, or the _data column of a content:// Uri; null when
     * there is none.
     */
    public static String uri2Path(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return null;
    }
}
