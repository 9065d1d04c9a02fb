/*
 * Supplies Glide with a ModelLoader that turns GlideUrl models into InputStreams through
 * OkHttpStreamFetcher. The factory holds one OkHttpClient, by default the client from
 * RetrofitClient, and passes it to each loader it builds. Each loader then passes it to every
 * fetcher it creates.
 */
package com.pribevan.shangyu.network.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.pribevan.shangyu.network.RetrofitClient;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created lazily once with double-checked locking; volatile makes the assigned client
         * visible to other threads.
         */
        private static volatile OkHttpClient sharedClient;
        private OkHttpClient client;

        private static OkHttpClient defaultClient() {
            if (sharedClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = RetrofitClient.getOkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        /**
         * The no-argument constructor, used by CustomGlideModule, reuses the shared client instead
         * of building a new one.
         */
        public OkHttpUrlLoaderFactory() {
            this(defaultClient());
        }

        public OkHttpUrlLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
