/*
 * Shows a four-column grid of pictures handed over by the previous screen and lets the user tick
 * pictures, up to nine in total including ones chosen before this screen. Each ticked picture is
 * tracked in two places, which must be changed together: the checked flag on its PictureModel in
 * mPictureList, and mSelectedPictureQueue, which keeps the order of ticking. Tapping a cell or the
 * preview button sends the list and queue to PicturePriviewActivity, and onActivityResult takes
 * back an updated queue plus a delete queue and reapplies their flags by position. Finishing in
 * chat mode posts a ChoosePic event, which this activity also receives and closes on.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.utils.GlideWrapper;
import com.melvelio.monkey.yuntongxun.chat.model.PictureModel;
import com.melvelio.monkey.yuntongxun.chat.widget.ItemImageView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述： 选择图片列表
 */
public class SelectPictureActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated
     * SelectPictureActivity_ViewBinding, which also routes the clicks handled by onViewClicked.
     */
    @BindView(R.id.previewTv)
    TextView    previewTv;
    @BindView(R.id.finishTv)
    TextView    finishTv;
    @BindView(R.id.countTv)
    TextView    countTv;
    @BindView(R.id.gridView)
    GridView    gridView;
    // 接收上个页面传递过来的参数：页面类型和当前已经选择过的图片数量
    private String mStrType;
    /**
     * Only read from the intent when TYPE is CHAT_ADD_PICTURE; otherwise it stays 0, so all nine
     * slots are free here.
     */
    private int    mPreSelectedCount   = 0;  // 当前已选择的图片数量
    /**
     * The tick limit compares mPreSelectedCount plus the queue size against this value, so with 3
     * pre-selected at most 6 more can be ticked here.
     */
    private final int MAX_PICTURE_COUNT = 9; // 最多可选9张图片

    private PictureAdapter        adpPictureList;      // 图片列表适配器
    /**
     * Replaced by the LIST extra in chat mode; onActivityResult indexes it by each returned
     * model's getPosition(), and getCount treats a null list as empty.
     */
    private ArrayList<PictureModel>  mPictureList         = new ArrayList<>();  // 所有图片数据
    private BitmapCache           cache;               // 图片缓存
    // 已选择的图片
    private LinkedBlockingQueue<PictureModel> mSelectedPictureQueue = new LinkedBlockingQueue<>();
    /**
     * Set in initView before the adapter is created, so each cell is a square of a quarter of the
     * screen width; a 1080-pixel-wide screen gives 270.
     */
    private int                   mImageItemWidth = 0; // 显示照片的GridView里面每个item的宽度
    private Animation             mTvAnimation;        // 选中图片count显示的动画
    private Context               mContext;
    /**
     * Views are bound before registering with EventBus; the subscriber onEventMainThread stays
     * live until onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    protected void initData() {
        cache = new BitmapCache();
    }


    @Override
    protected void initView() {
        // 根据屏幕宽度计算GridView每个item的大小
        try {
            /* 这里默认展示4列 */
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Integer division drops leftover pixels, so four cells may not fill the full width.
            mImageItemWidth = dm.widthPixels / 4;
            // 获取传递过来的参数
            Intent intent = getIntent();
            mStrType = intent.getStringExtra("TYPE");

            // Only chat mode reads the count and the picture list; any other TYPE leaves the list
            // empty and the grid shows nothing.
            if ("CHAT_ADD_PICTURE".equals(mStrType)) {
                // 已选图片数量
                mPreSelectedCount = intent.getIntExtra("PRE_COUNT", 0);
                // 获取所有图片
                mPictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
            }
            // 设置显示选中图片数量的动画
            mTvAnimation = AnimationUtils.loadAnimation(this, R.anim.ytx_tv_count_anim);

            // The adapter reads mPictureList directly rather than a copy, so later flag changes
            // appear after notifyDataSetChanged.
            adpPictureList = new PictureAdapter();
            gridView.setAdapter(adpPictureList); // 设置所有图片
        } catch (Exception e) {
            // A failure above, such as a bad cast of the LIST extra, is only logged; initListener
            // still runs afterwards.
            e.printStackTrace();
        }
        initListener();
    }

    /**
     * 注册控件事件监听
     */
    public void initListener() {
        // Tapping a cell opens the preview at that position with the whole list and the current
        // queue, using request code 1; the check mark has its own click listener in getView.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectPictureActivity.this, PicturePriviewActivity.class);
                intent.putExtra("TYPE", mStrType);
                if ("CHAT_ADD_PICTURE".equals(mStrType)) {
                    intent.putExtra("ACTION", "CHAT_ALL_PICTURE_PREVIEW");
                }
                intent.putExtra("POSITION", position);
                intent.putExtra("PRE_COUNT", mPreSelectedCount);
                // The queue is serialized into the intent, so the preview's changes reach this
                // screen only through onActivityResult.
                intent.putExtra("QUEUE", mSelectedPictureQueue);
                intent.putExtra("LIST", mPictureList);
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * Sets the bitmap only when the URL in the first param still equals the view's tag, so a
     * recycled cell that now shows another picture is not overwritten by a late load.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {

                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    // 预览选择好图片
    private final int SELECT_PICTURE_PREVIEW = 0;
    // 预览所有图片
    private final int ALL_PICTURE_PREVIEW    = 1;


    @OnClick({R.id.cancelTv, R.id.closeIv, R.id.finishTv, R.id.previewTv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cancelTv:
                // 取消
                finish();
                break;
            // Returns to the album chooser with the same type and count, finishing this screen so
            // it is not left underneath.
            case R.id.closeIv:
                intent = new Intent();
                intent.setClass(this, AlbumActivity.class);
                intent.putExtra("TYPE", mStrType);
                intent.putExtra("PRE_COUNT", mPreSelectedCount);
                startActivity(intent);
                finish();
                break;
            case R.id.finishTv:
                if (mSelectedPictureQueue.size() == 0) {
                    ToastUtil.showMessage("请选择图片");
                    return;
                }
                // Copies the queue into a list in ticking order; posting also reaches
                // onEventMainThread below, which closes this screen. Outside chat mode nothing
                // happens after the empty check.
                if ("CHAT_ADD_PICTURE".equals(mStrType)) {
                    ArrayList<PictureModel> list = new ArrayList<>();
                    for (PictureModel pictureModel : mSelectedPictureQueue) {
                        list.add(pictureModel);
                    }
                    EventBus.getDefault().post(new PubEvent.ChoosePic(list));
                }
                break;
            case R.id.previewTv:
                // Previews only the ticked pictures, starting at index 0 of this copy, with
                // request code 0.
                ArrayList<PictureModel> list = new ArrayList<>();
                for (PictureModel pictureModel1 : mSelectedPictureQueue) {
                    list.add(pictureModel1);
                }
                intent = new Intent();
                intent.putExtra("TYPE", mStrType);
                if ("CHAT_ADD_PICTURE".equals(mStrType)) {
                    intent.putExtra("ACTION", "CHAT_SELECTED_PICTURE_PREVIEW");
                }
                intent.putExtra("POSITION", 0);
                intent.putExtra("PRE_COUNT", mPreSelectedCount);
                intent.putExtra("LIST", list);
                intent.putExtra("QUEUE", mSelectedPictureQueue);
                intent.setClass(this, PicturePriviewActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.ytx_activity_select_picture;
    }

    /**
     * Branches on resultCode; codes 0 and 1 run identical steps and any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview closed by back press returns no data, so there is nothing to copy back.
        if (data == null) {
            return;
        }
        try {
            switch (resultCode) {
                case SELECT_PICTURE_PREVIEW:
                    // The returned select queue replaces the local one, then every entry in it and
                    // in the delete queue writes its checked flag onto the list item at its
                    // position; an entry at position 5 with checked false clears
                    // mPictureList.get(5).
                    mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_SELECT");
                    LinkedBlockingQueue<PictureModel> queueDelete = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_DELETE");
                    for (PictureModel pictureModelSelect : mSelectedPictureQueue) {
                        if (pictureModelSelect.isChecked()) {
                            mPictureList.get(pictureModelSelect.getPosition()).setChecked(true);
                        } else {
                            mPictureList.get(pictureModelSelect.getPosition()).setChecked(false);
                        }
                    }

                    for (PictureModel pictureModelDelete : queueDelete) {
                        if (pictureModelDelete.isChecked()) {
                            mPictureList.get(pictureModelDelete.getPosition()).setChecked(true);
                        } else {
                            mPictureList.get(pictureModelDelete.getPosition()).setChecked(false);
                        }
                    }
                    // The count and the grid are refreshed only after both queues have been
                    // applied.
                    countTv.setText(mSelectedPictureQueue.size() + "");

                    adpPictureList.notifyDataSetChanged();
                    break;
                // Same steps as the case above, for a result coming from the all-pictures preview.
                case ALL_PICTURE_PREVIEW:
                    mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_SELECT");
                    LinkedBlockingQueue<PictureModel> queueDelete2 = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_DELETE");
                    for (PictureModel pictureModelSelect1 : mSelectedPictureQueue) {
                        if (pictureModelSelect1.isChecked()) {
                            mPictureList.get(pictureModelSelect1.getPosition()).setChecked(true);
                        } else {
                            mPictureList.get(pictureModelSelect1.getPosition()).setChecked(false);
                        }
                    }

                    for (PictureModel pictureModelDelete : queueDelete2) {
                        if (pictureModelDelete.isChecked()) {
                            mPictureList.get(pictureModelDelete.getPosition()).setChecked(true);
                        } else {
                            mPictureList.get(pictureModelDelete.getPosition()).setChecked(false);
                        }
                    }
                    countTv.setText(mSelectedPictureQueue.size() + "");

                    adpPictureList.notifyDataSetChanged();
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * 类描述： 图片列表数据适配器
     */
    private class PictureAdapter extends BaseAdapter {
        private LayoutInflater mInflater = LayoutInflater.from(SelectPictureActivity.this);

        @Override
        public int getCount() {
            // A null list, as after a missing LIST extra, shows as an empty grid.
            if (mPictureList != null) {
                return mPictureList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mPictureList != null) {
                return mPictureList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through ViewHolder; the square size is set only on first inflation,
         * since a reused cell keeps its layout params.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 获取单个内容
            final PictureModel item = mPictureList.get(position);
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.ytx_item_select_picture_list, parent, false);
                holder = new ViewHolder();
                holder.ivPicture = (ImageView) convertView.findViewById(R.id.select_picture_item_iv_picture);
                ViewGroup.LayoutParams params = holder.ivPicture.getLayoutParams();
                params.width = mImageItemWidth;
                params.height = mImageItemWidth;
                holder.ivPicture.setLayoutParams(params);
                holder.ivCheck = (ItemImageView) convertView.findViewById(R.id.select_picture_item_iv_picture_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The check background is set on every bind because a recycled cell still shows the
            // previous item's state.
            if (item.isChecked()) {
                holder.ivCheck.setBackgroundResource(R.drawable.ytx_picture_preview_check_pressed);
            } else {
                holder.ivCheck.setBackgroundResource(R.drawable.ytx_picture_preview_check_normal);
            }
            // The listener reads the position back from the check view, so it always acts on the
            // item this cell currently shows.
            holder.ivCheck.setmPosition(position);
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int temp = ((ItemImageView) view).getmPosition();
                        PictureModel pictureModel = mPictureList.get(temp);
                        // Unticking clears the flag and removes the model from the queue, keeping
                        // both records in step, and updates the count.
                        if (pictureModel.isChecked()) {
                            view.setBackgroundResource(R.drawable.ytx_picture_preview_check_normal);
                            pictureModel.setChecked(false);
                            mSelectedPictureQueue.remove(pictureModel);
                            countTv.setText(mSelectedPictureQueue.size() + "");
                        } else {
                            // 判断当前选择照片数量是否已经达到最大值
                            if ((mPreSelectedCount + mSelectedPictureQueue.size()) >= MAX_PICTURE_COUNT) {
                                ToastUtil.showMessage("最多只能选" + MAX_PICTURE_COUNT + "张照片");
                                // At the limit only the toast is shown; with 2 pre-selected and 7
                                // ticked the sum is 9, so a further tick is refused.
                                return;
                            }

                            // 未选择
                            view.setBackgroundResource(R.drawable.ytx_picture_preview_check_pressed);
                            pictureModel.setChecked(true);
                            mSelectedPictureQueue.add(pictureModel);
                            countTv.setText(mSelectedPictureQueue.size() + "");
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // Loads the item's path, with a placeholder while loading and an error image if the
            // load fails.
            GlideWrapper.with(holder.ivPicture.getContext())
                    .load(mPictureList.get(position).getPath())
                    .error(R.drawable.ytx_photo_fail)
                    .placeholder(R.drawable.ytx_pic_bg)
                    .into(holder.ivPicture);
            return convertView;
        }
    }

    /**
     * Stored as convertView's tag so a reused cell skips findViewById.
     */
    static class ViewHolder {
        ImageView     ivPicture;  // 图片
        ItemImageView ivCheck;    // 选择图片状态
    }

    /**
     * Closes this screen on any ChoosePic event, including the one posted by finishTv after the
     * chosen list has been sent.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ChoosePic event) {
        finish();
    }
}
