/*
 * Reads every image row of the device's external media store and groups the files that still exist
 * by bucket into ImageAlbum objects holding PictureModel entries. A single shared instance keeps a
 * Context, so init must run before getImagesBucketList, which otherwise fails on a null context.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.melvelio.monkey.yuntongxun.chat.model.ImageAlbum;
import com.melvelio.monkey.yuntongxun.chat.model.PictureModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库读取手机中的图片，按相册分组
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private Context context;

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the shared instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Albums in the order of their newest picture, pictures newest first; a picture's position is
     * its index in its album. Entries whose file is gone are left out.
     */
    public List<ImageAlbum> getImagesBucketList() {
        Map<String, ImageAlbum> albums = new LinkedHashMap<>();
        // Only three columns are asked for, read below by index: 0 path, 1 bucket id, 2 bucket
        // name.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Albums are keyed by bucket id, so two buckets with the same display name stay
                // apart; the name comes from the first row seen.
                ImageAlbum album = albums.get(cursor.getString(1));
                if (album == null) {
                    album = new ImageAlbum();
                    album.bucketName = cursor.getString(2);
                    albums.put(cursor.getString(1), album);
                }
                PictureModel picture = new PictureModel();
                picture.setPath(path);
                // Set before the add, so the first picture gets 0, the second 1, and so on.
                picture.setPosition(album.imageList.size());
                album.imageList.add(picture);
                album.count = album.imageList.size();
            }
        } finally {
            // Closed in finally so a failure while reading does not leave the cursor open.
            cursor.close();
        }
        return new ArrayList<>(albums.values());
    }
}
