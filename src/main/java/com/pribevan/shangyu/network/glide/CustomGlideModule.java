/*
 * Glide module that routes the loading of GlideUrl models to InputStreams through OkHttpUrlLoader,
 * so image requests use the OkHttp client held by its factory. applyOptions leaves Glide's
 * defaults unchanged.
 */
package com.pribevan.shangyu.network.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class CustomGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }
}
