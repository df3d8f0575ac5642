/*
 * Runs the project tab. During setup it reads project types from the local dictionary table and
 * builds one ProjectListFragment per type, behind a scrollable title strip. It also asks a
 * presenter for banners, new blogs, menus and hot questions. The presenter replies through the
 * IProjectFragmentView callbacks, which fill the banner, blog and question views and stop the
 * pull-to-refresh spinner. Scrolling the app bar fades the toolbar in and turns pull-to-refresh on
 * or off. Two quick taps on the toolbar expand the header. EventBus events trigger refetches and
 * badge updates. Publishing a project passes through a login check before the release screen
 * opens.
 */
package com.melvelio.monkey.module.tabproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.aspect.CheckLoginAspect;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.QBadgeViewHelper;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.GreetingView;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.customview.banner.xbanner.XBanner;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.project.ProjectBannerBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.question.list.QuestionListActivity;
import com.melvelio.monkey.module.release.ReleaseActivity;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.service.servicelist.ServiceListActivity;
import com.melvelio.monkey.module.tabfind.bloglist.BlogListActivity;
import com.melvelio.monkey.module.tabfind.talentlist.TalentListActivity;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivity;
import com.melvelio.monkey.module.tabproject.view.ProjectBlogView;
import com.melvelio.monkey.module.tabproject.view.ProjectNewsView;
import com.melvelio.monkey.module.tabproject.view.ProjectQuestionView;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * The tab list, the fragment list and both pager adapters are all built from projectTypeList, so
 * index i means the same project type in each of them.
 */
