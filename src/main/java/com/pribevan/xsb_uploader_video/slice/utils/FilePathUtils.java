package com.pribevan.xsb_uploader_video.slice.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;

public class FilePathUtils {

    /**
     * file:// 取路径，content:// 查 _data 列，都取不到时返回 defaultPath
     */
    public static String getFilePathByUriNotEmpty(Context context, Uri uri, String defaultPath) {
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            path = query(context, uri, MediaStore.MediaColumns.DATA);
        }
        return TextUtils.isEmpty(path) ? defaultPath : path;
    }

    public static String getFileName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return uri.getLastPathSegment();
    }

    public static long getFileSize(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String size = query(context, uri, OpenableColumns.SIZE);
            // A missing size gives 0, and non-numeric text makes parseLong throw.
            return TextUtils.isEmpty(size) ? 0 : Long.parseLong(size);
        }
        // File.length gives 0 when no file exists at the path.
        return uri.getPath() == null ? 0 : new File(uri.getPath()).length();
    }

    /**
     * Returns null on a null or empty cursor, a null value, or any exception; the cursor closes
     * either way.
     */
    private static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
