/*
 * Long-press callback that receives the pressed item view and its list position.
 */
package com.melvelio.monkey.yuntongxun.base;

import android.view.View;

public interface OnRecyclerViewItemLongClickListener {
    void onItemLongClick(View view, int position);
}
