/*
 * Shows a swipeable full-screen preview of pictures passed in the launching Intent. Depending on
 * the ACTION extra, the user can page through them, toggle each picture's selection, or delete
 * pictures from the list. initView reads the extras into the picture list, current position and
 * selection queue, installs a PictureAdapter on the pager, and then hooks page changes so the
 * title counter or check icon follows the visible page. Click handling branches on the TYPE and
 * ACTION strings, and each toggle keeps the selected queue, the delete queue and the picture's
 * checked flag in step. Finishing a chat selection posts PubEvent.ChoosePic over EventBus, and
 * this activity subscribes to that same event and closes when it arrives.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.melvelio.monkey.yuntongxun.chat.widget.CustomViewPager;
import com.melvelio.monkey.yuntongxun.chat.widget.picture.PhotoView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 预览相册图片界面
* */
public class PicturePriviewActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;

    private Animation mTvAnimation;
    /**
     * TYPE extra; the only value tested is "CHAT_ADD_PICTURE", which gates the close and finish
     * actions.
     */
    private String mStrType;
    /**
     * ACTION extra that picks the preview mode; initView, the page listener and the click handler
     * all branch on its string constants.
     */
    private String mStrAction;
    /**
     * Pictures backing the pager, replaced by the LIST extra in initView; each PictureModel's
     * checked flag drives the check icon.
     */
    private ArrayList<PictureModel> mPictureList = new ArrayList<PictureModel>();
    private CustomViewPager vpPictureList;
    private PictureAdapter adpPicture;

    /**
     * Selected pictures in the order they were checked, replaced by the QUEUE extra in the
     * selection modes; returned as QUEUE_SELECT on close and copied into the posted list on
     * finish.
     */
    private LinkedBlockingQueue<PictureModel> mSelectedPictureQueue = new LinkedBlockingQueue<PictureModel>();
    /**
     * Pictures unchecked on this screen; each toggle adds the picture to one queue and removes it
     * from the other.
     */
    private LinkedBlockingQueue<PictureModel> mDeletePictureQueue = new LinkedBlockingQueue<PictureModel>();

    /**
     * Index of the visible page, kept current by onPageSelected so the function button acts on the
     * picture the user sees.
     */
    private int mCurrentPosition = 0;

    /**
     * PRE_COUNT extra, the number of pictures chosen before this screen opened; it is added to the
     * queue size when checking the limit.
     */
    private int mPreSelectedCount = 0;


    /**
     * Enforced only in the all-pictures modes: with PRE_COUNT 3 and 6 queued, 3 + 6 = 9 >= 9, so a
     * further check is refused with a toast.
     */
    private final int MAX_PICTURE_COUNT = 9;
    private final int SELECT_PICTURE_PREVIEW = 0;
    private final int ALL_PICTURE_PREVIEW = 1;
    private final int RESULT_ADDED_PICTURE_PREVIEW = 3;


    @BindView(R.id.functionIv)
    ImageView functionIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.finishTv)
    TextView finishTv;

    @Override
    protected int setLayout() {
        return R.layout.ytx_activity_picture_preview;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the ChoosePic subscriber below only runs
        // while this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {

        // Any exception while reading extras or setting up the pager silently ends this block;
        // initListener still runs afterwards.
        try {
            vpPictureList = (CustomViewPager) findViewById(R.id.picture_preview_vp_picture_list);

            mTvAnimation = AnimationUtils.loadAnimation(this, R.anim.ytx_tv_count_anim);
            Intent intent = getIntent();
            mStrType = intent.getStringExtra("TYPE");
            mStrAction = intent.getStringExtra("ACTION");
            // Mode for previewing pictures already added: the function icon becomes a delete icon,
            // and the title is a 1-based counter, e.g. POSITION 2 with 5 pictures gives "3/5".
            if ("ADDED_PICTURE_PREVIEW".equals(mStrAction)) {
                mPictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
                mCurrentPosition = intent.getIntExtra("POSITION", 0);
                functionIv.setImageResource(R.drawable.ytx_picture_preview_delete);
                titleTv.setText((mCurrentPosition + 1) + "/" + mPictureList.size());

            } else if ("ADDING_SELECTED_PICTURE_PREVIEW".equals(mStrAction) ||
                    "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                // Selected-only modes: the list, start position, prior count and the caller's
                // selection queue all come from extras, and the count label shows the queue size.
                mPictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
                mCurrentPosition = intent.getIntExtra("POSITION", 0);
                mPreSelectedCount = intent.getIntExtra("PRE_COUNT", 0);

                mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) intent.getSerializableExtra("QUEUE");
                titleTv.setText("");
                functionIv.setBackgroundResource(R.drawable.ytx_picture_preview_check_normal);
                countTv.setText("" + mSelectedPictureQueue.size());

            } else if ("ADDING_ALL_PICTURE_PREVIEW".equals(mStrAction) ||
                    "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction)) {
                // All-pictures modes take the same extras; the check icon reflects whether the
                // starting picture is already checked.
                mPictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
                mCurrentPosition = intent.getIntExtra("POSITION", 0);
                mPreSelectedCount = intent.getIntExtra("PRE_COUNT", 0);
                mSelectedPictureQueue = (LinkedBlockingQueue<PictureModel>) intent.getSerializableExtra("QUEUE");
                titleTv.setText("");
                if (mPictureList.get(mCurrentPosition).isChecked()) {
                    functionIv.setImageResource(R.drawable.ytx_picture_preview_check_pressed);
                } else {
                    functionIv.setImageResource(R.drawable.ytx_picture_preview_check_normal);
                }
            } else if ("CHAT_PICTURE_LIST_PREVIEW".equals(mStrAction)) {
                // View-only list mode: the function button is hidden and only the counter title
                // updates.
                mPictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
                mCurrentPosition = intent.getIntExtra("POSITION", 0);
                titleTv.setText((mCurrentPosition + 1) + "/" + mPictureList.size());
                functionIv.setVisibility(View.GONE);
            }

            // The adapter is created after mPictureList is assigned because getCount reads it;
            // setCurrentItem then jumps to the POSITION page.
            adpPicture = new PictureAdapter();
            vpPictureList.setAdapter(adpPicture);
            vpPictureList.setCurrentItem(mCurrentPosition);

            // For the four selection modes, the check icon and count are set again after
            // positioning so they match the starting picture and the queue.
            if ("ADDING_ALL_PICTURE_PREVIEW".equals(mStrAction) || "ADDING_SELECTED_PICTURE_PREVIEW".equals(mStrAction) ||
                    "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                if (mPictureList.get(mCurrentPosition).isChecked()) {
                    functionIv.setImageResource(R.drawable.ytx_picture_preview_check_pressed);
                } else {
                    functionIv.setImageResource(R.drawable.ytx_picture_preview_check_normal);
                }
                countTv.setText("" + mSelectedPictureQueue.size());
            }
        }catch (Exception e){

        }
        initListener();
    }

    @Override
    protected void initData() {

    }

    /**
     * Installs the page listener. Counter modes rewrite the title on each page change, and
     * selection modes refresh the check icon from the new picture's checked flag.
     */
    public void initListener() {
        vpPictureList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so later clicks on the function button target this page.
                mCurrentPosition = position;
                if ("ADDED_PICTURE_PREVIEW".equals(mStrAction) ||
                        "CHAT_PICTURE_LIST_PREVIEW".equals(mStrAction)) {

                    titleTv.setText((mCurrentPosition + 1) + "/" + mPictureList.size());

                } else if ("ADDING_ALL_PICTURE_PREVIEW".equals(mStrAction) || "ADDING_SELECTED_PICTURE_PREVIEW".equals(mStrAction)
                        || "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {

                    if (mPictureList.get(position).isChecked()) {
                        functionIv.setImageResource(R.drawable.ytx_picture_preview_check_pressed);
                    } else {
                        functionIv.setImageResource(R.drawable.ytx_picture_preview_check_normal);
                    }
                }
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Handles the three clickable views, with listeners attached by
     * PicturePriviewActivity_ViewBinding.
     */
    @OnClick({R.id.closeIv, R.id.functionIv, R.id.finishTv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.closeIv:
                // Close acts only for TYPE CHAT_ADD_PICTURE: list preview just finishes, while
                // all-pictures returns result code 1 and selected-only returns 0, both carrying
                // the select and delete queues for the caller.
                if ("CHAT_ADD_PICTURE".equals(mStrType)) {
                    if ("CHAT_PICTURE_LIST_PREVIEW".equals(mStrAction)) {
                        finish();
                    } else if ("CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction)) {
                        Intent intent = new Intent();
                        intent.putExtra("QUEUE_SELECT", mSelectedPictureQueue);
                        intent.putExtra("QUEUE_DELETE", mDeletePictureQueue);
                        setResult(1, intent);
                        finish();
                    } else if ("CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                        Intent intent = new Intent();
                        intent.putExtra("QUEUE_SELECT", mSelectedPictureQueue);
                        intent.putExtra("QUEUE_DELETE", mDeletePictureQueue);
                        setResult(0, intent);
                        finish();
                    }
                }

                break;
            case R.id.functionIv:

                // All-pictures toggle: unchecking moves the picture to the delete queue; checking
                // first applies the nine-picture limit.
                if ("ADDING_ALL_PICTURE_PREVIEW".equals(mStrAction) || "CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction)) {
                    // 全部图预览时需要考虑已经选择的图片数是否超过9
                    PictureModel currentPicture = mPictureList.get(mCurrentPosition);
                    if (currentPicture.isChecked()) {
                        currentPicture.setChecked(false);
                        functionIv.setImageResource(R.drawable.ytx_picture_preview_check_normal);
                        mDeletePictureQueue.add(currentPicture);
                        mSelectedPictureQueue.remove(currentPicture);
                        countTv.setText("" + mSelectedPictureQueue.size());
                    } else {
                        if ((mPreSelectedCount + mSelectedPictureQueue.size()) >= MAX_PICTURE_COUNT) {
                            ToastUtil.showMessage("最多只能选9张照片");

                            // Leaves the switch with no state changed, so the picture stays
                            // unchecked.
                            break;
                        }

                        currentPicture.setChecked(true);
                        functionIv.setImageResource(R.drawable.ytx_picture_preview_check_pressed);
                        mSelectedPictureQueue.add(currentPicture);
                        mDeletePictureQueue.remove(currentPicture);
                        countTv.setText("" + mSelectedPictureQueue.size());
                    }
                } else if ("ADDING_SELECTED_PICTURE_PREVIEW".equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                    // Same toggle as the all-pictures case but without the MAX_PICTURE_COUNT
                    // check.
                    PictureModel currentPicture = mPictureList.get(mCurrentPosition);
                    if (currentPicture.isChecked()) {
                        currentPicture.setChecked(false);
                        functionIv.setImageResource(R.drawable.ytx_picture_preview_check_normal);
                        mDeletePictureQueue.add(currentPicture);
                        mSelectedPictureQueue.remove(currentPicture);
                        countTv.setText("" + mSelectedPictureQueue.size());
                    } else {
                        currentPicture.setChecked(true);
                        functionIv.setImageResource(R.drawable.ytx_picture_preview_check_pressed);
                        mSelectedPictureQueue.add(currentPicture);
                        mDeletePictureQueue.remove(currentPicture);
                        countTv.setText("" + mSelectedPictureQueue.size());
                    }
                } else if ("ADDED_PICTURE_PREVIEW".equals(mStrAction)) {
                    // Deletes the visible picture; because getItemPosition returns POSITION_NONE,
                    // notifyDataSetChanged rebuilds every page. The title keeps the same index,
                    // e.g. deleting page 2 of 4 shows "2/3".
                    mPictureList.remove(mCurrentPosition);
                    adpPicture.notifyDataSetChanged();
                    titleTv.setText((mCurrentPosition + 1) + "/" + mPictureList.size());
                }
                break;
            case R.id.finishTv:
                // 如果选择的图片个数为0，提示后直接返回
                if (mSelectedPictureQueue.size() == 0) {
                    ToastUtil.showMessage("请选择图片");

                    return;
                }
                // Only chat selection modes post; the queue is copied into an ArrayList in check
                // order. This activity's own subscriber then finishes it, and for other types or
                // modes the button does nothing past the empty check.
                if ("CHAT_ADD_PICTURE".equals(mStrType)) {
                    if ("CHAT_ALL_PICTURE_PREVIEW".equals(mStrAction) || "CHAT_SELECTED_PICTURE_PREVIEW".equals(mStrAction)) {
                        ArrayList<PictureModel> pictureList = new ArrayList<>();
                        for(PictureModel pictureModel :mSelectedPictureQueue){
                            pictureList.add(pictureModel);
                        }
                        EventBus.getDefault().post(new PubEvent.ChoosePic(pictureList));
                    }
                }
                break;
        }
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread; here that is the click handler
     * on the main thread.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ChoosePic choosePic) {
        finish();
    }


    /**
     * Supplies one page per picture, inflating the item layout on demand and loading the image via
     * GlideWrapper with placeholder and error drawables.
     */
    private class PictureAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public PictureAdapter() {
            this.mInflater = LayoutInflater.from(PicturePriviewActivity.this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Removes the view that instantiateItem returned for this page.
                container.removeView((View) object);
            } catch (Exception e) {

            }
        }

        @Override
        public int getCount() {
            // A null list, for example when the LIST extra is absent, yields zero pages.
            return mPictureList != null ? mPictureList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                View itemView = this.mInflater.inflate(
                        R.layout.ytx_item_picture_preview_list, container, false);
                PhotoView ivPicture = (PhotoView) itemView.findViewById(R.id.picture_preview_item_iv_picture);
                ProgressBar pbLoading = (ProgressBar) itemView.findViewById(R.id.picture_preview_item_pb_loading);
                String path = mPictureList.get(position).getPath();


                GlideWrapper.with(ivPicture.getContext())
                        .load(path)
                        .error(R.drawable.ytx_photo_fail)
                        .placeholder(R.drawable.ytx_pic_bg)
                        .fitCenter()
                        .into(ivPicture);
                // Added at index 0; the returned view itself is the page key that isViewFromObject
                // compares.
                container.addView(itemView, 0);
                return itemView;
            } catch (Exception e) {
                return null;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            try {
                // Page keys are the item views, so a page matches only its own view.
                return view.equals(object);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Marks every page as changed, so notifyDataSetChanged destroys and re-instantiates
            // all pages; the delete action relies on this to show the shifted list.
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Paired with the empty restoreState, so the adapter keeps no state across pager save and
         * restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
