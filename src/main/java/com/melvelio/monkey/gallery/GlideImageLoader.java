/*
 * Lets GalleryFinal show images through Glide, loading local files at the requested size with both
 * memory and disk caching off. Glide's request is kept in an id-keyed view tag, leaving the view's
 * plain tag free.
 */
package com.melvelio.monkey.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.melvelio.monkey.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView,  Drawable defaultDrawable, int width, int height) {

        Glide.with(activity)
                .load("file://" + path)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(defaultDrawable).override(width, height))
                .into(new ImageViewTarget<Drawable>(imageView) {

                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        // Keeps the request under adapter_item_tag_key, so getRequest finds it for
                        // reuse or cancel without using the view's plain tag.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
