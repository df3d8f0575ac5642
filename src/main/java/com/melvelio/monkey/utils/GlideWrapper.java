/*
 * Builds one Glide load through a small fluent object: with() wraps the Glide request manager,
 * load() picks the source, the option methods collect RequestOptions, and into() applies them and
 * starts the load.
 */
package com.melvelio.monkey.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide with its request options chained on the request: with(context).load(path).error(id)
 * ... .into(imageView).
 */
public final class GlideWrapper {

    private GlideWrapper() {
    }

    public static GlideRequest with(Context context) {
        return new GlideRequest(Glide.with(context));
    }

    public static final class GlideRequest {

        private final RequestManager requestManager;
        /**
         * Stays null until load() is called, so load() must come before into(); a second load()
         * replaces the first source.
         */
        private RequestBuilder<Drawable> requestBuilder;
        /**
         * Options collect here apart from the source and are applied only in into(), so they may
         * be chained before or after load().
         */
        private RequestOptions options = new RequestOptions();

        private GlideRequest(RequestManager requestManager) {
            this.requestManager = requestManager;
        }

        public GlideRequest load(String string) {
            requestBuilder = requestManager.load(string);
            return this;
        }

        public GlideRequest load(File file) {
            requestBuilder = requestManager.load(file);
            return this;
        }

        public GlideRequest error(int resourceId) {
            options = options.error(resourceId);
            return this;
        }

        public GlideRequest placeholder(int resourceId) {
            options = options.placeholder(resourceId);
            return this;
        }

        public GlideRequest dontAnimate() {
            options = options.dontAnimate();
            return this;
        }

        public GlideRequest skipMemoryCache(boolean skip) {
            options = options.skipMemoryCache(skip);
            return this;
        }

        public GlideRequest fitCenter() {
            options = options.fitCenter();
            return this;
        }

        public GlideRequest centerCrop() {
            options = options.centerCrop();
            return this;
        }

        /**
         * Ends the chain: the options collected up to this call are applied to the last loaded
         * source, and the image is shown in imageView.
         */
        public void into(ImageView imageView) {
            requestBuilder.apply(options).into(imageView);
        }
    }
}
