/*
 * Fills the chat's extra-functions grid: each MenuItem becomes a row inflated from
 * ytx_item_more_function, showing its icon and name.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.yuntongxun.MenuItem;

import java.util.ArrayList;

/**
 * 聊天"更多"面板（照片、拍照、项目），菜单图标是图片资源id的字符串
 */
public class MoreFunctionAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<MenuItem> data;

    public MoreFunctionAdapter(Context context, ArrayList<MenuItem> list) {
        this.context = context;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; icon and name are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ytx_item_more_function, parent, false);
        }
        // The icon is stored as a string and parsed back to an int drawable id, so it must hold a
        // decimal number; anything else makes Integer.parseInt throw NumberFormatException and the
        // row fails to draw.
        MenuItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iconIv)).setImageResource(Integer.parseInt(item.getMenuIcon()));
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(item.getMenuName());
        return convertView;
    }
}
