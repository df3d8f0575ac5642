/*
 * Shows feedback picture bitmaps in a grid and passes delete taps to an ItemClick listener.
 * getItemCount caps the visible rows at three and, as a side effect, sets canAdd. convert then
 * reads canAdd to decide which rows show a delete icon.
 */
package com.melvelio.monkey.module.feedback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;

import java.util.List;

public class FeedBackPicAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    private boolean canAdd = true;
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void deletePic(int position);
    }

    public FeedBackPicAdapter(List data) {
        super(R.layout.adapter_appealpic, data);
    }

    @Override
    public int getItemCount() {
        // Example: with four items, three rows are shown and canAdd is false.
        if (super.getItemCount() > 3) {
            canAdd = false;
            return 3;
        } else {
            canAdd = true;
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ((ImageView) helper.getView(R.id.imageIv)).setImageBitmap(item);

        // The delete icon is hidden only on the last row while canAdd is true, and that row holds
        // the add tile. Once the cap is reached, every visible row shows the icon.
        helper.setGone(R.id.deleteIv, !(canAdd && helper.getAdapterPosition() + 1 == getItemCount()));

        helper.setOnClickListener(R.id.deleteIv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it stays correct after earlier removals.
                // itemClick must be set before any tap.
                itemClick.deletePic(helper.getAdapterPosition());
            }
        });
    }
}
