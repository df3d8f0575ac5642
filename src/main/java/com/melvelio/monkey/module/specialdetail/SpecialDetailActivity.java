/*
 * Shows another user's profile page with a collapsing header and four tabs: basic info, articles,
 * questions and answers. initView reads the user and project ids from the launching intent and
 * builds the pager, the tab strip, the pull-to-refresh handling and the header listener. initData
 * uses the userId set there, and only when the network is up it creates two presenters that fetch
 * the profile and the blog statistics. The presenters report back through getSpecialInfo or
 * auditing and through getBlogInfo, which fill the header, the tab counts and the bottom bars. The
 * userInfoBean those callbacks store is what the click handlers and the collapsed title later
 * read.
 */
package com.melvelio.monkey.module.specialdetail;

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
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectcooper.CooperationIntertionActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.userinfo.attention.MyAttentionActivity;
import com.melvelio.monkey.module.userinfo.preview.BlogInfoPresenter;
import com.melvelio.monkey.module.userinfo.preview.IBlogInfoView;
import com.melvelio.monkey.module.userinfo.preview.PreviewSampleAdapter;
import com.melvelio.monkey.utils.AppBarStateChangeListener;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 个人详情
 */
public class SpecialDetailActivity extends BaseActivity implements PreviewSampleAdapter.SampleAction, ISpecilInfoView
        , IBlogInfoView {

    @BindView(R.id.headCIV)
    CircleImageView headCIV;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.salaryTv)
    TextView salaryTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    /**
     * Second city view, used in place of cityTv when the city name is longer than seven
     * characters.
     */
    @BindView(R.id.cityTv1)
    TextView cityTv1;
    @BindView(R.id.expTv)
    TextView expTv;
    @BindView(R.id.enterTypeTv)
    TextView enterTypeTv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    /**
     * Overlay shown when there is no network at load time; it carries a retry button.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_load_again)
    AppCompatButton btnLoadAgain;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sendLayout)
    LinearLayout sendLayout;
    @BindView(R.id.focusTv)
    TextView focusTv;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.focusedTv)
    TextView focusedTv;
    /**
     * Toolbar title text, switched between a fixed caption and the user's nickname as the app bar
     * expands or collapses.
     */
    @BindView(R.id.tittleTv)
    TextView tittleTv;
    /**
     * Share dialog, created in initData and opened by the share button.
     */
    private ShareDialogFragment mShareDialog;
    private ShareBean shareBean;
    /**
     * Id of the profile being shown; passed to every list fragment, to both presenters and to the
     * share URL.
     */
    private String userId;
    private String expertName;
    /**
     * A non-empty projectId puts the page in project mode, which shows the apply bar instead of
     * the send bar.
     */
    private String projectId;
    private String projectName;
    private String projectBudget;
    /**
     * Stays null until a presenter callback supplies it; the header, avatar and chat actions check
     * for null before using it.
     */
    private UserInfoBean userInfoBean;
    private SpecialInfoFragment infoFragment;
    private SpecialBlogFragment blogFragment;
    private SpecialQuestionFragment questionFragment;
    private SpecialAnswerFragment answerFragment;
    /**
     * Both presenters stay null when initData runs offline; the refresh listener checks presenter
     * for that case.
     */
    private SpecialInfoPresenter presenter;
    private BlogInfoPresenter infoPresenter;
    /**
     * Article count shown in the second tab title; it is 0 until getBlogInfo sets it.
     */
    int articleNum;

    @Override
    protected void initView() {
        // An empty title keeps the toolbar blank, because tittleTv shows the page title instead.
        toolbar.setTitle(""); //不显示标题
        setSupportToolbar(toolbar);

        Intent intent = getIntent();
        expertName = intent.getStringExtra("EXPERT_NAME");
        userId = intent.getStringExtra("USER_ID");
        projectId = intent.getStringExtra("PROJECT_ID");
        projectName = intent.getStringExtra("PROJECT_NAME");
        projectBudget = intent.getStringExtra("PROJECT_BUDGET");

        // In project mode the apply bar is shown at once; getBlogInfo applies the same choice
        // again when statistics arrive.
        if (!StringUtil.isNullOrEmpty(projectId)) {
            bottomLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.GONE);
        }

        // The fragments are kept in fields so that the adapter always returns the same instances
        // and the refresh listener can call refresh() on them. The info fragment takes no id; it
        // receives its data later through setUserInfoBean.
        infoFragment = new SpecialInfoFragment();
        blogFragment = SpecialBlogFragment.getInstance(userId);
        questionFragment = SpecialQuestionFragment.getInstance(userId);
        answerFragment = SpecialAnswerFragment.getInstance(userId);

        //初始化导航
        initMagicIndicator();

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Positions 0 to 3 map to info, articles, questions and answers; the final branch
                // returns the info fragment for any other index, though getCount limits the pager
                // to four pages.
                if (i == 0)
                    return infoFragment;
                else if (i == 1)
                    return blogFragment;
                else if (i == 2)
                    return questionFragment;
                else if (i == 3)
                    return answerFragment;
                else
                    return infoFragment;
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        // A limit of 4 pages on each side of the current one covers all four tabs, so none is torn
        // down while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        // Sets up the overlay as a network-error view with a retry button, padded by the status
        // bar height so its content starts below the status bar.
        ivEmpty.setImageResource(R.mipmap.ic_empty_net_work);
        tvEmpty.setText(R.string.net_error_tips);
        btnLoadAgain.setVisibility(View.VISIBLE);
        llEmpty.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        // Pulling to refresh always reloads the profile, then reloads only the visible tab. Tab 0
        // reloads the blog statistics and tabs 1 to 3 ask their fragment to refresh. With no
        // presenter (offline at start) the spinner is stopped at once; otherwise getSpecialInfo
        // and getBlogInfo stop it.
        refreshLayout.setOnRefreshListener(() -> {
            if (presenter == null) {
                refreshLayout.setRefreshing(false);
                return;
            }
            presenter.getSpecialInfo(userId);

            if (viewPager.getCurrentItem() == 0) {
                infoPresenter.geBlogInfo(userId);
            } else if (viewPager.getCurrentItem() == 1) {
                blogFragment.refresh();
            } else if (viewPager.getCurrentItem() == 2) {
                questionFragment.refresh();
            } else if (viewPager.getCurrentItem() == 3) {
                answerFragment.refresh();
            }
        });

        // Pull-to-refresh is enabled only while the header is fully expanded. When collapsed, the
        // title shows the nickname once the profile has loaded. Intermediate states change
        // nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        refreshLayout.setEnabled(true);
                        tittleTv.setText("TA的主页");
                        break;
                    case COLLAPSED:
                        //折叠状态
                        refreshLayout.setEnabled(false);
                        if (userInfoBean != null) {
                            tittleTv.setText(userInfoBean.getNickName());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

        mShareDialog = new ShareDialogFragment();

        // The share content is built only while shareBean is still null, and its URL is the web
        // profile page for userId.
        if (shareBean == null) {
            shareBean = new ShareBean();
            shareBean.setTitle("众里寻他千百度，那人就在灯火阑珊处！");
            shareBean.setUrl(H5Common.userInfoPage(userId));
            shareBean.setWeiboShareContent("众里寻他千百度，那人就在灯火阑珊处！你朝思暮想，心心念念的TA，就在这里等你召唤啦~");
            shareBean.setContent("你朝思暮想，心心念念的TA，就在这里等你召唤啦~");
            mShareDialog.setShareBean(shareBean);
        }

        // Online, both presenters are created and both requests are sent. Offline, only the error
        // overlay is shown and the presenters stay null.
        if (NetworkUtil.isNetworkConnected(mContext)) {

            presenter = new SpecialInfoPresenter(this);
            infoPresenter = new BlogInfoPresenter(mContext, this);
            presenter.getSpecialInfo(userId);
            infoPresenter.geBlogInfo(userId);

        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from userInfoBean and does nothing while it is null.
     */
    private void setData() {
        if (userInfoBean == null) return;

        // The avatar is loaded only when a URL exists; the default head image serves as the
        // placeholder.
        if (userInfoBean.getUserAvatar() != null) {
            GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.default_tx140, headCIV);
        }

        // If there is no nickname, the expert name passed to this page is shown in its
        // place.
        nameTv.setText(StringUtil.isNullOrEmpty(userInfoBean.getNickName()) ? expertName : userInfoBean.getNickName());

        //男
        Drawable drawable;
        // Sex value 1 picks the male icon and any other value the female icon.
        // setCompoundDrawables draws within the drawable's bounds, so they are set to 15dp square
        // first.
        if (userInfoBean.getUserBaseInfo().getSex() == 1) {
            drawable = mContext.getResources().getDrawable(R.mipmap.man);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.women);
        }

        drawable.setBounds(0, 0, ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15));
        nameTv.setCompoundDrawables(null, null, drawable, null);

        // Salary is shown as an amount per day and hidden when empty or "0"; for example "0" gives
        // GONE and "800" shows "800元/天".
        salaryTv.setText(userInfoBean.getUserBaseInfo().getDaySalary() + "元/天");
        //工资为空就屏蔽
        boolean salaryNull = StringUtil.isNullOrEmpty(userInfoBean.getUserBaseInfo().getDaySalary()) || userInfoBean.getUserBaseInfo().getDaySalary().equals("0");
        salaryTv.setVisibility(salaryNull ? View.GONE : View.VISIBLE);
        titleTv.setText(userInfoBean.getUserBaseInfo().getPositionTitle());
        cityTv.setText(userInfoBean.getUserBaseInfo().getCityCn());
        cityTv1.setText(userInfoBean.getUserBaseInfo().getCityCn());
        // City names longer than seven characters go to cityTv1 and shorter ones to cityTv. For
        // example, an eight-character name hides cityTv and shows cityTv1, while a null name shows
        // cityTv and hides cityTv1.
        cityTv.setVisibility(userInfoBean.getUserBaseInfo().getCityCn() != null && userInfoBean.getUserBaseInfo().getCityCn().length() > 7 ? View.GONE : View.VISIBLE);
        cityTv1.setVisibility(userInfoBean.getUserBaseInfo().getCityCn() != null && userInfoBean.getUserBaseInfo().getCityCn().length() > 7 ? View.VISIBLE : View.GONE);
        // Appending "" turns the getter's value into a String before it is set.
        expTv.setText(userInfoBean.getUserBaseInfo().getWorkExperienceCn() + "");
        enterTypeTv.setText(userInfoBean.getUserBaseInfo().getSettleTypeCn());
        orderTv.setText(userInfoBean.getFinishOrderNums());//专家订单量
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_specialdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void toWebPage(UserInfoBean.UserSampleInfos sample) {

        Uri uri = Uri.parse(sample.getSampleUrl().startsWith("http") ? sample.getSampleUrl() : "http://" + sample.getSampleUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * One handler serves every listed id. An id with no matching case in the switch, such as the
     * numeric literal, does nothing here.
     */
    @OnClick({R.id.btn_load_again, R.id.btn_apply, R.id.iv_back, R.id.fansLayout, R.id.focusLayout, R.id.headCIV
                    , 2131297066, R.id.shareTv, R.id.sendBtn, R.id.tv_action_chat_project_detail}
    )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_load_again:

                // Retry hides the overlay and runs initData again, which creates the presenters
                // and re-sends both requests. Still offline, it only shows a toast and leaves the
                // overlay up.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    llEmpty.setVisibility(View.GONE);
                    initData();
                } else {
                    showToast(getString(R.string.error_net_connect));
                }

                break;
            case R.id.btn_apply:

                // Forwards the expert and project extras this page received, plus userId, to the
                // cooperation screen.
                Intent intent = new Intent(mContext, CooperationIntertionActivity.class);
                intent.putExtra("EXPERT_NAME", expertName);
                intent.putExtra("PROJECT_ID", projectId);
                intent.putExtra("PROJECT_NAME", projectName);
                intent.putExtra("PROJECT_BUDGET", projectBudget);
                intent.putExtra("USER_ID", userId);
                startActivity(intent);

                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.focusLayout:     // 关注
                // The following list (ATTENTION_TYPE 0) and the fans list (1) open the same screen
                // for userId; a logged-out user is sent to login instead.
                if (ShareCacheHelper.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyAttentionActivity.class)
                            .putExtra("ATTENTION_TYPE", 0)
                            .putExtra("USER_ID", userId));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.fansLayout:      // 粉丝
                if (ShareCacheHelper.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyAttentionActivity.class).putExtra("ATTENTION_TYPE", 1).putExtra("USER_ID", userId));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.headCIV:
                // The image viewer needs the loaded profile. A missing avatar is replaced by the
                // file path of the default head image, so the list always holds exactly one entry.
                if (userInfoBean == null) {
                    showToast("网络异常，请检查网络");
                    return;
                }

                ArrayList<String> data = new ArrayList<>();
                data.add(StringUtil.isNullOrEmpty(userInfoBean.getUserAvatar()) ? FileUtil.resIdToPath(mContext, R.mipmap.default_tx140) : userInfoBean.getUserAvatar());
                Intent list = new Intent(mContext, ImagePagerActivity.class);
                list.putExtra("image_urls", data);
                ActivityUtil.getInstance().startActivity(mContext, list);

                break;
            case R.id.shareTv: //分享
                // Opens the share dialog under a fixed tag; it returns early if no share content
                // exists.
                if (shareBean == null) return;

                mShareDialog.show(getSupportFragmentManager(), "主页");
                break;
            case R.id.sendBtn: //聊天
                if (userInfoBean == null) {
                    showToast("网络异常，请检查网络");
                    return;
                }

                // Records a click event before opening the chat. The chat uses expertName from the
                // intent, not the profile nickname.
                YoumengClickEvent.mobClickAgent(mContext, "blog_send_message", "博客详情发送消息");

                IMChatUtil.startChatActivity(mContext, userId, expertName, userInfoBean.getUserAvatar());
                break;
            case R.id.tv_action_chat_project_detail:
                if (userInfoBean == null) {
                    showToast("网络异常，请检查网络");
                    return;
                }

                // Same chat entry as sendBtn, but without recording the click event.
                IMChatUtil.startChatActivity(mContext, userId, expertName, userInfoBean.getUserAvatar());
                break;
        }
    }

    /**
     * Stores the profile, stops the refresh spinner, gives the profile to the info tab and fills
     * the header through setData.
     */
    @Override
    public void getSpecialInfo(UserInfoBean userInfoBean) {
        refreshLayout.setRefreshing(false);
        this.userInfoBean = userInfoBean;
        infoFragment.setUserInfoBean(userInfoBean);
        setData();
    }

    /**
     * Fills the header with placeholders for a user who is not yet verified. A non-null bean is
     * still stored so the avatar, chat and collapsed title can use it. Salary, city and settle
     * type are hidden, the order count reads "0" and the info tab receives null.
     */
    @Override
    public void auditing(UserInfoBean userInfoBean) {

        if (userInfoBean != null) {
            this.userInfoBean = userInfoBean;
            GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.default_tx140, headCIV);
        }

        nameTv.setText(expertName);
        nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        salaryTv.setVisibility(View.GONE);
        titleTv.setText("未认证用户");

        cityTv.setVisibility(View.GONE);
        cityTv1.setVisibility(View.GONE);
        expTv.setText("用户还未填写任何相关个人信息哦~");
        expTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        enterTypeTv.setVisibility(View.GONE);

        orderTv.setText("0");
        infoFragment.setUserInfoBean(null);
    }

    /**
     * 初始化导航
     */
    private void initMagicIndicator() {
        // Adjust mode together with a weight of 1.0 for every title spreads the four tabs evenly
        // across the width. ViewPagerHelper.bind at the end keeps the indicator in step with pager
        // scrolls and page changes.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText("基础信息");
                } else if (index == 1) {
                    simplePagerTitleView.setText("文章(" + articleNum + ")");
                } else if (index == 2) {
                    simplePagerTitleView.setText("提问");
                } else if (index == 3) {
                    simplePagerTitleView.setText("回答");
                }
                simplePagerTitleView.setMinScale(1.00f);
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color0083ff));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed-size 30dp by 3dp underline that speeds up at its start edge and
                // slows down at its end edge.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, viewPager);
    }

    @Override
    public void getBlogInfo(BlogInfoBean data) {
        // Stops the spinner and stores the article count. The follow and fan counts are shown as
        // text, and the followed marker appears for any non-zero followed value.
        refreshLayout.setRefreshing(false);
        this.articleNum = data.getArticleNum();

        focusTv.setText(data.getAttentionNum() + "");
        fansTv.setText(data.getFansNum() + "");
        focusedTv.setVisibility(data.getFollowed() != 0 ? View.VISIBLE : View.GONE);

        // The tab titles are rebuilt here because the article tab title reads articleNum only when
        // its view is created. Rebuilding is what makes the new count show, for example "文章(12)".
        mIndicator.getNavigator().notifyDataSetChanged();
        // Applies the current page selection again to the rebuilt titles, so the highlighted tab
        // matches the page the pager is showing.
        mIndicator.getNavigator().onPageSelected(viewPager.getCurrentItem());

        // The bottom bar is chosen in order: project mode shows the apply bar; otherwise followed
        // == 1 shows the send bar; any other value hides both. For example, followed 2 shows the
        // followed marker but no send bar.
        if (!StringUtil.isNullOrEmpty(projectId)) {
            bottomLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.GONE);
        } else if (data.getFollowed() == 1) {
            bottomLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.GONE);
        }
    }
}
