/*
 * A popup window lists up to three blog categories plus a trailing "更多" row, highlights the chosen
 * row, and reports every tap to a CategoryChooseListener. setCategoryData must run first: it
 * builds the adapter that filterChangeCategory uses, and it starts the delayed measurement that
 * showAtLocation needs for its x offset. lastChoosePosition is shared by the click handler,
 * filterChangeCategory and the adapter's convert, which recomputes each row's highlight from it on
 * every bind.
 */
package com.melvelio.monkey.module.writeblog.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryChoosePopup extends PopupWindow {

    private List<BlogCategoryBean> list = new ArrayList<>();
    private RecyclerView categoryRecyclerView;
    private CategoryAdapter categoryAdapter;
    private BlogCategoryBean moreCategoryBean = new BlogCategoryBean();
    /**
     * Index of the highlighted row, or -1 for none; starting at 0 highlights the first row.
     */
    private int lastChoosePosition = 0;
    private CategoryChooseListener listener;

    public CategoryChoosePopup(Context context, CategoryChooseListener cl) {
        super(context);
        listener = cl;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu_category_blog, null);
        categoryRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view_category_blog);
        setContentView(contentView);

        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        moreCategoryBean.setName("更多");
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#f2f2f2"));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 2px gap below every row but the last; with four rows, positions 0 to 2
                // get 2 and position 3 gets 0, so the #f2f2f2 fill drawn above shows as divider
                // lines.
                outRect.bottom = parent.getChildAdapterPosition(view) != list.size() - 1 ? 2 : 0;
            }
        });
    }


    /**
     * Measured content size; both stay 0 until the delayed runnable in setCategoryData runs.
     */
    private int popupHeight;
    private int popupWidth;

    public void setCategoryData(List<BlogCategoryBean> data) {
        list.clear();
        // Keeps at most the first three categories; with five inputs, rows 0 to 2 hold the first
        // three and "更多" lands at row 3.
        if (data.size() > 3) {
            list.addAll(data.subList(0, 3));
        } else {
            list.addAll(data);
        }
        list.add(moreCategoryBean);
        categoryAdapter = new CategoryAdapter(list);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BlogCategoryBean bean = list.get(position);
                // The "更多" row is never marked chosen and never moves the highlight, yet its tap
                // is still passed to the listener below.
                if (!"更多".equals(bean.getName())) {
                    bean.setHasChoose(true);
                    // With -1 nothing is highlighted, so there is no earlier row to clear.
                    if (lastChoosePosition != -1) {
                        BlogCategoryBean lastBean = list.get(lastChoosePosition);
                        lastBean.setHasChoose(false);
                        categoryAdapter.notifyItemChanged(lastChoosePosition);
                    }
                    lastChoosePosition = position;
                }
                categoryAdapter.notifyItemChanged(position);
                listener.onChooseCategory(bean);
            }
        });
        // The content view has a measured size only after layout, hence the 500 ms delay; a
        // showAtLocation call before then uses a width of 0.
        categoryRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupHeight = getContentView().getMeasuredHeight();
                popupWidth = getContentView().getMeasuredWidth();
            }
        }, 500);
    }

    public void filterChangeCategory(BlogCategoryBean bean) {
        // Id "0" maps to the first row; otherwise the match relies on BlogCategoryBean's equals,
        // and a bean not in the list clears the highlight.
        if (bean.getId().equals("0")) {
            lastChoosePosition = 0;
        } else if (list.contains(bean)) {
            lastChoosePosition = list.indexOf(bean);
        } else {
            lastChoosePosition = -1;
        }
        // Throws if called before setCategoryData, since the adapter is created there.
        categoryAdapter.notifyDataSetChanged();
    }

    public void showAtLocation(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // x centres the popup over a point two-thirds across the anchor; y lifts it by (rows + 1)
        // × 45dp, so four rows place it 225dp above the anchor's top.
        showAtLocation(v,
                0,
                location[0] + v.getWidth() * 2 / 3 - popupWidth / 2,
                location[1] - ViewUtil.dip2px(getContentView().getContext(), (list.size() + 1) * 45));
    }

    private class CategoryAdapter extends BaseQuickAdapter<BlogCategoryBean, BaseViewHolder> {

        CategoryAdapter(@Nullable List<BlogCategoryBean> data) {
            super(R.layout.item_category_blog_popup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlogCategoryBean item) {
            // Each bind overwrites hasChoose from lastChoosePosition, so that field, not the
            // bean's flag, decides the highlight.
            int position = helper.getAdapterPosition();
            if (lastChoosePosition == position) {
                item.setHasChoose(true);
            } else {
                item.setHasChoose(false);
            }
            TextView tvCategoryName = helper.getView(R.id.tv_category_name);
            if (item.isHasChoose()) {
                tvCategoryName.setTextColor(Color.parseColor("#0083FF"));
            } else {
                tvCategoryName.setTextColor(Color.parseColor("#333333"));
            }
            // A row with an empty name shows "笔记本" instead.
            tvCategoryName.setText(TextUtils.isEmpty(item.getName()) ? "笔记本" : item.getName());
        }
    }


    public interface CategoryChooseListener {
        void onChooseCategory(BlogCategoryBean bean);
    }
}
