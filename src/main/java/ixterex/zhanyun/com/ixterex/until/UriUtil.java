/*
 * Turns a file or content Uri into a local path that the caller can open as a File. A plain path
 * or file Uri returns its own path. For a content Uri it first tries to find a real path: document
 * Uris go through their provider's document id, and other Uris use the media DATA column. When
 * that gives nothing readable, it streams the content into cacheDir/uri_files and returns the path
 * of the copy. Any other scheme gives null.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册/文件选择器返回的 Uri 转成本地文件路径。
 * 能从媒体库查到真实路径时直接返回；查不到（新系统、云端文件等）时把内容复制到缓存目录，返回副本路径。
 */
public class UriUtil {
    private static final String TAG = "UriUtil";

    /**
     * @return 文件路径；uri 为空或内容读不出来时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path, so a string such as "/sdcard/a.jpg"
        // parsed as a Uri comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else {
            path = queryDataColumn(context, uri, null, null);
        }
        // The resolved path is used only if this process can actually read it; an empty or
        // unreadable path falls through to the copy.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Handles three document authorities. It returns null for any other authority and for ids it
     * cannot parse, which makes getPath fall back to copying.
     */
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // primary:DCIM/xxx.jpg
            String[] split = docId.split(":");
            // Only the "primary" volume is mapped to the external storage directory; ids for any
            // other volume return null.
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            if (docId.startsWith("raw:")) {
                // The path follows the four-character "raw:" prefix, so "raw:/storage/x.pdf"
                // becomes "/storage/x.pdf".
                return docId.substring(4);
            }
            // A numeric id is appended to the public downloads Uri and resolved through the DATA
            // column; a non-numeric id ends in null through NumberFormatException.
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // image:123
            String[] split = docId.split(":");
            // An id such as "image:123" is split into a media type and a row id, and the row is
            // looked up by _id in that type's table; an unknown type gives null.
            if (split.length == 2) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        }
        return null;
    }

    /**
     * Returns the DATA column of the first row. It gives null when the cursor is null or empty,
     * the column is absent, or the query throws, and the cursor is closed in every case.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "query data column failed: " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The copy is named after the provider's display name, or "uri_" plus the current millis when
     * there is none. A later copy with the same display name replaces the earlier file.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = "uri_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), "uri_files");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Replacing slashes keeps the file directly inside uri_files, so "a/b.jpg" is stored as
        // "a_b.jpg".
        File file = new File(dir, name.replace('/', '_'));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null for some providers, and that case gives null instead
            // of an empty file.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "copy failed: " + uri, e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME from the first row, with the same null handling and
     * cursor closing as queryDataColumn.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "query display name failed: " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
