/*
 * Backs one page of the emoji grid: each entry of the given list becomes an ImageView showing its
 * drawable id, so a page's delete key is drawn like any other entry.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvelio.monkey.yuntongxun.chat.model.ChatEmoji;

import java.util.List;

/**
 * 表情面板一页的表情
 */
public class FaceAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChatEmoji> data;

    public FaceAdapter(Context context, List<ChatEmoji> list) {
        this.context = context;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChatEmoji getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only this method creates the grid's cells, so a recycled view is always an ImageView and
        // keeps its size and padding.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Cell height is 40dp rounded to pixels, padding a sixth of it: at density 3 that is
            // 120 px high with 20 px padding on each side.
            int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
            int padding = size / 6;
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(getItem(position).getId());
        return imageView;
    }
}
