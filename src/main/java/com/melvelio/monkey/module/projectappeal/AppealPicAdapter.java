/*
 * Shows up to three bitmaps as rows and puts a delete button on each row, reporting a delete tap
 * through the ItemClick callback with the row's adapter position. getItemCount caps the count at
 * MAX and records in canAdd whether the list is within that cap; convert reads canAdd to hide the
 * delete button on the last row while the cap is not exceeded.
 */
package com.melvelio.monkey.module.projectappeal;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class AppealPicAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    /**
     * Recomputed on every getItemCount call; true while the backing list has at most MAX entries.
     */
    private boolean canAdd = true;
    private final int MAX = 3;
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick{
        void deletePic(int position);
    }
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (itemCount > MAX) {
            canAdd = false;
            return MAX;
        } else {
            canAdd = true;
            return super.getItemCount();
        }
    }

    public AppealPicAdapter(List data) {
        super(R.layout.adapter_appealpic, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Bitmap item) {
        ImageView imageView = helper.getView(R.id.imageIv);
        imageView.setImageBitmap(item);
        // setGone shows the view when its flag is true. With two bitmaps, row 1 is last and canAdd
        // is true, so its delete button is hidden while row 0 shows one; with four or more, every
        // shown row gets one.
        helper.setGone(R.id.deleteIv, !(canAdd && helper.getAdapterPosition() + 1 == getItemCount()));
        helper.setOnClickListener(R.id.deleteIv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time rather than at bind time, so the index stays
                // current after rows shift.
                itemClick.deletePic(helper.getAdapterPosition());
            }
        });
    }
}
