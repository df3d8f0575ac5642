/*
 * Shows the profile page of the user whose id and details are cached by ShareCacheHelper. The
 * header is filled from a cached UserInfoBean, and a BlogInfoPresenter fetches the follow, fan and
 * article counts. A MagicIndicator tab strip and a ViewPager share four pages backed by
 * PreviewInfoFragment, PreviewBlogFragment, PreviewQuestionFragment and PreviewAnswerFragment.
 * initView wires the pager, tabs, pull-to-refresh and collapse handling, and its listeners use
 * presenter and userInfoBean, which initData sets. Counts come back through getBlogInfo, which
 * rebuilds the article tab title, and EventBus events either re-fetch the counts or lower the
 * article count.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.userinfo.attention.MyAttentionActivity;
import com.melvelio.monkey.utils.AppBarStateChangeListener;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * SampleAction lets sample links open in a browser through toWebPage, and IBlogInfoView lets the
 * presenter hand fetched counts to getBlogInfo.
 */
public class PreviewActivity extends BaseActivity implements PreviewSampleAdapter.SampleAction, IBlogInfoView {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tittleTv)
    TextView tittleTv;

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.salaryTv)
    TextView salaryTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.cityTv1)
    TextView cityTv1;
    @BindView(R.id.expTv)
    TextView expTv;
    @BindView(R.id.enterTypeTv)
    TextView enterTypeTv;
    @BindView(R.id.headCIV)
    CircleImageView headCIV;
    @BindView(R.id.focusTv)
    TextView focusTv;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Each fragment is created once in initView and the pager adapter returns these same
     * instances, so the refresh listener can call refresh on whichever page is showing.
     */
    private PreviewInfoFragment infoFragment;
    private PreviewBlogFragment blogFragment;
    private PreviewQuestionFragment questionFragment;
    private PreviewAnswerFragment answerFragment;

    /**
     * Created in initData; the refresh listener and the update event both call it, so neither may
     * fire before initData has run.
     */
    private BlogInfoPresenter presenter;
    /**
     * Shown in the second tab's title; set from each getBlogInfo result and lowered by one on each
     * DeleteBlogEvent, with the tab titles rebuilt after either change.
     */
    int articleNum;

    /**
     * Built in initData; the share click returns without showing the dialog while this is still
     * null.
     */
    private ShareBean shareBean;
    private ShareDialogFragment shareDialog;



    @Override
    protected int setLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {

        // The toolbar's own title is blanked so the heading comes only from tittleTv, which the
        // app bar listener switches.
        toolbar.setTitle("");
        setSupportToolbar(toolbar);

        infoFragment = new PreviewInfoFragment();
        blogFragment = new PreviewBlogFragment();
        questionFragment = new PreviewQuestionFragment();
        answerFragment = new PreviewAnswerFragment();
        initMagicIndicator();
        // Positions 0 to 3 map to the four fragments in tab order, and any other position falls
        // back to the info fragment; getCount fixes the page count at 4, matching the tab strip's
        // count.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return infoFragment;
                } else if (i == 1) {
                    return blogFragment;
                } else if (i == 2) {
                    return questionFragment;
                } else if (i == 3) {
                    return answerFragment;
                } else {
                    return infoFragment;
                }

            }

            @Override
            public int getCount() {
                return 4;
            }


        });

        // A limit of 4 with only 4 pages keeps every fragment alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);


        // Every pull re-fetches the counts, and the reply in getBlogInfo stops the spinner; pages
        // 1 to 3 also reload their own content, while page 0 reloads nothing extra.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.geBlogInfo(ShareCacheHelper.getUserId(mContext));
            if (viewPager.getCurrentItem() == 0) {
            } else if (viewPager.getCurrentItem() == 1) {
                blogFragment.refresh();
            } else if (viewPager.getCurrentItem() == 2) {
                questionFragment.refresh();
            } else if (viewPager.getCurrentItem() == 3) {
                answerFragment.refresh();
            }


        });


        // Pull-to-refresh is allowed only while the app bar is fully expanded; when collapsed, the
        // heading shows the nickname instead of the fixed page heading, and any other state leaves
        // both unchanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        refreshLayout.setEnabled(true);
                        tittleTv.setText("个人主页");
                        break;

                    case COLLAPSED:
                        //折叠状态
                        refreshLayout.setEnabled(false);
                        tittleTv.setText(userInfoBean.getNickName());
                        break;
                }
            }
        });
    }

    /**
     * Cached profile read in initData; the collapse listener and the avatar click also read it.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected void initData() {
        userInfoBean = ShareCacheHelper.getUserInfo(mContext);
        presenter = new BlogInfoPresenter(mContext, this);

        shareDialog = new ShareDialogFragment();
        // The share content points at the web user page for the cached id, and the dialog receives
        // its bean only inside this branch.
        if (shareBean == null) {
            shareBean = new com.melvelio.monkey.model.bean.share.ShareBean();
            shareBean.setTitle("这么优秀的我，你确定不了解一下？");
            shareBean.setUrl(H5Common.userInfoPage(ShareCacheHelper.getUserId(mContext)));
            shareBean.setWeiboShareContent("这么优秀的我，你确定不了解一下？其实这是我的自我介绍，我就是想让你多了解一点~");
            shareBean.setContent("其实这是我的自我介绍，我就是想让你多了解一点~");
            shareDialog.setShareBean(shareBean);
        }


        // Starts the first count fetch; its reply arrives in getBlogInfo.
        presenter.geBlogInfo(ShareCacheHelper.getUserId(mContext));
        GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.default_tx140, headCIV);


        // Falls back to the cached phone number when the nickname is null or empty.
        nameTv.setText(StringUtil.isNullOrEmpty(userInfoBean.getNickName()) ? ShareCacheHelper.getCacheTelephone(mContext) : userInfoBean.getNickName());

        // A user state of 0 or missing base info is treated as unverified: placeholder texts, no
        // gender icon, salary, city and settle type hidden, and an order count of 0.
        if (userInfoBean.getUserState() == 0 || userInfoBean.getUserBaseInfo() == null) {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null
                    , null);
            salaryTv.setVisibility(View.GONE);
            titleTv.setText("未认证用户");
            cityTv.setText("无法获得地址");
            cityTv.setVisibility(View.GONE);
            cityTv1.setVisibility(View.GONE);
            expTv.setText("用户还未填写任何相关个人信息哦~");
            expTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null
                    , null);
            enterTypeTv.setVisibility(View.GONE);
            orderTv.setText("0");


        } else {
            Drawable drawable;
            // A sex of 1 picks R.mipmap.man, and every other value picks R.mipmap.women.
            if (userInfoBean.getUserBaseInfo().getSex() == 1) {
                drawable = mContext.getResources().getDrawable(R.mipmap.man);

            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.women);
            }
            // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to a 15dp
            // square before it is placed to the right of the name.
            drawable.setBounds(0, 0, ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15));
            nameTv.setCompoundDrawables(null, null, drawable, null);
            salaryTv.setText(userInfoBean.getUserBaseInfo().getDaySalary() + "元/天");

            // Salary is hidden when it is empty or exactly "0"; for example, "300" stays visible
            // with the per-day suffix.
            boolean isNull = StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getDaySalary()) || userInfoBean.getUserBaseInfo().getDaySalary().equals("0");
            salaryTv.setVisibility(isNull ? View.GONE : View.VISIBLE);
            titleTv.setText(userInfoBean.getUserBaseInfo().getPositionTitle());
            cityTv.setText(userInfoBean.getUserBaseInfo().getCityCn());

            cityTv1.setText(userInfoBean.getUserBaseInfo().getCityCn());

            // City names longer than 7 characters go to cityTv1 instead of cityTv, so exactly one
            // of the two shows: an 8-character name shows cityTv1, while a 7-character or null
            // name shows cityTv.
            boolean isNull1 = userInfoBean.getUserBaseInfo().getCityCn() != null && userInfoBean.getUserBaseInfo().getCityCn().length() > 7;
            cityTv.setVisibility(isNull1 ? View.GONE : View.VISIBLE);
            cityTv1.setVisibility(isNull1 ? View.VISIBLE : View.GONE);

            // Concatenating with an empty string makes the value a String whatever its type.
            expTv.setText("" + userInfoBean.getUserBaseInfo().getWorkExperienceCn());

            enterTypeTv.setText(userInfoBean.getUserBaseInfo().getSettleTypeCn());
            orderTv.setText(userInfoBean.getFinishOrderNums());
        }


    }

    /**
     * Views are bound and the activity is registered with EventBus after the base onCreate
     * returns; onDestroy unregisters it so events stop reaching a destroyed activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Dispatches on the clicked view's id; the follow and fan areas open MyAttentionActivity for
     * the cached user id with ATTENTION_TYPE 0 and 1 respectively.
     */
    @OnClick({R.id.shareTv, R.id.focusLayout, R.id.fansLayout, R.id.headCIV, R.id.orderLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.headCIV:
                // An empty avatar falls back to the default image's file path, so the image pager
                // always gets exactly one entry.
                String userAvatar = StringUtil.isNullOrEmpty(userInfoBean.getUserAvatar())
                        ? FileUtil.resIdToPath(mContext, R.mipmap.default_tx140) : userInfoBean.getUserAvatar();
                ArrayList<String> list_url = new ArrayList<>();
                list_url.add(userAvatar);
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", list_url);
                ActivityUtil.getInstance().startActivity(mContext, intent);
                break;

            case R.id.focusLayout:
                startActivity(new Intent(mContext, MyAttentionActivity.class).putExtra("ATTENTION_TYPE", 0).putExtra("USER_ID", ShareCacheHelper.getUserId(mContext)));
                break;
            case R.id.fansLayout:
                startActivity(new Intent(mContext, MyAttentionActivity.class).putExtra("ATTENTION_TYPE", 1).putExtra("USER_ID", ShareCacheHelper.getUserId(mContext)));
                break;
            case R.id.shareTv:
                // Returns without showing anything if no share content has been built.
                if (shareBean == null) return;
                shareDialog.show(getSupportFragmentManager(), "服务");
                break;

        }
    }


    @Override
    public void toWebPage(UserInfoBean.UserSampleInfos userSampleInfos) {
        Uri uri = Uri.parse(userSampleInfos.getSampleUrl().startsWith("http") ? userSampleInfos.getSampleUrl() : "http://" + userSampleInfos.getSampleUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    /**
     * Builds a four-tab strip whose titles change color with the selected page; tapping a title
     * moves the pager, and ViewPagerHelper makes the strip follow pager scrolls.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        // Adjust mode together with a title weight of 1 for every tab spreads the four tabs evenly
        // across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                if (index == 0) {
                    commonPagerTitleView.setText("基础信息");
                } else if (index == 1) {
                    // The title reads articleNum each time the navigator rebuilds it, which is why
                    // count changes call notifyDataSetChanged.
                    commonPagerTitleView.setText("文章(" + articleNum + ")");
                } else if (index == 2) {
                    commonPagerTitleView.setText("提问");
                } else if (index == 3) {
                    commonPagerTitleView.setText("回答");
                }
                commonPagerTitleView.setMinScale(1f);
                commonPagerTitleView.setTextSize(13);
                commonPagerTitleView.setPadding(20, 0, 20, 0);
                commonPagerTitleView.setGravity(Gravity.CENTER);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color0083ff));
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color0083ff));
                return indicator;
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, viewPager);
    }


    /**
     * The parameter shadows the userInfoBean field and carries only the fetched counts. The method
     * stops the spinner, stores the article count, rebuilds the tab titles, and then re-selects
     * the current page so the rebuilt titles show the right highlight.
     */
    @Override
    public void getBlogInfo(BlogInfoBean userInfoBean) {
        refreshLayout.setRefreshing(false);
        articleNum = userInfoBean.getArticleNum();
        focusTv.setText(userInfoBean.getAttentionNum() + "");
        fansTv.setText(userInfoBean.getFansNum() + "");
        mIndicator.getNavigator().notifyDataSetChanged();
        mIndicator.getNavigator().onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Any UpdateBlogInfoEvent triggers a fresh count fetch, and its reply is handled in
     * getBlogInfo just like a pull-to-refresh reply.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.UpdateBlogInfoEvent event) {
        presenter.geBlogInfo(ShareCacheHelper.getUserId(mContext));
    }

    //删除了个文章修改个人文字信息
    @Subscribe
    public void onEventMainThread(PubEvent.DeleteBlogEvent event) {
        // Lowers the shown article count locally without fetching; the next getBlogInfo result
        // replaces it.
        articleNum--;
        mIndicator.getNavigator().notifyDataSetChanged();

    }
}
