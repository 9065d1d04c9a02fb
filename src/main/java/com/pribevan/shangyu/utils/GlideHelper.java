/*
 * Loads images into ImageViews with Glide, sending every call through request. request attaches a
 * WIFI_ONLY header to http(s) URLs and passes any other string to Glide unchanged. The overloads
 * add a placeholder/error drawable and the wifi flag, which defaults to true. loadCircleImage also
 * applies CircleTransform, which crops the bitmap to a centred circle.
 */
package com.pribevan.shangyu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载. 网络图片带 WIFI_ONLY 头(OkHttpStreamFetcher 据此遵守"仅WiFi下载图片"设置)
 */
public class GlideHelper {

    private GlideHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static DrawableTypeRequest<?> request(Context context, String url, boolean wifiOnly) {
        RequestManager manager = Glide.with(context);
        // Null values, local paths and other non-http strings are loaded as plain strings, so they
        // carry no WIFI_ONLY header.
        if (url == null || !url.startsWith("http")) return manager.load(url);
        // The flag is sent as the text "true" or "false".
        return manager.load(new GlideUrl(url, new LazyHeaders.Builder().addHeader("WIFI_ONLY", String.valueOf(wifiOnly)).build()));
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // This overload always requests with the wifi-only flag set and no placeholder.
        request(context, url, true).into(imageView);
    }

    /**
     * @param placeholderRes 占位与失败图, 0 为无
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        loadImage(context, url, imageView, placeholderRes, true);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, boolean wifiOnly) {
        // The same resource is used for both placeholder and error, so a failed load leaves the
        // placeholder image showing.
        request(context, url, wifiOnly).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        // Placeholder and error images are shown as given; only the loaded bitmap passes through
        // CircleTransform.
        request(context, url, true).placeholder(placeholderRes).error(placeholderRes)
                .bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 圆形裁剪
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The square's side is the shorter source edge, and outWidth and outHeight are not
            // used. A 400x300 source therefore gives a 300x300 result.
            int size = Math.min(source.getWidth(), source.getHeight());
            // Reuses a same-sized bitmap from Glide's pool when one is free and allocates a new
            // one otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader samples a centred square cut from the source. For a 400x300 source, the x
            // offset is (400-300)/2 = 50 and the y offset is 0.
            paint.setShader(new BitmapShader(Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size),
                    BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // The centre and the radius are both half the side, so the circle touches all four
            // edges and the corners are left undrawn.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache keys of transformed results, so it must stay unique
            // to this transformation.
            return "GlideHelper.CircleTransform";
        }
    }
}
