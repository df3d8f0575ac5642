/*
 * Shows one article: a header with metadata, a WebView body and tags, followed by a paged comment
 * list, all in one RecyclerView. Overlay layouts for loading, error, checking, off, illegal and
 * deleted states sit around that list. initData reads the article id from the intent, builds the
 * presenters and registers a network receiver. onNetChange(true), the reload button and several
 * EventBus events ask BlogDetailPresenter and BlogCommentPresenter for data, and the presenters
 * answer through getDetail, showList and the various success callbacks. Those callbacks share
 * blogBean, pageIndex, scrollDistance and replyId, and click handlers read blogBean, so they rely
 * on getDetail having run first.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.commonlibrary.jsbridge.BridgeWebViewClient;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.BlogCommentBean;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabfind.blogcomment.CommentDialogFragment;
import com.melvelio.monkey.module.tabfind.blogcomment.KeyBoardDailog;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.module.tabfind.blogreport.ReportUtil;
import com.melvelio.monkey.module.writeblog.WriteBlogActivity;
import com.melvelio.monkey.service.NetworkConnectionReceiver;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the view for three presenters (detail, comment list, reply) and also the
 * listener for the comment adapter, the keyboard dialog, the popup menu, the report dialog, header
 * view clicks and network changes. Each of those routes its callback back here.
 */
