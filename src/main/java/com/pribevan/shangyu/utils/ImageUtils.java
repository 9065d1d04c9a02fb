/*
 * Writes a bitmap as a JPEG at quality 90 to the fixed PhotoUtils.photoPath through
 * PhotoUtils.writeJpeg, so every call overwrites the same file.
 */
package com.pribevan.shangyu.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 最近一次 compressBitmap 写出的文件
     */
    public static File tempFile;

    private ImageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 写到 PhotoUtils.photoPath(上传总是从那里取), 失败返回 null
     */
    public static File compressBitmap(Bitmap bitmap, boolean recycle) {
        File file = new File(PhotoUtils.photoPath);
        file.getParentFile().mkdirs();
        boolean ok = PhotoUtils.writeJpeg(bitmap, file, 90);
        // Recycling happens whether or not the write succeeded.
        if (recycle) bitmap.recycle();
        return ok ? file : null;
    }
}
