/*
 * Resolves the files behind Uris, picks the app's cache directory, and measures or empties the
 * cache directories. queryDataPath tries a file Uri's own path first, then the MediaStore data
 * column, and finally copies the stream into the directory from getCacheDirPath; getFileFromUri
 * wraps that result as a File. getDiskCacheSize and clearCache walk the application's internal and
 * external cache directories with the recursive helpers sizeOf and deleteContents, and formatSize
 * turns a byte total into a short label.
 */
package com.pribevan.shangyu.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pribevan.shangyu.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件与缓存工具
 */
public class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 缓存目录: 外部存储可用时用外部缓存目录, 否则用内部缓存目录
     */
    public static String getCacheDirPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage reports as mounted, so the
        // internal cache directory is the fallback in both cases.
        if (dir == null) dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * 文件存在时返回其Uri, 否则 null
     */
    public static Uri getImageUri(String path) {
        if (path == null) return null;
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /**
     * Uri 对应的文件路径; 取不到路径的 content Uri 复制到缓存目录
     */
    public static String queryDataPath(Context context, Uri uri) {
        // A file Uri already carries its path, so no content resolver query is made.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            // Only the first row's data column is read; a cursor with no rows leaves path null.
            if (cursor.moveToFirst()) path = cursor.getString(0);
            cursor.close();
        }
        // A queried path is used only if it is readable on disk. Otherwise the content is copied,
        // which covers providers that give no data column or a path the app cannot open.
        if (path != null && new File(path).canRead()) return path;
        // Copy names use the current millisecond and a .jpg suffix whatever the content type, so
        // repeated picks leave separate files in the cache until clearCache runs.
        File copy = new File(getCacheDirPath(context), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // The loop copies in 8 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // Any exception while opening or copying yields null instead of a path.
            e.printStackTrace();
            return null;
        }
    }

    public static File getFileFromUri(Context context, Uri uri) {
        String path = queryDataPath(context, uri);
        return path == null ? null : new File(path);
    }

    public static boolean deleteFile(String path) {
        // Returns false for a null path, a missing file or a file that cannot be deleted; a
        // non-empty directory is not removed.
        return path != null && new File(path).delete();
    }

    /**
     * 缓存总大小(内部与外部缓存目录, 含图片和网页缓存)
     */
    public static long getDiskCacheSize() {
        Context context = AppContext.getInstance();
        // sizeOf counts a null directory as 0, so a missing external cache directory adds nothing.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public static void clearCache() {
        Context context = AppContext.getInstance();
        // Only the contents are removed; the cache directories themselves remain.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String formatSize(long size) {
        // Thresholds are 1024-based and larger units show one decimal: 1536 bytes gives 1.5KB, and
        // 5242880 gives 5.0MB. 1024*1024*1024 still fits in an int.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f);
        return String.format(Locale.CHINA, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    /**
     * Sums regular file lengths recursively; a directory whose listing fails counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete cannot remove a non-empty directory.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
