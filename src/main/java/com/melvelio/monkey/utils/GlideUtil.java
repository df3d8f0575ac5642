/*
 * Loads images into ImageViews with Glide, setting error or placeholder drawables, turning off
 * animation and sometimes rounding corners. Every path-based loader passes its path through
 * generateUrl. That method keeps existing local files and full http(s) URLs and puts a fixed
 * remote base URL in front of anything else. Some loaders chain calls on GlideWrapper, while the
 * rounded-corner ones build RequestOptions for Glide directly.
 */
package com.melvelio.monkey.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;

import java.io.File;
import java.security.MessageDigest;

public class GlideUtil {

    /**
     * The def_imgId drawable appears when the load fails. No placeholder is set, and the memory
     * cache stays on.
     */
    public static void GlideLoad(Context context, String path, int def_imgId, ImageView imageView) {
        GlideWrapper.with(context)
                .load(generateUrl(path))
                .error(def_imgId)
                .dontAnimate()
                .skipMemoryCache(false)
                .into(imageView);
    }

    public static void GlideLoad(Context context, String path, ImageView imageView) {
        GlideWrapper.with(context)
                .load(generateUrl(path))
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .skipMemoryCache(false)
                .into(imageView);
    }

    public static void GlideLoadHead(Context context, String path, ImageView imageView) {
        // An empty or null path sets the default avatar directly and starts no request.
        if(StringUtil.isNullOrEmpty(path)){
            imageView.setImageResource(R.mipmap.ic_default_header);
        }else{
            GlideWrapper.with(context)
                    .load(generateUrl(path))
                    .error(R.mipmap.ic_default_header)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .into(imageView);
        }

    }


    public static void GlideLoadRoundedCornerImage(Context context, String path, ImageView imageView, final int round) {
        // Defaults the placeholder and error drawable to ic_banner_default.
        GlideLoadRoundedCornerImage(context, path, imageView, round, R.mipmap.ic_banner_default);
    }

    public static void GlideLoadRoundedCornerImage(Context context, String path, ImageView imageView, final int round, int def_imgId) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.error(def_imgId);
        requestOptions.placeholder(def_imgId);
        // The anonymous transformation writes the corner radius to the disk cache key, so differently
        // rounded versions of one URL get separate cache entries.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // The image is cropped to the target size first, so the corner radius of round
                // pixels is applied to the visible area.
                Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                return TransformationUtils.roundedCorners(pool, cropped, outWidth, outHeight, round);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                messageDigest.update(("GlideUtil.CenterCropRoundedCorners" + round).getBytes(Key.CHARSET));
            }
        });

        Glide.with(context).load(generateUrl(path)).apply(requestOptions).into(imageView);

    }


    @SuppressLint("CheckResult")
    public static void GlideRoundCornerImage(Context context, ImageView imageView, String url, int placeHolder,
                                             final int radius) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(placeHolder);
        requestOptions.placeholder(placeHolder);
        requestOptions.skipMemoryCache(false);
        requestOptions.dontAnimate();
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return TransformationUtils.roundedCorners(pool, toTransform, outWidth, outHeight, radius);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {

            }
        });

        Glide.with(context).load(generateUrl(url)).apply(requestOptions).into(imageView);
    }


    /**
     * Sets no placeholder or error drawable, and the File is loaded without going through
     * generateUrl.
     */
    public static void GlideLoadFile(Context context, File file, ImageView imageView) {
        GlideWrapper.with(context)
                .load(file)
                .centerCrop()
                .into(imageView);
    }

    public static void GlideLoadFile(Context context, File file, int def_imgId, ImageView imageView) {
        GlideWrapper.with(context)
                .load(file)
                .placeholder(def_imgId)
                .centerCrop()
                .into(imageView);
    }

    public static String generateUrl(String path) {

        if (StringUtil.isNullOrEmpty(path)) {
            return "";
        }

        if (new File(path).exists()) {
            return path;
        } else if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return "http://oss.media.example/" + path;
        } else {
            return path;
        }
    }
}
