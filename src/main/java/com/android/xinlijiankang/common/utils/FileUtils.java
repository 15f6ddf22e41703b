/*
 * Turns a picked Uri into a file path that ordinary file code can open, copying content-provider
 * data into the app's cache directory when the uri has no direct path.
 */
package com.android.xinlijiankang.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private FileUtils() {
    }

    /**
     * Android 10 分区存储：content:// 的文件复制到缓存目录后返回其路径，其它uri返回uri的路径。复制失败返回null
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // The display name is only used as the cache file name; the cursor is closed by
        // try-with-resources, and a null cursor leaves the name unset.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // Two picks with the same display name share one cache file, the later copy replacing the
        // earlier.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
