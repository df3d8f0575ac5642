/*
 * Lists cities with letter headers and implements SectionIndexer by using the character code of
 * each city's first sort letter as its section number. getView shows a row's letter only when that
 * row is the first one with that letter. This relies on the list being grouped by letter, and the
 * list is shared with the caller, not copied.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.CityBean;

import java.util.List;

/**
 * Cities sorted by first letter; the first row of each letter shows the letter above it.
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<CityBean> list;

    public CityAdapter(Context context, List<CityBean> list) {
        this.mContext = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so the header visibility below must be set every time, not
        // only when the header is shown.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_city, parent, false);
        }
        TextView catalogTv = convertView.findViewById(R.id.catalogTv);
        // For example, with sort letters A, A, B, a section of 'B' is 66, and its first position
        // is 2, so row 2 shows "B". Row 1 has section 65, whose first position is 0, so row 1
        // hides its header.
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        catalogTv.setVisibility(first ? View.VISIBLE : View.GONE);
        catalogTv.setText(list.get(position).getSortLetters());
        ((TextView) convertView.findViewById(R.id.nameTv)).setText(list.get(position).getZoneName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first row whose letter is the given one, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan, so getView's header check takes time proportional to the list
        // size for each row.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each city needs a non-empty sort-letter string, because only its first character is
        // read; the char is widened to its numeric code as the section.
        return list.get(position).getSortLetters().charAt(0);
    }
}
