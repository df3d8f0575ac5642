/* Stand-in for hongyangAndroid's TagFlowLayout: a FlowLayout of tags from a TagAdapter; a tap
 * reports the tag and toggles its selection within setMaxSelectCount (-1: no limit). Selected tags
 * are setSelected(true), and setChecked(true) when they are Checkable. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            addView(mTagAdapter.getView(this, i, mTagAdapter.getItem(i)));
        }
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (Integer pos : preChecked) {
            if (pos != null && pos >= 0 && pos < getChildCount()) {
                mSelectedView.add(pos);
            }
        }
        refreshStates();
        bindClicks();
    }

    /** Tags take taps only when someone listens, so a tag row inside a list row leaves taps to it. */
    private void bindClicks() {
        // Unlike the library's TagFlowLayout, which gives every tag a click listener whether or
        // not any listener is set, this stub binds none while both listeners are null.
        if (mOnTagClickListener == null && mOnSelectListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here a true result from onTagClick stops the toggle; the library toggles the
                    // selection first and then calls onTagClick, ignoring its result.
                    if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this)) {
                        return;
                    }
                    toggle(position);
                }
            });
        }
    }

    private void toggle(int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            mSelectedView.clear();
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
        } else {
            return;
        }
        refreshStates();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = mSelectedView.contains(i);
            child.setSelected(selected);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(selected);
            }
        }
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /** The live selection; changes to it show after the next notifyDataChanged. */
    public Set<Integer> getSelectedList() {
        return mSelectedView;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        if (mTagAdapter != null) {
            bindClicks();
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
        if (mTagAdapter != null) {
            bindClicks();
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
