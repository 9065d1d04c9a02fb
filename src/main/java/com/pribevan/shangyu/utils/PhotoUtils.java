/*
 * Drives the avatar photo flow. openCamera and openAlbum start external activities, cropImage
 * starts the system crop, and the caller's onActivityResult handles each result. The camera and
 * the crop both write to the single shared file photoPath, which uriOf exposes as a FileProvider
 * Uri from Android 7.0 on. readPictureDegree and rotateBitmap correct EXIF orientation.
 * compressPhoto then downsamples by powers of two and writes a fresh upload file beside its
 * source, which handleUploadedFile deletes after upload; writeJpeg is the JPEG writer shared by
 * all of these.
 */
package com.pribevan.shangyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pribevan.shangyu.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照/相册/裁剪/压缩(头像)
 * 请求码: 拍照 1, 相册 2, 裁剪 3
 */
public class PhotoUtils {

    /**
     * 拍照与裁剪的输出文件
     */
    public static String photoPath = Constants.AppConfig.DCIM_PATH + "/avatar.jpg";

    /**
     * This is the longest-edge limit for compressPhoto. Because sampling steps by powers of two,
     * an image larger than this decodes to a longest side of roughly 400 to 800 pixels.
     */
    private static final int MAX_SIDE = 800;

    private PhotoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 7.0起文件Uri须经 FileProvider(authority: 包名.fileprovider)
     */
    private static Uri uriOf(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static File photoFile() {
        File file = new File(photoPath);
        // Creates the parent folder so that a camera or crop app can write the file.
        file.getParentFile().mkdirs();
        return file;
    }

    public static boolean openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns false instead of throwing when no app handles the intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, photoFile()));
        // The grant flags let the camera app write through a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
        return true;
    }

    public static boolean openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType replaces the data given to the constructor and adds the image MIME type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
        activity.startActivityForResult(intent, 2);
        return true;
    }

    /**
     * EXIF 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag and an unreadable file both end at 0, as do flipped and transposed
            // orientations.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Passing true enables filtering for smoother results; for 90 or 270 degrees the width and
        // height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存到缓存的新文件, 失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap, boolean recycle) {
        // The file is named by the current millisecond in photoPath's folder, so unlike
        // ImageUtils.compressBitmap it does not overwrite photoPath.
        File file = new File(photoFile().getParent(), "photo_" + System.currentTimeMillis() + ".jpg");
        // Quality 100 keeps the most detail. The bitmap is recycled below even if the write
        // failed.
        boolean ok = writeJpeg(bitmap, file, 100);
        if (recycle) bitmap.recycle();
        return ok ? file : null;
    }

    /**
     * This package-private writer is shared with ImageUtils. A false result from compress and an
     * I/O error both return false.
     */
    static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 系统裁剪, 1:1, 输出到 photoPath; 没有裁剪组件时抛 ActivityNotFoundException
     */
    public static void cropImage(Activity activity, File file) {
        // The output always targets photoPath, overwriting any earlier camera shot stored there.
        Uri output = uriOf(activity, photoFile());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(activity, file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // These extras ask the crop activity to leave the bitmap out of the result Intent and
        // write it to EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Intent flags do not cover Uris passed as extras such as EXTRA_OUTPUT, so every activity
        // that can handle the crop intent is granted access to the output Uri explicitly.
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            activity.grantUriPermission(info.activityInfo.packageName, output, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 缩到最长边 MAX_SIDE 并压缩为待上传文件, 没有可压缩的图片时返回 null
     *
     * @param deletable 压缩后删除原图
     */
    public static File compressPhoto(String path, boolean deletable) {
        // A null or missing path returns null before any decoding.
        if (path == null || !new File(path).exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longest side fits. For a 3000x4000 photo, 4000 becomes
        // 2000, then 1000, then 500, so inSampleSize ends at 8. A file that cannot be decoded
        // reports -1 sizes and stays at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // This is the full decode at the chosen sample size; null here means the file is not a
        // decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        // The output gets a timestamped name in the source's folder, so it does not replace the
        // source.
        File file = new File(new File(path).getParent(), "upload_" + System.currentTimeMillis() + ".jpg");
        boolean ok = writeJpeg(bitmap, file, 80);
        bitmap.recycle();
        // The original is deleted only when deletable is true and the write succeeded, so a failed
        // compression keeps it.
        if (deletable && ok) FileUtils.deleteFile(path);
        return ok ? file : null;
    }

    /**
     * 上传成功后删除上传用的压缩文件
     */
    public static void handleUploadedFile(Context context, File file) {
        // context is unused, and a null file is ignored.
        if (file != null) file.delete();
    }
}