public class ProjectFragment extends BaseFragment implements IProjectFragmentView {
    
    
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.greeting_view)
    GreetingView greetingView;
    @BindView(R.id.tab_project_toolbar)
    Toolbar tabProjectToolbar;
    @BindView(R.id.project_tab_magic_indicator)
    MagicIndicator projectTabMagicIndicator;
    @BindView(R.id.project_view_pager)
    ViewPager projectViewPager;
    @BindView(R.id.project_nested_scroll_view)
    LinearLayout projectNestedScrollView;
    @BindView(R.id.ll_root_project)
    FrameLayout llRootProject;

    
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mBanner)
    XBanner mBanner;

    @BindView(R.id.project_news_view)
    ProjectNewsView projectNewsView;
  
    /**
     * The only message sent here arrives 500 ms after a first toolbar tap and clears isExpanded,
     * which closes the double-tap window used by expanded().
     */
    @SuppressLint("HandlerLeak")
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExpanded = false;

        }
    };
    /**
     * Holds one page per entry of projectTypeList, in the same order; the pager adapter and the
     * refresh handler index into it by pager position.
     */
    private List<ProjectListFragment> fragments = new ArrayList<>();
    /*项目类型*/
    List<DictsBean> projectTypeList;
    
    /**
     * Static and shared with the static mHandler. It is true only between a first toolbar tap and
     * the delayed message that resets it.
     */
    private static boolean isExpanded;

    
    private QBadgeViewHelper qBadgeViewHelper;
    @BindView(R.id.iv_message_header)
    ImageView ivMessage;
    
    private ProjectFragmntPresenter presenter;

    @BindView(R.id.project_question_view)
    ProjectQuestionView projectQuestionView;
    @BindView(R.id.project_blog_view)
    ProjectBlogView blogView;
    Unbinder unbinder;
    /**
     * Read once in initView; its RGB channels are reused with a changing alpha while the app bar
     * collapses.
     */
    private int headerColor;
    private boolean hasShowGreetingView = false;
    
    /**
     * Kept from the last showBanner call, so a banner click at position p can look up the menu
     * entry that produced banner image p.
     */
    private List<BannerMenuBean> bannerMenuBeanList;
    /**
     * A single list instance that is cleared and refilled, so blogView always receives the same
     * reference.
     */
    private ArrayList<MenuBean> menuBeenList = new ArrayList<>();
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe handlers below receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Autoplay is stopped in both onPause and onStop; a repeat stop is expected to do no harm.
        mBanner.stopAutoPlay();
        super.onStop();
    }

    @Override
    public void onPause() {
        mBanner.stopAutoPlay();
        super.onPause();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Stops the news flipper while the tab is hidden and restarts it when the tab is shown
        // again.
        if (hidden) {
            projectNewsView.stopFlipping();
        } else {
            projectNewsView.startFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        headerColor = getResources().getColor(R.color.colorPrimary);

        // Selects dictionary rows of type project_type whose parent code is exactly two characters
        // long, which gives the list of project type tabs.
        String selection = DictsBeanDao.Properties.DictType.columnName + " = 'project_type' AND length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        projectTypeList = DbUtil.getDictsHelper().queryBuilder().where(new WhereCondition.StringCondition(selection)).build().list();
        // Puts a synthetic first entry with dict value "0". Its fragment is created with "0", so
        // the first tab covers every type.
        projectTypeList.add(0, new DictsBean("0", "全部", "", "", "0"));
        // Must run after the synthetic entry is added, because the navigator adapter reads
        // projectTypeList for its count and titles.
        initMagicIndicator();
        for (DictsBean dictsBean : projectTypeList) {
            // Each page is keyed by the type's dict value plus an empty second argument, in list
            // order.
            fragments.add(ProjectListFragment.getInstance(dictsBean.getDictValue(), ""));
        }
        projectViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Uses the list size, which equals fragments.size() because the loop above adds
                // one fragment per entry.
                return projectTypeList.size();
            }
        });

        projectViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returns the header container to the top on every page switch, so a new tab does
                // not open partway down.
                projectNestedScrollView.scrollTo(0, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The limit equals the page count, so every type page stays alive once created and is not
        // rebuilt on swipe.
        projectViewPager.setOffscreenPageLimit(projectTypeList.size());
        tabProjectToolbar.setTitle("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, top padding equal to the status bar height keeps the toolbar content
            // out from under the status bar.
            tabProjectToolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }

        /*展开全部*/
        tabProjectToolbar.setOnClickListener(v -> expanded());
        /*监听*/
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            int dp45 = ViewUtil.dip2px(App.getInstance(), 45);

            // verticalOffset is 0 when the app bar is fully expanded and turns negative as it
            // collapses. Pull-to-refresh is enabled only at 0, so a refresh cannot start
            // mid-scroll.
            if (verticalOffset == 0) {
                swipeRefreshLayout.setEnabled(true);
                tabProjectToolbar.setBackgroundColor(0);
            } else if (Math.abs(verticalOffset) < ViewUtil.dip2px(App.getInstance(), 45)) {
                swipeRefreshLayout.setEnabled(false);
                // Fades the toolbar in over the first 45 dp of collapse. For example, if 45 dp is
                // 135 px and the offset is -54, ratio = 0.4 and alpha = 102.
                float ratio = (float) Math.abs(verticalOffset) / (float) dp45;
                int alpha = (int) (255 * ratio);
                tabProjectToolbar.setBackgroundColor(Color.argb(alpha, Color.red(headerColor), Color.green(headerColor), Color.blue(headerColor)));
            } else {
                swipeRefreshLayout.setEnabled(false);
                // Past 45 dp of collapse the toolbar is fully opaque in the primary color.
                tabProjectToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        /*刷新*/
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is requested offline, and the refresh spinner is stopped at once. Online,
                // the spinner is stopped by showHotQuestion or showError.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    projectNewsView.stopFlipping();
                    presenter.getBanner("home_banner", "2.2.0");
                    presenter.getNewBlog();
                    projectNewsView.refresh();
                    presenter.getHotQuestions();
                    // Only the visible type page is refreshed; other cached pages keep their data.
                    fragments.get(projectViewPager.getCurrentItem()).onRefresh();

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // isDataInitiated guards this block, so the banner loader and click listener are attached
        // only once even if fetchData runs again.
        if (!isDataInitiated) {
            isDataInitiated = true;
            /*设置banner*/
            mBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    GlideUtil.GlideLoad(mContext, ((ProjectBannerBean) model).getUrl(), R.mipmap.no_banner, ((ImageView) view));
                }
            });
            mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // Clicks before the first showBanner call do nothing. After that, position
                    // indexes the same list that showBanner turned into banner images, one to one.
                    if (bannerMenuBeanList != null) {
                        BannerMenuBean bannerMenuBean = bannerMenuBeanList.get(position);
                        // "click" goes through toClick's action names, "view" opens the menu URL
                        // as a web page, and "show" or any other type does nothing.
                        switch (bannerMenuBean.getMenuType()) {
                            case "show":
                                break;
                            case "click":

                                toClick(bannerMenuBean.getMenuUrl());
                                break;
                            case "view":
                                H5Common.jumpToWebpage(getActivity(), bannerMenuBean.getMenuUrl());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }


    /**
     * Only the "publish_project" and "all_project" action names do anything; publishing goes
     * through the login-checked publishProject.
     */
    private void toClick(String action) {
        switch (action) {
            case "publish_project":
                publishProject();
                break;
            case "all_project":
                startActivity(new Intent(mContext, ProjectListActivity.class));
                break;
            default:
                break;

        }
    }


    @Override
    public void showMenuList(List<MenuBean> data) {
        // A null or empty reply is ignored, so the previous menu stays on screen.
        if (data != null && data.size() > 0) {
            menuBeenList.clear();
            menuBeenList.addAll(data);
            blogView.setMenuBeenList(menuBeenList);
        }

    }

    @Override
    public void showBanner(List<BannerMenuBean> data) {
        // The list is kept, not copied, for the banner click lookup. Each entry adds one banner
        // image from its icon URL, in the same order.
        this.bannerMenuBeanList = data;

        List<ProjectBannerBean> projectBannerBeans = new ArrayList<>();
        for (BannerMenuBean bean : data) {
            projectBannerBeans.add(new ProjectBannerBean(bean.getIconImageUrl()));
        }
        mBanner.setBannerData(projectBannerBeans);
    }


    @Override
    public void showNewBlog(List<BannerBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        List<BlogBean> blogBeans = new ArrayList<>();
        for (BannerBean menuBean : data) {
            BlogBean blogBean = new BlogBean();
            blogBean.setArticleTitle(menuBean.getTitle());
            // An id is derived only for type "0" entries with a link. It is the last path segment
            // minus its last five characters, so "a/b/1234.html" gives start 4 and end 8, which is
            // "1234".
            if (menuBean.getType().equals("0") && !TextUtils.isEmpty(menuBean.getLinkUrl())) {
                blogBean.setId(menuBean.getLinkUrl().substring(menuBean.getLinkUrl().lastIndexOf("/") + 1, menuBean.getLinkUrl().length() - 5));
            }
            blogBean.setCoverImageUrl(menuBean.getCoverImage());
            blogBeans.add(blogBean);
        }
        blogView.showBlog(blogBeans);
    }

    @Override
    public void showProjectList(BasePagerBean<ProjectBean> projectBeanBasePagerBean) {

    }

    @Override
    public void showProjectEmpty() {

    }

    @Override
    public void showMenuEmpty() {

    }

    @Override
    public void showHotQuestion(List<QuestionBean> data) {
        // One of the two places where an online refresh stops its spinner. The other is showError,
        // which stops it for any error code.
        swipeRefreshLayout.setRefreshing(false);
        projectQuestionView.showQuestion(data);
    }

    @Override
    public void showError(int code) {
        swipeRefreshLayout.setRefreshing(false);

    }

    /*项目发布*/
    private static JoinPoint.StaticPart publishProjectStaticPart;

    /**
     * The body here builds a join point for this call and hands it, together with the
     * CheckLoginAspect instance, to publishProjectAdvice. That method decides whether the release
     * screen opens.
     */
    @CheckLogin
    private void publishProject() {
        JoinPoint joinPoint = Factory.makeJP(publishProjectStaticPart,
                this, this);
        // The same join point object is passed both as the plain join point and, cast, as the
        // proceeding join point that the advice reads.
        publishProjectAdvice(this, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Builds the static join point description for publishProject. The static block below runs
     * this at class load, before any publishProject call can use publishProjectStaticPart.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ProjectFragment.java", ProjectFragment.class);
        publishProjectStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "publishProject", "com.melvelio.monkey.module.tabproject.ProjectFragment", "", "", "", "void"), 327);
    }

    private static final Object publishProjectAdvice(ProjectFragment fragment, JoinPoint joinPoint, CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        // Reads the annotation from the method named in the join point signature; publishProject
        // carries it, so the login branch is taken.
        CheckLogin checkLogin = (CheckLogin) signature.getMethod().getAnnotation(CheckLogin.class);
        if (checkLogin != null) {
            Context context = null;
            // The context comes from the join point target: an Activity gives its application
            // context, a Fragment gives its hosting activity, and anything else gives the App
            // instance's application context.
            Object target = proceedingJoinPoint.getThis();
            if (target instanceof Activity) {
                context = ((Activity) target).getApplicationContext();
            } else if (target instanceof Fragment) {
                context = ((Fragment) target).getActivity();
            } else {
                context = App.getInstance().getApplicationContext();
            }

            boolean isLogin = ShareCacheHelper.isLogin(context);
            if (isLogin) {
                LogUtil.w("checkLogin: 登录成功 ");
                publishProjectBody(fragment, proceedingJoinPoint);
            } else {
                if (!CheckLoginAspect.ajc$inlineAccessFieldGet$com_melvelio_monkey_aspect_CheckLoginAspect$com_melvelio_monkey_aspect_CheckLoginAspect$$assertionsDisabled()
                        && context == null) {
                    throw new AssertionError();
                }

                // The login screen is started from the resolved context with an extra intent flag
                // added, since that context may be an application context rather than an activity.
                context.startActivity((new Intent(context, LoginActivity.class)).addFlags(268435456));
            }

            return null;
        } else {
            publishProjectBody(fragment, proceedingJoinPoint);
            return null;
        }
    }

    /**
     * Holds the real work of publishProject: opening ReleaseActivity from the fragment's context.
     */
    private static final void publishProjectBody(ProjectFragment fragment, JoinPoint joinPoint) {
        fragment.startActivity(new Intent(fragment.mContext, ReleaseActivity.class));
    }

    static {
        initJoinPoints();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the title strip. Titles come from projectTypeList, and bind() makes the strip follow
     * the pager's scrolling and selection.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their natural width and the strip scrolls sideways
        // instead of squeezing every tab into the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(0, 0, 0, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return projectTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(projectTypeList.get(index).getDictName());
                simplePagerTitleView.setMinScale(0.85f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color333333));
                // A title tap selects the pager page with the same index; the indicator then
                // follows through the binding below.
                simplePagerTitleView.setOnClickListener(v -> projectViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        projectTabMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(projectTabMagicIndicator, projectViewPager);
    }

    @Override
    protected void initData() {
        // Creates the badge helper and the presenter before the first requests. The EventBus
        // handlers and the refresh listener use both, so events that arrive earlier would find
        // them null.
        qBadgeViewHelper = new QBadgeViewHelper(getActivity(), ivMessage);
        presenter = new ProjectFragmntPresenter(this);
        presenter.getBanner("home_banner", "2.2.0");
        presenter.getNewBlog();
        presenter.getMenu();
        presenter.getHotQuestions();

    }

    private void showGreetingView() {
        // Shows the greeting view one second after the call and records that it was shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hasShowGreetingView = true;
                greetingView.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }


    @OnClick(R.id.iv_message_header)
    public void onMessageClicked() {
        // Users who are not logged in are sent to the login screen instead of messages.
        if (!ShareCacheHelper.isLogin(mContext)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @OnClick(R.id.tv_search)
    public void onSearchClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Expands the app bar only on a second tap within 500 ms. A tap at 0 ms sets the flag and
     * schedules its reset; a tap at 300 ms finds it set, expands the header and posts an
     * ExpandedEvent.
     */
    private void expanded() {
        if (!isExpanded) {
            isExpanded = true;
            mHandler.sendEmptyMessageDelayed(0, 500);
        } else {
            // The flag is not cleared here. The pending reset message clears it, so further taps
            // before the 500 ms mark expand again.
            appBarLayout.setExpanded(true);
            EventBus.getDefault().post(new PubEvent.ExpandedEvent(true));
        }
    }


    /**
     * Redraws the unread-count badge on the message icon; it is called from the unread, logout and
     * user-info events.
     */
    private void addBadgeAt() {
        qBadgeViewHelper.showMessageBarNum(getActivity(), true, true, 4f, 8f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeApiEvent(PubEvent.ChangeApiEvent message) {
        // After an API change, only the banner is fetched again, and with empty arguments rather
        // than the ones used at startup.
        presenter.getBanner("", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUnreadMsg message) {
        addBadgeAt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent message) {
        // Logout and user-info changes both refresh the badge, the news view and the hot
        // questions, because that content depends on who is logged in.
        addBadgeAt();
        projectNewsView.refresh();
        presenter.getHotQuestions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo message) {
        addBadgeAt();
        projectNewsView.refresh();
        presenter.getHotQuestions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProjectEvent(PubEvent.RefreshProjectEvent message) {
        presenter.getBanner("", "");
    }

    /**
     * One handler serves several header menu entries and switches on the clicked view's id.
     */
    @OnClick({R.id.tv_more_project, R.id.menu_service, R.id.menu_blog, R.id.menu_question, R.id.menu_project, R.id.menu_talent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This case and menu_project open the same project list with the same projectType
            // extra of 0.
            case R.id.tv_more_project:
                startActivity(new Intent(mContext, ProjectListActivity.class).putExtra("projectType", 0));
                break;
            case R.id.menu_project:
                startActivity(new Intent(mContext, ProjectListActivity.class).putExtra("projectType", 0));
                break;
            case R.id.menu_question:
                startActivity(new Intent(mContext, QuestionListActivity.class));
                break;
            case R.id.menu_blog:
                startActivity(new Intent(mContext, BlogListActivity.class));

                break;
            case R.id.menu_talent:
                startActivity(new Intent(mContext, TalentListActivity.class));

                break;
            case R.id.menu_service:
                startActivity(new Intent(mContext, ServiceListActivity.class));

                break;
            default:
                break;
        }
    }
}
