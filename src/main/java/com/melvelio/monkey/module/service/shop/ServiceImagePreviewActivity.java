/*
 * Shows a large preview of one image from a PhotoInfo list passed in the intent, above a
 * horizontal strip of draggable thumbnails. The field position is the index shared by the large
 * preview, the thumbnail highlight and the set-as-cover and delete buttons; item 0 is the cover.
 * Clicks, drags, the cover button and deletion change position or the list, then call
 * dragEndUpdate to refresh the views. Each deleted image is posted as a DeleteAddServiceImageEvent
 * at once, while a reordered list is posted once as ChangeServiceImageEvent in onDestroy.
 */
package com.melvelio.monkey.module.service.shop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceImagePreviewActivity extends BaseActivity {

    @BindView(R.id.iv_service_preview)
    ImageView ivServicePreview;
    @BindView(R.id.tv_delete_preview)
    IconFontTextView tvDeletePreview;
    @BindView(R.id.iv_cover_preview)
    ImageView coverPreview;
    @BindView(R.id.service_preview_recycler_view)
    RecyclerView servicePreviewRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ArrayList<PhotoInfo> imageUrls = new ArrayList<>();
    private ServiceImageAdapter adapter;
    /**
     * Index into imageUrls of the image in the large preview; 0 also hides the set-as-cover
     * button.
     */
    private int position = 0;
    /**
     * Set when a drag ends at a new index or the cover button is used; deletes do not set it.
     */
    private boolean hasChangeImage = false;
    /**
     * Index where the current drag started, compared when the drag ends to spot a drop in place.
     */
    private int from;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is posted only when its order changed, after all reordering on this screen is
        // done.
        if (hasChangeImage) {
            EventBus.getDefault().post(new PubEvent.ChangeServiceImageEvent(imageUrls));
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("查看图片");
        setSupportToolbar(toolbar);

        // The intent's list replaces the initial empty list and is the same object given to the
        // adapter, so removals here and the adapter's drag reordering act on one list.
        imageUrls = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("serviceImages");
        position = getIntent().getIntExtra("position", 0);
        // A preview opened on any image but the first shows the set-as-cover button.
        if (position != 0) {
            coverPreview.setVisibility(View.VISIBLE);
        }
        servicePreviewRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        servicePreviewRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap, converted to pixels, to the right of every thumbnail.
                outRect.right = ViewUtil.dip2px(mContext, 10.0F);
            }
        });
        adapter = new ServiceImageAdapter(imageUrls);
        servicePreviewRecyclerView.setAdapter(adapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(servicePreviewRecyclerView);
        // The thumbnail image is the drag handle, and true makes a drag start on a long press of
        // it.
        adapter.enableDragItem(itemTouchHelper, R.id.iv_drag_service_item, true);
        adapter.setOnItemDragListener(onItemDragListener);

        // Precondition: the intent must supply a non-empty list and a position inside it, or get
        // throws here.
        GlideUtil.GlideLoad(mContext, imageUrls.get(position).getPhotoPath(), ivServicePreview);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceImagePreviewActivity.this.position = position;
                // dragEndUpdate is the shared refresh, used for selection as well as for drags.
                dragEndUpdate();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceImagePreviewActivity.this.position = position;
                dragEndUpdate();
            }
        });
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            from = pos;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i,
                                     RecyclerView.ViewHolder viewHolder1, int i1) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // A drop at the index where the drag started counts as no change, so the selection and
            // flag stay as they were.
            if (from == pos) {
                return;
            }
            hasChangeImage = true;
            // The dragged item, now at pos, becomes the selected image.
            position = pos;
            dragEndUpdate();
        }
    };

    /**
     * For example, position 2 shows the set-as-cover button, highlights thumbnail 2 and loads
     * image 2 into the large preview.
     */
    private void dragEndUpdate() {
        if (position == 0) {
            coverPreview.setVisibility(View.GONE);
        } else {
            coverPreview.setVisibility(View.VISIBLE);
        }

        // Guards the load after the last image is deleted, when get(0) would throw.
        if (imageUrls.size() != 0) {
            adapter.setCheckPosition(position);
            GlideUtil.GlideLoad(mContext, imageUrls.get(position).getPhotoPath(), ivServicePreview);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_service_image_preview;
    }

    @OnClick(R.id.tv_delete_preview)
    public void onViewClicked() {
        // The removal runs on the main thread 50 ms after the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imageUrls.size() != 0) {
                    // The event carries the image before it is removed; for example, with three
                    // images and position 1, item 1 is posted and removed, two remain, and
                    // position 0 is shown.
                    EventBus.getDefault().post(new PubEvent.DeleteAddServiceImageEvent(imageUrls.get(position)));
                    imageUrls.remove(position);
                    adapter.notifyItemRemoved(position);
                    position = 0;
                    dragEndUpdate();
                    // Removing the last image closes the screen, since nothing is left to preview.
                    if (imageUrls.size() == 0) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }, 50);
    }

    @OnClick(R.id.iv_cover_preview)
    public void onSetCoverClicked() {
        hasChangeImage = true;
        if (position != 0) {
            // For example, with [A, B, C] and position 2, adding C at 0 gives [C, A, B, C], and
            // removing index 3 gives [C, A, B].
            imageUrls.add(0, imageUrls.get(position));
            imageUrls.remove(position + 1);
        }
        position = 0;
        // The refresh rebinds every thumbnail through setCheckPosition, which also shows the new
        // order in the strip.
        dragEndUpdate();
    }

    private class ServiceImageAdapter extends BaseItemDraggableAdapter<PhotoInfo, BaseViewHolder> {

        /**
         * Starts at the activity's position, which initView has already read from the intent
         * before creating the adapter.
         */
        private int checkPosition = position;

        ServiceImageAdapter(@Nullable List<PhotoInfo> data) {
            super(R.layout.item_drag_service_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoInfo url) {
            ImageView imageView = helper.getView(R.id.iv_drag_service_item);
            GlideUtil.GlideLoad(mContext, url.getPhotoPath(), imageView);

            // Cover flag and highlight both depend on the item's adapter position, not on the
            // PhotoInfo itself.
            int adapterPosition = helper.getAdapterPosition();
            helper.addOnClickListener(R.id.iv_drag_service_item);

            // Item 0 passes true to setGone and every other item false, so the cover flag marks
            // only the first thumbnail.
            if (adapterPosition == 0) {
                helper.setGone(R.id.iv_cover_flag, true);
            } else {
                helper.setGone(R.id.iv_cover_flag, false);
            }

            // Only the thumbnail at checkPosition gets the focus background; the rest are reset to
            // transparent, since recycled views may still carry the old one.
            if (checkPosition == adapterPosition) {
                imageView.setBackgroundResource(R.drawable.bg_image_fouse);
            } else {
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        void setCheckPosition(int checkPosition) {
            this.checkPosition = checkPosition;
            // Rebinding every item clears the old highlight and also picks up list changes made
            // outside the adapter, such as the cover move.
            this.notifyDataSetChanged();
        }
    }
}
