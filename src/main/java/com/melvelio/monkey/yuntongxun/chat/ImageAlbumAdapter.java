/*
 * Shows one row per ImageAlbum: the first picture of its list as cover, loaded from file through
 * GlideUtil, with the bucket name and picture count beside it.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.chat.model.ImageAlbum;

import java.io.File;
import java.util.List;

/**
 * 相册列表：封面（相册中最新的一张）、相册名和图片数
 */
public class ImageAlbumAdapter extends BaseAdapter {

    private final AlbumActivity activity;
    private final List<ImageAlbum> data;

    public ImageAlbumAdapter(AlbumActivity activity, List<ImageAlbum> list) {
        this.activity = activity;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ImageAlbum getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every part of the row is set again below for the current album.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ytx_item_image_album, parent, false);
        }
        ImageAlbum album = getItem(position);
        ImageView coverIv = (ImageView) convertView.findViewById(R.id.picIv);
        // An album without pictures shows the background drawable directly instead of loading a
        // file.
        if (album.imageList.isEmpty()) {
            coverIv.setImageResource(R.drawable.ytx_pic_bg);
        } else {
            // The first entry is the newest picture when the list comes from AlbumHelper, which
            // adds pictures newest first.
            GlideUtil.GlideLoadFile(activity, new File(album.imageList.get(0).getPath()), R.drawable.ytx_pic_bg, coverIv);
        }
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(album.bucketName);
        ((TextView) convertView.findViewById(R.id.countTv)).setText(String.valueOf(album.count));
        return convertView;
    }
}
