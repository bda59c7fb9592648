/*
 * Maps a Uri to a filesystem path string by its scheme.
 */
package com.beldeno.jjb.helper.update;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把下载管理器/内容提供者返回的 Uri 转成文件路径
 */
public class GetAlbumImageUrl {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                // An empty cursor, or a provider without the DATA column, falls through to
                // uri.getPath() below instead of returning null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // A failed query, for example one blocked by a missing permission, gives null
                // rather than the Uri path.
                return null;
            }
        }
        // Other schemes, and content Uris without a DATA value, return the Uri's path part, which
        // need not be a real file.
        return uri.getPath();
    }
}
