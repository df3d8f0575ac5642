/*
 * Adapts a user's skill list for an AdapterView-style host, using one skill name per row. setItems
 * replaces the whole contents and refreshes the views, and getView reuses recycled rows.
 */
package com.melvelio.monkey.module.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's skills as tags of a FlowTagView, each shown by its skill name.
 */
public class SkillAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The adapter copies items into its own list, so later changes to the caller's list do not
     * reach it until setItems is called again.
     */
    private List<UserInfoBean.UserSkills> list = new ArrayList<>();

    public SkillAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the skills into the adapter's own list; null clears it.
     */
    public void setItems(List<UserInfoBean.UserSkills> list) {
        // The list is cleared first, so a null or empty argument leaves the adapter with no items.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and its name is overwritten below for the new position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_skill, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(list.get(position).getSkillName());
        return convertView;
    }
}
