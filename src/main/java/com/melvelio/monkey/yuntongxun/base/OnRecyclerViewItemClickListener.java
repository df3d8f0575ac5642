/*
 * Click callback that receives the clicked item view and its list position.
 */
package com.melvelio.monkey.yuntongxun.base;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
