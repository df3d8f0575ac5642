/*
 * Shows a list of tag strings, one layout_tag_delete row per tag, with its name and a delete icon.
 */
package com.melvelio.monkey.module.writeblog.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class BlogTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


  public BlogTagAdapter(@Nullable List<String> data) {
    super(R.layout.layout_tag_delete, data);
  }

  @Override protected void convert(BaseViewHolder helper, String item) {

    helper.setText(R.id.tv_tag_name, item);
    // Taps on the delete icon reach the adapter's child-click listener, so the owner must register
    // one to remove the tag.
    helper.addOnClickListener(R.id.iv_delete_tag);
  }
}