public class BlogDetailActivity extends BaseActivity implements IBlogDetailView,
        IBlogCommentView, BlogCommentAdapter.ItemClickListener, IBlogReplyView, KeyBoardDailog.SendBackListener,
        BlogPopupMenu.MenuClickedListener, ReportUtil.ConfirmListener, View.OnClickListener,NetworkConnectionReceiver.NetChangeListener {

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BlogCommentAdapter adapter;
    /**
     * The same list object is given to the adapter. showList refills it, and the item click
     * handler reads list.get(position).
     */
    private List<BlogCommentBean> list = new ArrayList<>();
    private BlogDetailPresenter presenter;
    private BlogReplyPresenter replyPresenter;
    private BlogCommentPresenter commentPresenter;

    private KeyBoardDailog keyBoardDailog;
    private CustomLoadMoreView loadMoreView;
    private BlogPopupMenu popupMenu;
    private ShareDialogFragment shareDialog;
    private ReportUtil reportUtil;

    private CommentDialogFragment dialogFragment;

    /**
     * Both come from intent extras and may be null. createUserId only decides isSelf for requests
     * made before a detail response exists, while getDetail decides again from the bean's own
     * creator id.
     */
    private String articleId,createUserId;
    private BlogBean blogBean;
    private ShareBean shareBean;
    /**
     * 1-based page of comments. Load-more increments it, and showList clears the list only when it
     * equals 1. The send, comment-update and network-reconnect paths reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Passed to replyPresenter.sendContent. The contentTv path sets it to 0 before opening the
     * comment keyboard.
     */
    private long replyId;
    /**
     * Running sum of every vertical scroll delta, so it approximates how far the list is scrolled
     * from the top. commentTv and sendSuccess use it to compute relative scrollBy amounts.
     */
    private int scrollDistance;
    private AnimationDrawable animationDrawable;

    /**
     * Extra HTTP headers passed with every webView.loadUrl. They are filled once in initData, so
     * the token and user id are the values cached at that moment.
     */
    private HashMap<String, String> header = new HashMap<>();

    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.offLayout)
    View offLayout;
    @BindView(R.id.checkingLayout)
    View checkingLayout;
    @BindView(R.id.deleteLayout)
    View deleteLayout;
    @BindView(R.id.illegalLayout)
    View illegalLayout;
    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.loadingIV)
    ImageView loadingIV;


    //HEADVIEW控件部分
    TextView tittleTv;
    /**
     * These views live in the separately inflated header, not the activity layout. getHeadView
     * assigns them with findViewById instead of ButterKnife, and it must run before any of them is
     * used.
     */
    CircleImageView headCIV;
    TextView nameTv;
    TextView timeTv;
    TextView viewTv;
    TextView focusBtn;
    TextView fromTv;
    LinearLayout illegalInfoLayout;
    TextView illegalTv;
    BridgeWebView webView;
    TagFlowLayout blogTagFlowLayout;
    LinearLayout commentLayout;
    private TagAdapter<String> tagAdapter;
    /**
     * Category name first, then the split article tags. The tag adapter gives position 0 the blue
     * style, so the category is highlighted when present.
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Created and registered in initData and unregistered in onDestroy. It reports connectivity
     * and Wi-Fi changes through onNetChange.
     */
    private NetworkConnectionReceiver connectionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the three @Subscribe handlers below to receive PubEvent
        // posts. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the registerReceiver call in initData.
        mContext.unregisterReceiver(connectionReceiver);
    }

    @BindView(R.id.commentTv)
    TextView commentTv;

    @BindView(R.id.collectIv)
    ImageView collectIv;

    @BindView(R.id.topHeadCIV)
    CircleImageView topHeadCIV;
    @BindView(R.id.topNameTv)
    TextView topNameTv;
    @BindView(R.id.topFocusBtn)
    TextView topFocusBtn;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    @Override
    protected int setLayout() {
        return R.layout.activity_blogdetail;
    }

    @Override
    protected void initView() {
        // The toolbar title is blanked because the scroll listener shows the author or title in
        // topNameTv instead.
        setSupportToolbar(toolbar);
        toolbar.setTitle("");

        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);

        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        // Nested scrolling is turned off on the comment list, which holds the header, web body and
        // comments.
        recyclerView.setNestedScrollingEnabled(false);
        // Draws 0.5dp dividers in colour E6E6E6 between rows, with 0.5 converted to pixels by
        // dip2px.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0,
                ViewUtil.dip2px(mContext, 0.5f),getResources().getColor(R.color.colorE6E6E6)));
        adapter = new BlogCommentAdapter(mContext, list, this, 0);
        // getHeadView must run here, before the WebView settings below, because it is what assigns
        // webView, headCIV, blogTagFlowLayout and the other header fields.
        adapter.addHeaderView(getHeadView());
        // Keeps the article header visible even when the comment list is empty and the empty
        // layout is shown.
        adapter.setHeaderAndEmpty(true);

        loadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        adapter.setEmptyView(R.layout.empty_layout_blogcomment,recyclerView);
        recyclerView.setAdapter(adapter);

        // Requests the next page. Because pageIndex is then above 1, showList appends instead of
        // clearing.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            commentPresenter.getList(pageIndex, articleId, 0);
        }, recyclerView);
        // Tapping a comment row opens it in CommentDialogFragment with the flag false, the same as
        // ToCommenItem.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               dialogFragment = CommentDialogFragment.newInstance(list.get(position),false);
               dialogFragment.show(getSupportFragmentManager(),"");
            }
        });

        // JavaScript is on for the bridge page. Pinch zoom works without on-screen zoom buttons.
        // Wide viewport with overview mode scales the page to the screen width, and file-URL cross
        // access is disabled.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // Appends ";ytkjapp" to the default user agent sent with each page request.
        settings.setUserAgentString(settings.getUserAgentString() + ";ytkjapp");
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode and its constants only exist from API 21, so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Starts the frame animation of the loading overlay. The overlay stays until the
        // WebChromeClient below hides it.
        loadingIV.setImageResource(R.drawable.loading);
        animationDrawable = (AnimationDrawable) loadingIV.getDrawable();
        animationDrawable.start();

        // Updates the compact author/title strip in the toolbar as the header scrolls off-screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                int location[] = new int[2];
                headCIV.getLocationOnScreen(location);
                // blogBean is set by getDetail. Until a detail response arrives, scroll events
                // only update the distance.
                if (blogBean == null) return;
                if (blogBean.getArticleType() == 1) {
                    // The strip appears once the avatar's bottom edge moves above the toolbar
                    // height. For example, avatar top 200, height 80, toolbar 150 gives 130, so it
                    // stays hidden. Scrolled to top 60 gives -10, so it is shown.
                    if (location[1] + headCIV.getHeight() - toolbar.getHeight() < 0) {
                        topHeadCIV.setVisibility(View.VISIBLE);
                        topNameTv.setVisibility(View.VISIBLE);
                        // The follow button in the strip is shown only for state 1. In other
                        // states only the avatar and name appear.
                        topFocusBtn.setVisibility(blogBean.getArticleState() != 1 ? View.GONE: View.VISIBLE);
                    } else {
                        topHeadCIV.setVisibility(View.GONE);
                        topNameTv.setVisibility(View.GONE);
                        topFocusBtn.setVisibility(View.GONE);
                    }
                } else {
                    // For type other than 1, topNameTv holds the article title (set in getDetail).
                    // It shows once the header's top passes above the toolbar height, and the
                    // avatar and follow button stay hidden.
                    topHeadCIV.setVisibility(View.GONE);
                    topFocusBtn.setVisibility(View.GONE);
                    if (location[1] - toolbar.getHeight() < 0) {
                        topNameTv.setVisibility(View.VISIBLE);
                    } else {
                        topNameTv.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Position 0 uses item_tag_blue and every later tag uses item_search_tag, so only the
        // first entry of tagList is styled differently.
        tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                if (position == 0) {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_blue, parent, false);
                } else {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, parent, false);
                }
                tv.setText(s);
                return tv;
            }
        };
        blogTagFlowLayout.setAdapter(tagAdapter);

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        // Only progress is handled here. When it reaches 100, the loading overlay is hidden 300 ms
        // later on the handler created in this callback.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // These headers go with each loadUrl call for the article page.
        header.put("client_type", "11");
        header.put("token", ShareCacheHelper.getCacheToken(mContext));
        header.put("userId", ShareCacheHelper.getUserId(mContext));
        header.put("valid_tag", "d3d3Lmp1bml1aHVpLmNvbQ==");

        // Listens for the connectivity change, Wi-Fi state and network state actions. Each change
        // reaches onNetChange, which drives loading or the error layout.
        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(connectionReceiver, intentFilter);

        // getStringExtra returns null for a missing extra. The isSelf checks below guard
        // createUserId with isNullOrEmpty, so a missing creator id counts as not-self.
        articleId = getIntent().getStringExtra("articleId");
        createUserId = getIntent().getStringExtra("createUserId");
        // Each presenter is given this activity as its view and calls back into the matching
        // interface methods here.
        presenter = new BlogDetailPresenter(mContext, this);
        replyPresenter = new BlogReplyPresenter(mContext, this);
        commentPresenter = new BlogCommentPresenter(mContext, this);
        popupMenu = new BlogPopupMenu(mContext, this);
        shareDialog = new ShareDialogFragment();
        // Starts empty. getDetail fills its title, url and content and hands it to shareDialog
        // before any share action can use real data.
        shareBean = new ShareBean();
        reportUtil = new ReportUtil(mContext, this);
    }


    /**
     * Inflated with a null parent and added to the adapter as its header. Avatar, name and follow
     * clicks go to onClick below rather than ButterKnife.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_blogdetail_head, null);
        tittleTv = view.findViewById(R.id.tittleTv);
        headCIV = view.findViewById(R.id.headCIV);
        headCIV.setOnClickListener(this);
        nameTv = view.findViewById(R.id.nameTv);
        nameTv.setOnClickListener(this);
        fromTv = view.findViewById(R.id.fromTv);
        timeTv = view.findViewById(R.id.timeTv);
        viewTv = view.findViewById(R.id.viewTv);
        focusBtn = view.findViewById(R.id.focusBtn);
        focusBtn.setOnClickListener(this);
        illegalInfoLayout = view.findViewById(R.id.illegalInfoLayout);
        illegalTv = view.findViewById(R.id.illegalTv);
        webView = view.findViewById(R.id.webView);
        blogTagFlowLayout = view.findViewById(R.id.blog_tag_flow_layout);
        commentLayout = view.findViewById(R.id.commentLayout);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Every branch reads blogBean, which is assigned only in getDetail.
        switch (v.getId()) {
            case R.id.headCIV:
            case R.id.nameTv:
                BlogUtil.toUserActivity(mContext, blogBean.getCreateUserId(), blogBean.getNickName());
                break;
            case R.id.focusBtn:
                // On the author's own article the button is labelled as share by updateFocusState,
                // so it opens the share dialog instead of following.
                if (blogBean.getCreateUserId().equals(ShareCacheHelper.getUserId(mContext))) {
                    if (shareBean == null) return;
                    shareDialog.show(getSupportFragmentManager(), "文章");
                    break;
                } else {
                    if (!ShareCacheHelper.isLogin(mContext)) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    } else {
                        // The analytics event and label depend on the current attention state: 0
                        // logs a follow, anything else a cancel. The state itself only flips in
                        // focusSuccess after the presenter confirms.
                        YoumengClickEvent.mobClickAgent(mContext,blogBean.getAttentionState() == 0 ? "focus_blog":"cancel_focus_blog",
                                blogBean.getAttentionState() == 0 ? "点击关注":"点击取消关注");
                        presenter.focus(blogBean.getCreateUserId());
                    }
                }
                break;
        }
    }

    /**
     * Handles the views bound in the activity layout. The header's own views go through onClick
     * instead.
     */
    @OnClick({R.id.reloadBtn, R.id.iv_right, R.id.commentTv, R.id.contentTv, R.id.topFocusBtn,
            R.id.collectIv,R.id.topHeadCIV, R.id.topNameTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collectIv:
                if (!ShareCacheHelper.isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                } else {
                    YoumengClickEvent.mobClickAgent(mContext,blogBean.getFavoriteState() == 0? "collect_blog":"cancel_collect_blog",
                            blogBean.getFavoriteState() == 0?"文章收藏":"取消文章收藏");
                    presenter.collect(blogBean.getId());
                }
                break;
            case R.id.commentTv:
                // Toggles between the article and the comments. At the top (scrollDistance 0) it
                // scrolls down by commentLayout's y offset. Otherwise it scrolls back by the whole
                // distance, for example scrollBy(0, -1200) after 1200px of scrolling.
                if(scrollDistance == 0) {
                    recyclerView.scrollBy(0, (int) commentLayout.getY());
                }else{
                    recyclerView.scrollBy(0,-scrollDistance);
                }
                break;
            // Same share-or-follow logic as focusBtn in onClick, so both buttons behave
            // identically.
            case R.id.topFocusBtn:
                if (blogBean.getCreateUserId().equals(ShareCacheHelper.getUserId(mContext))) {
                    if (shareBean == null) return;
                    shareDialog.show(getSupportFragmentManager(), "文章");
                } else {
                    if (!ShareCacheHelper.isLogin(mContext)) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    } else {
                        YoumengClickEvent.mobClickAgent(mContext,blogBean.getAttentionState() == 0 ? "focus_blog":"cancel_focus_blog",
                                blogBean.getAttentionState() == 0 ? "点击关注":"点击取消关注");
                        presenter.focus(blogBean.getCreateUserId());
                    }
                }
                break;
            case R.id.topHeadCIV:
            case R.id.topNameTv:
                BlogUtil.toUserActivity(mContext, blogBean.getCreateUserId(), blogBean.getNickName());
                break;
            case R.id.iv_right:
                if (popupMenu != null && popupMenu.isShowing()) {
                    return;
                } else {
                    // The x offset is the display width minus the popup width, measured from
                    // ivRight, and the popup opens just below ivRight.
                    int offseX = ViewUtil.getDisplayWidth(mContext) - popupMenu.getWidth();
                    popupMenu.showAsDropDown(ivRight, offseX, 0);
                }
                break;
            case R.id.contentTv:
                // Zero marks a top-level comment on the article rather than a reply, and sendBack
                // passes it straight to sendContent.
                replyId = 0;
                // The keyboard dialog is created and shown with a tag the first time, then reused
                // via show(). sendSuccess sets it to null, so the next tap builds a new one.
                if (keyBoardDailog == null) {
                    keyBoardDailog = new KeyBoardDailog(mContext, "我要评论...", this, 0);
                    keyBoardDailog.show(getSupportFragmentManager(), "dialog");
                } else {
                    keyBoardDailog.show();
                    keyBoardDailog.onSoftKeyboardOpened(0);
                }
                break;
            case R.id.reloadBtn:
                // Fetches the detail and the comment list again at the current pageIndex. Overlays
                // are updated by getDetail and showList when the responses arrive.
                showProgressDialog();
                boolean isSelf = !StringUtil.isNullOrEmpty(createUserId) && createUserId.equals(ShareCacheHelper.getUserId(mContext));
                presenter.getDetail(articleId,isSelf);
                commentPresenter.getList(pageIndex, articleId, 0);
                break;
        }
    }

    @Override
    public void getDetail(BlogBean bean) {
        blogBean = bean;
        boolean isSelf = bean.getCreateUserId().equals(ShareCacheHelper.getUserId(mContext));
        if (bean.getArticleState() == 0) {
            checkingLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            offLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(isSelf?View.VISIBLE:View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            illegalInfoLayout.setVisibility(View.GONE);
            focusBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        } else if (bean.getArticleState() == 1) {
            checkingLayout.setVisibility(View.GONE);
            offLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            illegalInfoLayout.setVisibility(View.GONE);
            focusBtn.setVisibility(View.VISIBLE);
        } else if (bean.getArticleState() == 2) {
            checkingLayout.setVisibility(View.GONE);
            offLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(isSelf ? View.GONE:View.VISIBLE);
            dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            illegalInfoLayout.setVisibility(isSelf ?View.VISIBLE:View.GONE);
            illegalTv.setText(bean.getAuditRemark());
            focusBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        } else if(bean.getArticleState() == -1){
            checkingLayout.setVisibility(View.GONE);
            offLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            illegalInfoLayout.setVisibility(isSelf?View.VISIBLE : View.GONE);
            illegalTv.setText(bean.getAuditRemark());
            focusBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        } else {
            checkingLayout.setVisibility(View.GONE);
            offLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(isSelf? View.VISIBLE:View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            illegalInfoLayout.setVisibility(isSelf?View.VISIBLE : View.GONE);
            illegalTv.setText(bean.getAuditRemark());
            focusBtn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        }

        tittleTv.setText(bean.getArticleTitle());
        GlideUtil.GlideLoadHead(mContext, bean.getUserAvatar(), headCIV);
        GlideUtil.GlideLoadHead(mContext, bean.getUserAvatar(), topHeadCIV);
        nameTv.setText(bean.getNickName());
        // createTime arrives as a string and is converted to a long before being formatted by
        // getBlogTime.
        timeTv.setText(DateUtil.getBlogTime(DateUtil.stringToLong(bean.getCreateTime())));
        viewTv.setText("·阅读 " + bean.getViewNum());
        fromTv.setText(bean.getArticleSourceTypeName());
        // Seeded from the detail's count. showList later overwrites it with the count from the
        // comment response.
        commentTv.setText("" + bean.getCommentNum());

        // The author cannot collect their own article, and the popup menu switches to its
        // own-article mode.
        if (isSelf) {
            collectIv.setVisibility(View.GONE);
            popupMenu.isSelf(true);
        } else {
            collectIv.setVisibility(View.VISIBLE);
            popupMenu.isSelf(false);
        }

        // For type 1 the author header is shown and the strip shows the nickname. For other types
        // the author header and both follow buttons are hidden, overriding the focusBtn visibility
        // set above, and the strip shows the title.
        if (bean.getArticleType() == 1) {
            headCIV.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            topNameTv.setText(bean.getNickName());
        } else {
            headCIV.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            focusBtn.setVisibility(View.GONE);
            topFocusBtn.setVisibility(View.GONE);
            topNameTv.setText(bean.getArticleTitle());
        }

        // Menu and button visuals are redrawn from the fresh bean, which keeps them in sync after
        // any refetch.
        popupMenu.setTop(bean.getTopFlag() == 1);
        updateFocusState();
        updateCollectState();

        shareBean.setTitle(bean.getArticleTitle());
        shareBean.setUrl(bean.getDetailUrl());
        shareBean.setWeiboShareContent(bean.getArticleTitle());
        shareBean.setContent(bean.getArticleBrief());
        shareDialog.setShareBean(shareBean);

        // Cleared first so a refetch does not duplicate tags. The category is added before the
        // article tags so it takes the blue position-0 style.
        tagList.clear();
        if(!TextUtils.isEmpty(bean.getCategoryName())){
            tagList.add(bean.getCategoryName());
        }
        showArticleTags(bean.getArticleTags());

    }

    /**
     * tags is a pipe-separated string. For example "a|b|c" adds three tags, "a" adds one, and null
     * or empty adds none. The pipe is escaped because split takes a regex, and String.split drops
     * trailing empty pieces, so "a|" adds only "a".
     */
    private void showArticleTags(String tags) {
        if(!TextUtils.isEmpty(tags)){
            if (tags.contains("|")) {
                String[] tagArray = tags.split("\\|");
                tagList.addAll(Arrays.asList(tagArray));
            } else {
                tagList.add(tags);
            }
        }
        // Runs even when no tags were added, so the category alone, or an empty list after
        // clearing, is still redrawn.
        tagAdapter.notifyDataChanged();
    }

    /**
     * Keeps focusBtn and topFocusBtn identical. The author gets the share label and background.
     * Otherwise attention state 0 gets the follow style and any other value the followed style.
     */
    private void updateFocusState() {
        if (blogBean.getCreateUserId().equals(ShareCacheHelper.getUserId(mContext))) {
            focusBtn.setText("分享");
            focusBtn.setBackgroundResource(R.drawable.btn_blog_share);
            topFocusBtn.setText("分享");
            topFocusBtn.setBackgroundResource(R.drawable.btn_blog_share);
        } else {
            if (blogBean.getAttentionState() == 0) {
                focusBtn.setBackgroundResource(R.drawable.btn_blog_focus);
                focusBtn.setText("+关注");
                topFocusBtn.setBackgroundResource(R.drawable.btn_blog_focus);
                topFocusBtn.setText("+关注");
            } else {
                focusBtn.setBackgroundResource(R.drawable.btn_blog_nofocus);
                focusBtn.setText("已关注");
                topFocusBtn.setBackgroundResource(R.drawable.btn_blog_nofocus);
                topFocusBtn.setText("已关注");
            }
        }
    }

    private void updateCollectState() {
        // Favorite state 0 shows the normal icon, and any other value the selected icon.
        if (blogBean.getFavoriteState() == 0) {
            collectIv.setImageResource(R.mipmap.icon_find_blog_collection_nor);
        } else {
            collectIv.setImageResource(R.mipmap.icon_find_blog_collection_sel);
        }
    }

    /**
     * Other screens are notified through UpdateBlogInfoEvent. Locally the attention state is
     * flipped between 0 and 1 instead of refetching, then the buttons are redrawn.
     */
    @Override
    public void focusSuccess() {
        EventBus.getDefault().post(new PubEvent.UpdateBlogInfoEvent());
        blogBean.setAttentionState(blogBean.getAttentionState() == 0 ? 1 : 0);
        updateFocusState();
    }

    @Override
    public void collectSuccess() {
        // Flips the favorite state between 0 and 1 locally after the server confirms, then redraws
        // the icon.
        blogBean.setFavoriteState(blogBean.getFavoriteState() == 0 ? 1 : 0);
        updateCollectState();
    }

    @Override
    public void reportSuccess() {
        showToast("举报成功");
        // The report dialog stays open until the server confirms, so a failed report keeps it
        // available.
        reportUtil.dimissDialog();
    }

    @Override
    public void setTopSuccess() {
        // The toast is chosen from the flag before it flips, so it describes the action just done.
        // For example, a flag of 0 shows the set-top message and the flag becomes 1.
        showToast(blogBean.getTopFlag() == 0 ? "置顶成功" : "已取消置顶");
        blogBean.setTopFlag(blogBean.getTopFlag() == 0 ? 1 : 0);
        popupMenu.setTop(blogBean.getTopFlag() == 1);
    }

    /**
     * Posts list-refresh and delete events so other screens can react, then closes this screen.
     */
    @Override
    public void deleteSuccess() {
        showToast("删除成功");
        EventBus.getDefault().post(new PubEvent.UpdateBlogListEvent());
        EventBus.getDefault().post(new PubEvent.DeleteBlogEvent());
        finish();
    }

    @Override
    public void sendSuccess() {
        // Scrolls to the top of the comment section. With commentLayout at y 900 and 300px already
        // scrolled, scrollBy(0, 600) brings the list to 900. scrollDistance is then updated by the
        // scroll listener.
        recyclerView.scrollBy(0, (int) commentLayout.getY() - scrollDistance);
        keyBoardDailog.onDismiss();
        keyBoardDailog = null;
        // After a send, the list is reloaded from page 1 so the new comment appears in its
        // server-defined order.
        pageIndex = 1;
        commentPresenter.getList(pageIndex, articleId, 0);
    }

    @Override
    public void showList(BasePagerBean<BlogCommentBean> bean) {
        commentTv.setText(""+bean.getCount());
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(bean.getList());
        int totalPage = bean.getPage();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Load-more stops when this page is the last reported page or when every comment is
        // loaded. For example, getPage() 3 with pageIndex 3 ends it, and so does a list size of 25
        // with a count of 25.
        if (totalPage == pageIndex || list.size() == bean.getCount()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void ToCommenItem(BlogCommentBean bean) {
        dialogFragment = CommentDialogFragment.newInstance(bean,false);
        dialogFragment.show(getSupportFragmentManager(),"");
    }

    @Override
    public void ReplyItem(BlogCommentBean bean) {
        dialogFragment = CommentDialogFragment.newInstance(bean,true);
        dialogFragment.show(getSupportFragmentManager(),"");
    }

    @Override
    public void TosUerInfo(BlogCommentBean bean) {
        // Opens the commenter's user page using the comment's creator id and name.
        BlogUtil.toUserActivity(mContext, bean.getCreateUserId(), bean.getCreateUserName());
    }

    @Override
    public void sendBack(String contentText) {
        if (!ShareCacheHelper.isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        replyPresenter.sendContent(articleId, replyId, contentText);
    }

    @Override
    public void onMenuClicked(int resId) {
        // Report requires login. Delete asks for confirmation first and only the confirm button
        // calls presenter.delete. Edit passes the whole blogBean to WriteBlogActivity under
        // "BLOG_DETAIL".
        switch (resId) {
            case R.id.reportTv:
                if (!ShareCacheHelper.isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                } else {
                    reportUtil.showDialog();
                }
                break;
            case R.id.deleteTv:
                DialogUtil.showConfirmDialog(mContext, "提示", "文章将被放入【回收站】，你可前往PC端进行恢复或者彻底删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YoumengClickEvent.mobClickAgent(mContext,"delete_blog","删除文章");
                        presenter.delete(articleId);
                    }
                });
                break;
            case R.id.shareTv:
                if (shareBean == null) return;
                shareDialog.show(getSupportFragmentManager(), "文章");
                break;
            case R.id.editTv:
                YoumengClickEvent.mobClickAgent(mContext,"edit_blog","编辑文章");
                startActivity(new Intent(mContext, WriteBlogActivity.class).putExtra("BLOG_DETAIL",blogBean));
                break;
            case R.id.settopTv:
                // Requests the opposite of the current top flag: 0 asks for 1 and anything else
                // asks for 0. The local flag changes only in setTopSuccess.
                YoumengClickEvent.mobClickAgent(mContext,blogBean.getTopFlag() == 0 ? "top_blog":"cancel_top_blog",
                        blogBean.getTopFlag() == 0?"置顶文章":"取消置顶文章");
                presenter.setTop(articleId, blogBean.getTopFlag() == 0 ? 1:0);
                break;
        }
    }

    @Override
    public void onReport(int resId, String remark) {
        if (resId == R.id.rBtn1) {
            presenter.report(articleId, "1", "");
        } else if (resId == R.id.rBtn2) {
            if (StringUtil.isNullOrEmpty(remark)) {
                showToast("举报原因不能为空");
                return;
            }
            presenter.report(articleId, "2", remark);
        } else if (resId == R.id.rBtn3) {
            if (StringUtil.isNullOrEmpty(remark)) {
                showToast("举报原因不能为空");
                return;
            }
            presenter.report(articleId, "9", remark);
        }
    }


    /**
     * With no threadMode given, EventBus delivers on the posting thread whatever the method name
     * says. This handler refetches only the detail, not the web page.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.UpdateUserInfo event) {
        boolean isSelf = !StringUtil.isNullOrEmpty(createUserId) && createUserId.equals(ShareCacheHelper.getUserId(mContext));
        presenter.getDetail(articleId, isSelf);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ReleaseBlogEvent event) {
        boolean isSelf = !StringUtil.isNullOrEmpty(createUserId) && createUserId.equals(ShareCacheHelper.getUserId(mContext));
        presenter.getDetail(articleId,isSelf);
        webView.loadUrl(H5Common.getBlogDetailUrl(articleId, isSelf), header);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateCommentListEvent event) {
        pageIndex = 1;
        commentPresenter.getList(pageIndex, articleId, 0);
    }

    @Override
    public void onNetChange(boolean isConnect) {
        // On connection, the page, detail and comments are all reloaded, with content hidden
        // behind the loading overlay. getDetail re-shows dataLayout according to the article
        // state, and the WebChromeClient hides the overlay once the page finishes.
        if (isConnect) {
            boolean isSelf = !StringUtil.isNullOrEmpty(createUserId) && createUserId.equals(ShareCacheHelper.getUserId(mContext));
            webView.loadUrl(H5Common.getBlogDetailUrl(articleId, isSelf), header);
            presenter.getDetail(articleId,isSelf);
            // Reloads from page 1, so showList replaces the comments rather than appending.
            pageIndex = 1;
            commentPresenter.getList(pageIndex, articleId, 0);
            dataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            // Without a network, the error layout appears only if no detail has ever loaded.
            // Content that is already loaded stays visible.
            if (blogBean == null) {
                dataLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
