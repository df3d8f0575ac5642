/*
 * Shows one question and its answers, and lets the user answer, follow, collect, share, close,
 * delete or report it. The question body is a web page loaded into the WebView. The title, author,
 * tags, best answer and hot answers sit in a header view above a paged list of new answers.
 * Loading starts when the connectivity receiver calls onNetChange with true: the page, the detail,
 * the first answer page and the best/hot lists are all requested then. The presenters and
 * QuestionUtil report back through the view interface methods, which write into shared state
 * (questionBean, bestBean, pageIndex, scrollDistance, needScroll) and refresh the views. EventBus
 * events posted here or elsewhere trigger the same reloads.
 */
package com.melvelio.monkey.module.question.detail;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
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
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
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
import com.melvelio.monkey.customview.expandtextview.QuestionTextView;
import com.melvelio.monkey.customview.likebutton.LikeButton;
import com.melvelio.monkey.customview.likebutton.OnLikeListener;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentOtherBean;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;
import com.melvelio.monkey.module.question.comment.IQuestionCommentOtherView;
import com.melvelio.monkey.module.question.comment.IQuestionCommentView;
import com.melvelio.monkey.module.question.comment.IQuestionReplyView;
import com.melvelio.monkey.module.question.comment.QuestionCommentAdapter;
import com.melvelio.monkey.module.question.comment.QuestionCommentFragment;
import com.melvelio.monkey.module.question.comment.QuestionCommentPresenter;
import com.melvelio.monkey.module.question.comment.QuestionReplyPresenter;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabfind.blogcomment.KeyBoardDailog;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.service.NetworkConnectionReceiver;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;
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
 * Implements every view and listener interface it passes itself to, so the presenters,
 * QuestionUtil, the popup menu, the keyboard dialog and the network receiver all call back into
 * this one activity.
 */
public class QuestionDetailActivity extends BaseActivity implements IQuestionUtilView, IQuestionDetailView, IQuestionActionView, IQuestionReplyView, IQuestionCommentView, IQuestionCommentOtherView, KeyBoardDailog.QSendBackListener, QuestionPopupMenu.MenuClickedListener, View.OnClickListener, NetworkConnectionReceiver.NetChangeListener {

    /**
     * These four status screens are switched by getDetail and showError; getDetail shows at most
     * one of them for a given state.
     */
    @BindView(R.id.checkingLayout)
    View checkingLayout;
    @BindView(R.id.deleteLayout)
    View deleteLayout;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.illegalLayout)
    View illegalLayout;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    /**
     * Shown by onNetChange while reloading, and hidden either 300 ms after the WebView reports
     * full progress or by showError.
     */
    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.loadingIV)
    ImageView loadingIV;
    /**
     * Frame animation taken from loadingIV's drawable and started in initView.
     */
    private AnimationDrawable animationDrawable;

    LinearLayout illegalInfoLayout;
    TextView illegalTv;
    LinearLayout commentLayout;
    LinearLayout newLayout;
    LinearLayout bestLayout;
    LinearLayout itemUserLayout;
    CircleImageView itemHeadCIV;
    TextView itemNameTv;
    ImageView itemBestIv;
    LikeButton itemLikeBtn;
    TextView itemLikeTv;
    QuestionTextView itemContentTv;
    TextView itemTimeTv;
    TextView itemCountTv;
    TextView itemReplyBtn;
    TextView itemReportBtn;
    LinearLayout hotLayout;
    RecyclerView hotRV;

    /**
     * The single scrolling list of the page: its adapter header holds the question, best answer
     * and hot list, and its rows are the paged new answers, so its scroll offset drives the
     * toolbar swap and the comment jumps.
     */
    @BindView(R.id.newRV)
    RecyclerView newRV;
    TextView tittleTv;
    LinearLayout moneyLayout;
    TextView moneyTv;
    CircleImageView headCIV;
    TextView nameTv;
    TextView focusBtn;
    TextView timeTv;
    TextView viewTv;
    TagFlowLayout flowLayout;

    /**
     * Toolbar copies of the author views, shown by the scroll listener once the header avatar has
     * scrolled under the toolbar.
     */
    @BindView(R.id.topHeadCIV)
    CircleImageView topHeadCIV;
    @BindView(R.id.topNameTv)
    TextView topNameTv;
    @BindView(R.id.topFocusBtn)
    TextView topFocusBtn;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.collectIv)
    ImageView collectIv;

    /**
     * Found in the header by getHeadView; onNetChange loads the question detail URL into it
     * together with the header map.
     */
    BridgeWebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private NetworkConnectionReceiver connectionReceiver;//网络变化广播接收


    /**
     * The presenters and helpers are built in initData with this activity as their view, so every
     * request result returns to one of the callback methods below.
     */
    private QuestionPopupMenu popupMenu;
    private QuestionUtil questionUtil;
    private QuestionDetailPresenter detailPresenter;
    private QuestionReplyPresenter replyPresenter;
    private QuestionCommentPresenter commentPresenter;


    /**
     * Replaced each time a comment is opened, so only the most recent fragment is referenced.
     */
    private QuestionCommentFragment dialogFragment;
    /**
     * Created lazily on the first tap of contentTv and set back to null in sendSuccess, so the
     * next answer starts with a fresh dialog.
     */
    private KeyBoardDailog keyBoardDailog; //键盘对话框

    private ShareDialogFragment shareDialog;

    private QuestionBean questionBean;
    /**
     * Built in initData and filled in by getDetail, then handed to shareDialog; the share paths
     * check it for null before showing the dialog.
     */
    private ShareBean shareBean;
    /**
     * Extra HTTP headers sent with the WebView load; initData fills them.
     */
    private HashMap<String, String> header = new HashMap<>();

    private TagAdapter<String> tagAdapter;
    /**
     * The first entry is the sub type name when there is one, followed by the skill tags;
     * tagAdapter styles position 0 differently from the rest.
     */
    private List<String> tagList = new ArrayList<>();

    private QuestionCommentAdapter hotAdapter;
    private QuestionCommentAdapter newAdapter;

    /**
     * Backing lists shared with the two adapters; they are changed in place and then the adapter
     * is notified, never swapped for new lists.
     */
    private List<QuestionCommentBean> hotList = new ArrayList<>();
    private List<QuestionCommentBean> newList = new ArrayList<>();

    /**
     * The first entry of the best-answer list, or null until showList finds one; the like button
     * and the best-answer clicks read it.
     */
    private QuestionCommentBean bestBean;
    private String questionId;

    /**
     * Running sum of every dy seen by the scroll listener, i.e. the list's current offset from its
     * top. Scrolling down 300 px and then up 100 px leaves 200.
     */
    private int scrollDistance;
    /**
     * 1-based page of new answers: load-more increments it, and each full refresh resets it to 1
     * so that showList clears the old rows.
     */
    private int pageIndex = 1;
    /**
     * Set by sendSuccess and consumed by the next paged showList, which then scrolls to the new
     * answers.
     */
    private boolean needScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Layout id that BaseActivity inflates for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_questiondetail;
    }

    /**
     * Undoes both registrations: EventBus from onCreate and the connectivity receiver from
     * initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(connectionReceiver);
    }

    /**
     * Wires the list, header, WebView, tags and scroll handling. Header fields are used only after
     * getHeadView has run below.
     */
    @Override
    protected void initView() {
        setSupportToolbar(toolbar);
        toolbar.setTitle("");
        //适配键盘和输入框的布局
        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);
        newRV.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        newRV.setNestedScrollingEnabled(false);
        // Adds a 0.5 dp divider in color E6E6E6 between rows; the hot list gets the same divider
        // further down.
        newRV.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL,
                ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));

        // newAdapter and hotAdapter share itemClickListener, so row buttons behave the same in
        // both lists.
        newAdapter = new QuestionCommentAdapter(mContext, newList, itemClickListener, 0);
        // Inflating the header here assigns hotRV, tittleTv, flowLayout, itemLikeBtn, webView and
        // the other header fields before the code below uses them.
        newAdapter.addHeaderView(getHeadView());
        // Keeps the question header visible when there are no answers, with the empty layout shown
        // below it rather than in its place.
        newAdapter.setHeaderAndEmpty(true);
        newAdapter.setLoadMoreView(new CustomLoadMoreView());
        newAdapter.setEmptyView(R.layout.empty_layout_qestioncomment, newRV);
        newRV.setAdapter(newAdapter);
        // Asks for the next page; because pageIndex is then above 1, showList appends the rows
        // instead of replacing them.
        newAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            commentPresenter.getList(pageIndex, questionId);
        }, newRV);
        // A row tap opens the comment fragment with false, as ToCommenItem does; the reply paths
        // pass true.
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialogFragment = QuestionCommentFragment.newInstance(newList.get(position), questionBean, false);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        });

        // Settings for the question body page: JavaScript, zoom without on-screen controls, wide
        // viewport, DOM storage and no cache.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置JS

        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);//多窗口
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setAllowUniversalAccessFromFileURLs(false);//文件URL不可跨源访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setUserAgentString(settings.getUserAgentString()+";ytkjapp");

        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);//localStorage
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不走缓存,Javascript,资源都不从缓存取，而是直接从网络获取
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // Starts the loading animation; loadingLayout is hidden later, not the animation stopped.
        loadingIV.setImageResource(R.drawable.loading);
        animationDrawable = (AnimationDrawable) loadingIV.getDrawable();
        animationDrawable.start();
        newRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps scrollDistance in step with every scroll, including the programmatic
                // scrollBy calls in onViewClicked and showList.
                scrollDistance += dy;

                int[] point = new int[2];
                // The avatar's screen y plus its height, minus the toolbar height, goes negative
                // once the avatar's bottom edge is above the toolbar's height from the screen top.
                // For example, with y 150, height 120 and toolbar 168 the value is 102; after 150
                // px more scrolling, y is 0 and the value is -48, so the toolbar author views
                // appear.
                headCIV.getLocationOnScreen(point);
                int top = point[1] + headCIV.getHeight() - toolbar.getHeight();

                if (top < 0) {
                    boolean isMainSelf = questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext));
                    // The toolbar button shows for other users' questions, or for the owner only
                    // in states 11 and 12, where updateFocusState has turned it into a share
                    // button.
                    boolean isFocusShow = !isMainSelf || questionBean.getQuestionState() == 11 || questionBean.getQuestionState() == 12;

                    topHeadCIV.setVisibility(View.VISIBLE);
                    topNameTv.setVisibility(View.VISIBLE);
                    topFocusBtn.setVisibility(isFocusShow ? View.VISIBLE : View.GONE);
                    tvTitle.setVisibility(View.GONE);

                } else {
                    topHeadCIV.setVisibility(View.GONE);
                    topNameTv.setVisibility(View.GONE);
                    topFocusBtn.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // The title shows in full, with no line limit or ellipsis.
        tittleTv.setMaxLines(Integer.MAX_VALUE);
        tittleTv.setEllipsize(null);

        hotRV.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        hotRV.setNestedScrollingEnabled(false);
        hotRV.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL,
                ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));
        // The hot list has no load-more listener; showList ends its load-more at once, since all
        // hot answers arrive together.
        hotAdapter = new QuestionCommentAdapter(mContext, hotList, itemClickListener, 0);
        hotAdapter.setLoadMoreView(new CustomLoadMoreView());
        hotAdapter.setEmptyView(R.layout.empty_layout_qestioncomment, hotRV);
        hotRV.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialogFragment = QuestionCommentFragment.newInstance(hotList.get(position), questionBean, false);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        });

        // Inflates a blue tag view for the first tag and the search-tag style for all others.
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv;
                if (position == 0) {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_blue,
                            parent, false);
                } else {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tag,
                            parent, false);
                }
                tv.setText(o);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // Liking the best answer updates the view at once instead of waiting for praiseSuccess,
        // which is empty. A count of 7 shows 8 and turns blue, while bestBean's own praise count
        // is left unchanged.
        itemLikeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                detailPresenter.praise(bestBean.getId() + "");
                bestBean.setPraiseFlag(1);
                itemLikeTv.setText((bestBean.getPraiseNum() + 1) + "");
                itemLikeTv.setTextColor(mContext.getResources().getColor(R.color.color4c87f9));
                itemLikeBtn.setLiked(true);
            }
        });

        // The overrides only call super, so all page handling stays with BridgeWebViewClient.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the loading overlay is removed 300 ms later, on a Handler bound
                // to the main thread's looper.
                if (newProgress == 100){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    },300);

                }
            }
        });
    }

    /**
     * Sets up request headers, the network receiver, the question id and the presenters. No
     * request is made here; loading waits for onNetChange.
     */
    @Override
    protected void initData() {

        // client_type "11", the cached token and user id, and a fixed valid_tag value make up the
        // headers passed to webView.loadUrl in onNetChange.
        header.put("client_type", "11");
        header.put("token", ShareCacheHelper.getCacheToken(mContext));
        header.put("userId", ShareCacheHelper.getUserId(mContext));
        header.put("valid_tag", "d3d3Lmp1bml1aHVpLmNvbQ==");

        // The receiver reports back through onNetChange, which performs both the first load and
        // each reload after reconnection.
        connectionReceiver = new NetworkConnectionReceiver(this);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        mFilter.addAction("android.net.wifi.STATE_CHANGE");

        // The "questionId" intent extra identifies the question in every presenter call and in the
        // detail URL.
        questionId =getIntent().getStringExtra("questionId");

        // Registered here and unregistered in onDestroy.
        mContext.registerReceiver(connectionReceiver, mFilter);
        shareDialog = new ShareDialogFragment();
        shareBean = new ShareBean();
        popupMenu = new QuestionPopupMenu(mContext, this);
        questionUtil = new QuestionUtil(mContext, this);
        // The activity is passed once for each view role the presenter takes; results come back to
        // getDetail, showList and the *Success methods.
        detailPresenter = new QuestionDetailPresenter(mContext, this, this);
        replyPresenter = new QuestionReplyPresenter(mContext, this);
        commentPresenter = new QuestionCommentPresenter(mContext, this, this);
    }

    /**
     * Inflates the header with no parent, so its root's layout params come from the adapter, not
     * the XML. The user, reply, count, report, avatar, name and follow views send their clicks to
     * onClick.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_questiondetail_head, null);
        illegalInfoLayout = view.findViewById(R.id.illegalInfoLayout);
        illegalTv = view.findViewById(R.id.illegalTv);
        commentLayout = view.findViewById(R.id.commentLayout);
        newLayout = view.findViewById(R.id.newLayout);
        bestLayout = view.findViewById(R.id.bestLayout);
        itemUserLayout = view.findViewById(R.id.itemUserLayout);
        itemUserLayout.setOnClickListener(this);
        itemHeadCIV = view.findViewById(R.id.itemHeadCIV);
        itemNameTv = view.findViewById(R.id.itemNameTv);
        itemBestIv = view.findViewById(R.id.itemBestIv);
        itemLikeBtn = view.findViewById(R.id.itemLikeBtn);
        itemLikeTv = view.findViewById(R.id.itemLikeTv);
        itemContentTv = view.findViewById(R.id.itemContentTv);
        itemTimeTv = view.findViewById(R.id.itemTimeTv);
        itemCountTv = view.findViewById(R.id.itemCountTv);
        itemCountTv.setOnClickListener(this);
        itemReplyBtn = view.findViewById(R.id.itemReplyBtn);
        itemReplyBtn.setOnClickListener(this);
        itemReportBtn = view.findViewById(R.id.itemReportBtn);
        itemReportBtn.setOnClickListener(this);
        hotLayout = view.findViewById(R.id.hotLayout);
        hotRV = view.findViewById(R.id.hotRV);

        tittleTv = view.findViewById(R.id.tittleTv);
        moneyLayout = view.findViewById(R.id.moneyLayout);
        moneyTv = view.findViewById(R.id.moneyTv);
        headCIV = view.findViewById(R.id.headCIV);
        headCIV.setOnClickListener(this);
        nameTv = view.findViewById(R.id.nameTv);
        nameTv.setOnClickListener(this);
        focusBtn = view.findViewById(R.id.focusBtn);
        focusBtn.setOnClickListener(this);
        timeTv = view.findViewById(R.id.timeTv);
        viewTv = view.findViewById(R.id.viewTv);

        webView = view.findViewById(R.id.webView);

        flowLayout = view.findViewById(R.id.flowLayout);

        return view;
    }

    /**
     * Shared by both adapters; each callback acts on the comment the row belongs to.
     */
    QuestionCommentAdapter.ItemClickListener itemClickListener = new QuestionCommentAdapter.ItemClickListener() {
        @Override
        public void ToCommenItem(QuestionCommentBean questionCommentBean) {
            dialogFragment = QuestionCommentFragment.newInstance(questionCommentBean, questionBean, false);
            dialogFragment.show(getSupportFragmentManager(), "");
        }

        @Override
        public void ReplyItem(QuestionCommentBean questionCommentBean) {
            dialogFragment = QuestionCommentFragment.newInstance(questionCommentBean, questionBean, true);
            dialogFragment.show(getSupportFragmentManager(), "");
        }

        @Override
        public void TosUerInfo(QuestionCommentBean questionCommentBean) {
            BlogUtil.toUserActivity(mContext, questionCommentBean.getUserId(), questionCommentBean.getNickName());
        }

        @Override
        public void Report(QuestionCommentBean questionCommentBean) {
            // Type 4 marks a comment report carrying the comment's id; the question menu reports
            // with type 3.
            questionUtil.reportQuestion(4, questionCommentBean.getId());
        }

        @Override
        public void ChooseAnswer(QuestionCommentBean questionCommentBean) {
            // True only when the reward amount string is non-empty and parses to an int above 0:
            // "500" gives true, "0" or null gives false, and a non-integer string such as "5.5"
            // makes parseInt throw NumberFormatException.
            boolean hasMoney = StringUtil.isNullOrEmpty(questionBean.getRewardAmount()) ? false : Integer.parseInt(questionBean.getRewardAmount()) > 0;
            questionUtil.chooseAnswer(hasMoney, questionCommentBean.getId());

        }

        @Override
        public void Praise(QuestionCommentBean questionCommentBean) {
            // Only a comment not yet praised (flag 0) sends a praise request; there is no
            // un-praise path here.
            if (questionCommentBean.getPraiseFlag() == 0) {
                detailPresenter.praise(questionCommentBean.getId() + "");
            }
        }
    };


    /**
     * Handles clicks on header views, which getHeadView wired to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the best answerer's profile; bestLayout and its children are visible only once
            // bestBean is set.
            case R.id.itemUserLayout:
                BlogUtil.toUserActivity(mContext, bestBean.getUserId(), bestBean.getNickName());
                break;
            case R.id.headCIV:
            case R.id.nameTv:
                BlogUtil.toUserActivity(mContext, questionBean.getUserId(), questionBean.getNickName());
                break;


            case R.id.itemCountTv:
                dialogFragment = QuestionCommentFragment.newInstance(bestBean, questionBean, false);
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.itemReplyBtn:
                dialogFragment = QuestionCommentFragment.newInstance(bestBean, questionBean, true);
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.itemReportBtn:

                questionUtil.reportQuestion(4, bestBean.getId());
                break;
            case R.id.focusBtn:
                // The owner's button reads "分享" and opens the share dialog. For anyone else it
                // logs a follow or unfollow event, chosen by the follow flag before the change,
                // and asks to toggle the follow; focusSuccess then flips the flag.
                if (questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext))) {
                    if (shareBean == null) return;
                    shareDialog.show(getSupportFragmentManager(), "问答");
                } else {
                    YoumengClickEvent.mobClickAgent(mContext, "" + ((questionBean.getFollowFlag() == 0) ? "focus_blog" : "cancel_focus_blog"), (questionBean.getFollowFlag() == 0) ? "点击关注" : "点击取消关注");
                    detailPresenter.focus(questionBean.getUserId());
                }
                break;
        }
    }

    /**
     * ButterKnife-bound clicks on views in the activity layout itself, including the toolbar
     * copies, the bottom bar and the reload button.
     */
    @OnClick({R.id.collectIv, R.id.topFocusBtn, R.id.commentTv, R.id.contentTv, R.id.iv_right, R.id.topHeadCIV, R.id.topNameTv, R.id.reloadBtn})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.topHeadCIV:
            case R.id.topNameTv:
                BlogUtil.toUserActivity(mContext, questionBean.getUserId(), questionBean.getNickName());
                break;
            case R.id.topFocusBtn:
                if (questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext))) {
                    if (shareBean == null) return;
                    shareDialog.show(getSupportFragmentManager(), "问答");
                } else {
                    YoumengClickEvent.mobClickAgent(mContext, "" + ((questionBean.getFollowFlag() == 0) ? "focus_blog" : "cancel_focus_blog"), (questionBean.getFollowFlag() == 0) ? "点击关注" : "点击取消关注");
                    detailPresenter.focus(questionBean.getUserId());
                }
                break;


            case R.id.contentTv:
                // The first tap builds the dialog and shows it through the fragment manager. Later
                // taps reuse the same dialog and reopen its keyboard with onSoftKeyboardOpened(0).
                if (keyBoardDailog == null) {
                    keyBoardDailog = new KeyBoardDailog(mContext, "我要回答...", this, true, 1);
                    keyBoardDailog.show(getSupportFragmentManager(), "dialog");
                } else {
                    keyBoardDailog.show();
                    keyBoardDailog.onSoftKeyboardOpened(0);
                }
                break;
            case R.id.commentTv:
                // At the top of the list this jumps down by commentLayout's y to the answers.
                // Anywhere else it scrolls back by the whole offset, e.g. scrollBy(0, -800) after
                // 800 px, which returns to the top.
                if (scrollDistance == 0) {
                    newRV.scrollBy(0, (int) commentLayout.getY());
                } else {
                    newRV.scrollBy(0, -scrollDistance);
                }
                break;
            case R.id.collectIv:
                // Sends "1" to collect when the question is not collected and "0" otherwise; the
                // local flag is flipped only in collectSuccess.
                detailPresenter.collect(questionId, questionBean.getCollectFlag() == 0 ? "1" : "0");
                break;
            case R.id.iv_right:
                // A second tap while the menu is open does nothing.
                if (popupMenu != null && popupMenu.isShowing()) return;
                // The x offset is the display width minus the menu width, e.g. 1080 - 400 = 680
                // px, passed relative to ivRight.
                int offSet = ViewUtil.getDisplayWidth(mContext) - popupMenu.getWidth();
                popupMenu.showAsDropDown(ivRight, offSet, 0);
                break;
            case R.id.reloadBtn:
                // The progress dialog is shown only with a connection, but all three requests are
                // sent either way, using the current pageIndex as is.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    showProgressDialog();
                }
                detailPresenter.getDetail(questionId);
                commentPresenter.getList(pageIndex, questionId);
                commentPresenter.getOtherList(questionId);
                break;
        }
    }

    /**
     * Stores the loaded question, then chooses which screen shows from its state and whether the
     * current user is its author. All later views and the share data are filled from it.
     */
    @Override
    public void getDetail(QuestionBean bean) {
        questionBean = bean;
        errorLayout.setVisibility(View.GONE);
        boolean isSelf = questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext));

        // State 0: the author sees the content, everyone else sees the deleted screen.
        if (questionBean.getQuestionState() == 0) {
            checkingLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            illegalInfoLayout.setVisibility(View.GONE);
        } else if (questionBean.getQuestionState() == 10) {
            checkingLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            illegalInfoLayout.setVisibility(View.GONE);
        } else if (questionBean.getQuestionState() == 20) {
            //审核不通过状态
            checkingLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            illegalInfoLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            // States 20, 21 and 13 give the author the content plus the audit remark in illegalTv.
            // Others see the illegal screen for 20 and the deleted screen for 21 and 13.
            illegalTv.setText(questionBean.getQuestionAudit().getAuditRemark());
        } else if (questionBean.getQuestionState() == 21 || questionBean.getQuestionState() == 13) {
            //已屏蔽状态
            checkingLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            illegalInfoLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            illegalTv.setText(questionBean.getQuestionAudit().getAuditRemark());
        } else if (questionBean.getQuestionState() == 22) {
            checkingLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            illegalInfoLayout.setVisibility(View.GONE);
        } else {
            // Any other state, such as 11 or 12, shows the content to everyone.
            checkingLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            illegalInfoLayout.setVisibility(View.GONE);
        }

        // A delete flag of 1 overrides every state above and shows the deleted screen to everyone,
        // the author included.
        if (questionBean.getDeleteFlag() == 1) {
            //已删除状态
            checkingLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            illegalLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            illegalInfoLayout.setVisibility(View.GONE);
        }
        // The overflow menu is hidden for the author's own state-12 question, for non-authors in
        // states 0, 10, 13, 20, 21 or 22, and for any deleted question.
        boolean isClosedBySelf = questionBean.getQuestionState() == 12 && isSelf;
        boolean isClosedByOther = !isSelf && (questionBean.getQuestionState() == 20 || questionBean.getQuestionState() == 0
                || questionBean.getQuestionState() == 21 || questionBean.getQuestionState() == 22 || questionBean.getQuestionState() == 10
                || questionBean.getQuestionState() == 13);
        boolean isDeleted = questionBean.getDeleteFlag() == 1;

        ivRight.setVisibility(isClosedBySelf || isClosedByOther || isDeleted ? View.GONE : View.VISIBLE);
        // In the same author state-12 case, where ivRight is hidden, the toolbar share button gets
        // a 20 dp right margin.
        if (questionBean.getQuestionState() == 12 && isSelf) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) topFocusBtn.getLayoutParams();
            params.rightMargin = ViewUtil.dip2px(mContext, 20);
            topFocusBtn.setLayoutParams(params);
        }


        // Choose-answer buttons appear only for the author while the question is in state 11.
        hotAdapter.setShowChooeBtn(isSelf && questionBean.getQuestionState() == 11 ? true : false);
        newAdapter.setShowChooeBtn(isSelf && questionBean.getQuestionState() == 11 ? true : false);
        boolean hasMoney = StringUtil.isNullOrEmpty(questionBean.getRewardAmount()) ? false : Integer.parseInt(questionBean.getRewardAmount()) > 0;


        // Indents only the first title line by 15 dp per character of the yuan amount: "50" gives
        // 30 dp and "100" gives 45 dp. Without a reward there is no indent.
        SpannableString span = new SpannableString(questionBean.getQuestionName());
        LeadingMarginSpan leadSpan = new LeadingMarginSpan.Standard(hasMoney ? ViewUtil.dip2px(mContext, 15) * questionBean.getRewardAmountYuan().length() : 0, 0);
        span.setSpan(leadSpan, 0, questionBean.getQuestionName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tittleTv.setText(span);
        moneyTv.setText(questionBean.getRewardAmountYuan());
        moneyLayout.setVisibility(hasMoney ? View.VISIBLE : View.GONE);
        GlideUtil.GlideLoadHead(mContext, questionBean.getUserAvatar(), headCIV);
        GlideUtil.GlideLoadHead(mContext, questionBean.getUserAvatar(), topHeadCIV);
        nameTv.setText(questionBean.getNickName());
        topNameTv.setText(questionBean.getNickName());
        // publishTime is turned into a long and then into display text.
        timeTv.setText("发布时间 " + DateUtil.getBlogTime(DateUtil.stringToLong(questionBean.getPublishTime())));
        viewTv.setText("阅读 " + questionBean.getViewNum());
        commentTv.setText(questionBean.getAnswerNum() + "");
        // Authors cannot collect their own question.
        collectIv.setVisibility(questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext)) ? View.GONE : View.VISIBLE);
        // The popup menu picks its items from the state and authorship.
        popupMenu.setState(questionBean.getQuestionState(), isSelf);

        // Both helpers read questionBean, so they must run after it is assigned above.
        updateFocusState();
        updateCollectState();


        // Tags are rebuilt on every load so reloads don't duplicate them; showTags appends the
        // skill tags and notifies the adapter.
        tagList.clear();
        if (!TextUtils.isEmpty(questionBean.getSubTypeName())) {
            tagList.add(questionBean.getSubTypeName());
        }
        showTags(questionBean.getSkillTag());

        // Share texts get a reward prefix with the yuan amount when hasMoney is true, and a fixed
        // prefix otherwise.
        shareBean.setTitle(hasMoney ? "【悬赏" + questionBean.getRewardAmountYuan() + "元】" + questionBean.getQuestionName() : "【你问我答】" + questionBean.getQuestionName());
        shareBean.setUrl(questionBean.getDetailUrl());
        shareBean.setWeiboShareContent(hasMoney ? "【悬赏" + questionBean.getRewardAmountYuan() + "元】" + questionBean.getQuestionName() : "【你问我答】" + questionBean.getQuestionName());
        shareBean.setContent(hasMoney ? "发现个赚钱好地方，每天轻松赚足零花钱，快来一起参与吧！" : "听说这个领域你很擅长，所以特邀你来解答啦~");
        shareDialog.setShareBean(shareBean);
    }

    @Override
    public void showError() {
        // Offline or on a failed load, the error screen replaces the content only if no detail has
        // been loaded yet. Otherwise, what is already shown stays.
        if (questionBean == null) {
            dataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        // The loading overlay is hidden in both cases.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Splits on a literal '|' (escaped because split takes a regex) and appends the parts after
     * any sub type name. "java|android" adds two tags, "java" adds one, and an empty string adds
     * none but still refreshes the adapter.
     */
    private void showTags(String skillTag) {
        if (!TextUtils.isEmpty(skillTag)) {
            if (skillTag.contains("|")) {
                String[] strings = skillTag.split("\\|");
                tagList.addAll(Arrays.asList(strings));
            } else {
                tagList.add(skillTag);
            }
        }
        tagAdapter.notifyDataChanged();
    }

    /**
     * Fills the best-answer block and replaces the hot list from one response; a section with no
     * entries is hidden.
     */
    @Override
    public void showList(QuestionCommentOtherBean bean) {

        if (bean.getBest() != null && bean.getBest().size() > 0) {
            bestLayout.setVisibility(View.VISIBLE);
            // Only the first best answer is shown, and its state drives the like button and report
            // visibility.
            bestBean = bean.getBest().get(0);
            GlideUtil.GlideLoadHead(mContext, bestBean.getUserAvatar(), itemHeadCIV);
            itemNameTv.setText(bestBean.getNickName());
            String userId = ShareCacheHelper.getUserId(mContext);
            // Users cannot report their own answer.
            itemReportBtn.setVisibility(userId.equals(bestBean.getUserId()) ? View.GONE : View.VISIBLE);
            itemBestIv.setVisibility(View.VISIBLE);
            itemLikeTv.setText(bestBean.getPraiseNum() + "");
            itemLikeTv.setTextColor(bestBean.getPraiseFlag() == 0 ? mContext.getResources().getColor(R.color.color999999) : mContext.getResources().getColor(R.color.color4c87f9));
            itemLikeBtn.setLiked(bestBean.getPraiseFlag() == 0 ? false : true);
            SpannableStringBuilder builder = FaceConversionUtil.getInstace().getExpressionStringWithHtml(mContext, bestBean.getContent(), true);
            itemContentTv.setText(builder);
            itemTimeTv.setText(DateUtil.getFriendTime1(DateUtil.stringToLong(bestBean.getCreateTime())));
            // The reply link is hidden at 0 replies and otherwise reads, e.g., "3条回复".
            if (bestBean.getReplyNum() == 0) {
                itemCountTv.setVisibility(View.GONE);
            } else {
                itemCountTv.setVisibility(View.VISIBLE);
                itemCountTv.setText(bestBean.getReplyNum() + "条回复");
            }

        } else {
            bestLayout.setVisibility(View.GONE);
        }
        if (bean.getHots() != null && bean.getHots().size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            // The hot list is replaced as a whole, and load-more ends straight after completing,
            // so no further pages are requested.
            hotList.clear();
            hotList.addAll(bean.getHots());
            hotAdapter.notifyDataSetChanged();
            hotAdapter.loadMoreComplete();
            hotAdapter.loadMoreEnd();
        } else {
            hotLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showList(BasePagerBean<QuestionCommentBean> bean) {
        // commentTv shows the total answer count from the response, not the number loaded so far.
        commentTv.setText(bean.getCount() + "");
        // Page 1 replaces the rows; later pages append to them.
        if (pageIndex == 1) {
            newList.clear();
        }
        newList.addAll(bean.getList());
        bean.getPage();
        newAdapter.notifyDataSetChanged();
        newAdapter.loadMoreComplete();
        // Load-more stops when the reported page equals pageIndex or every answer is loaded. With
        // a count of 25 and 10 per page, the third page brings newList to 25 and ends it.
        if (bean.getPage() == pageIndex || newList.size() == bean.getCount()) {
            newAdapter.loadMoreEnd();
        }

        // After the user posts an answer, scrolls to the new answers: commentLayout's y, plus the
        // best and hot heights when those sections have content, minus the current offset. For
        // example, 900 + 300 + 0 - 200 gives scrollBy(0, 1000).
        if (needScroll) {
            LogUtil.d("needScroll,getY:" + (int) commentLayout.getY() + ",bestLayout:" + bestLayout.getHeight() + ",hotLayout:" + hotLayout.getHeight() + ",scrollDistance:" + scrollDistance);
            int scrollY = (int) commentLayout.getY() + (bestBean == null ? 0 : bestLayout.getHeight()) + (hotList.size() > 0 ? hotLayout.getHeight() : 0) - scrollDistance;
            LogUtil.d("needScroll,scrollY:" + scrollY);
            newRV.scrollBy(0, scrollY);

            needScroll = false;
        }
    }

    @Override
    public void sendBack(String input, boolean anonymous) {
        replyPresenter.sendContent(questionId, 0, input, anonymous ? "0" : "1");
    }

    /********************************************************************************************************************
     * 各种接口的成功回调*
     ********************************************************************************************************************/
    @Override
    public void sendSuccess() {
        needScroll = true;
        EventBus.getDefault().post(new PubEvent.CommentQuestionEvent());
        keyBoardDailog.onDismiss();
        keyBoardDailog = null;
    }

    @Override
    public void deleteSuccess() {
        EventBus.getDefault().post(new PubEvent.DeleteQuestionEvent(questionBean.getQuestionState() + ""));
        showToast("删除成功");
        finish();
    }


    @Override
    public void collectSuccess() {
        EventBus.getDefault().post(new PubEvent.CollectQuestionEvent());
        questionBean.setCollectFlag(questionBean.getCollectFlag() == 0 ? 1 : 0);
        updateCollectState();
    }

    @Override
    public void focusSuccess() {
        questionBean.setFollowFlag(questionBean.getFollowFlag() == 0 ? 1 : 0);
        updateFocusState();
    }

    /**
     * The best answer's like is already shown by its like listener; list rows are refreshed
     * through PraiseQuestionEvent.
     */
    @Override
    public void praiseSuccess() {
    }


    @Override
    public void closeSuccess() {
        EventBus.getDefault().post(new PubEvent.CloseQuestionEvent());
        showToast("关闭成功");
        detailPresenter.getDetail(questionId);
    }

    @Override
    public void reportSuccess() {
        showToast("举报成功");
        questionUtil.reportSuccess();
    }

    @Override
    public void chooseSuccess() {
        EventBus.getDefault().post(new PubEvent.FinishQuestionEvent());
    }


    /**
     * 更新关注按钮状态
     */
    private void updateFocusState() {
        if (questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext))) {
            focusBtn.setText("分享");
            focusBtn.setBackgroundResource(R.drawable.btn_question_focus);
            topFocusBtn.setText("分享");
            topFocusBtn.setBackgroundResource(R.drawable.btn_question_focus);
            focusBtn.setVisibility(questionBean.getQuestionState() == 11 || questionBean.getQuestionState() == 12 ? View.VISIBLE : View.GONE);
        } else {
            if (questionBean.getFollowFlag() == 0) {
                focusBtn.setBackgroundResource(R.drawable.btn_question_focus);
                focusBtn.setText("+关注");
                topFocusBtn.setBackgroundResource(R.drawable.btn_question_focus);
                topFocusBtn.setText("+关注");
            } else {
                focusBtn.setBackgroundResource(R.drawable.btn_question_nofocus);
                focusBtn.setText("已关注");
                topFocusBtn.setBackgroundResource(R.drawable.btn_question_nofocus);
                topFocusBtn.setText("已关注");
            }
        }
    }


    /**
     * 更新收藏按钮状态
     */
    private void updateCollectState() {
        if (questionBean.getCollectFlag() == 0) {
            collectIv.setImageResource(R.mipmap.icon_find_blog_collection_nor);
        } else {
            collectIv.setImageResource(R.mipmap.icon_find_blog_collection_sel);
        }
    }


    /**
     * Runs the popup menu's item actions; close, delete and report go through QuestionUtil, which
     * calls back into the methods below.
     */
    @Override
    public void onMenuClicked(int id) {
        switch (id) {
            case R.id.shareTv:
                if (shareBean == null) return;
                shareDialog.show(getSupportFragmentManager(), "问答");
                break;
            case R.id.editTv:
                // The edit screen receives the whole loaded question under the "question" extra.
                startActivity(
                        new Intent(mContext, AddQuestionActivity.class)
                                .putExtra("question", questionBean));
                break;
            case R.id.closeTv:
                // The close flow is told whether the question carries a reward, using the same int
                // test as elsewhere.
                boolean hasMoney = StringUtil.isNullOrEmpty(questionBean.getRewardAmount()) ? false : Integer.parseInt(questionBean.getRewardAmount()) > 0;
                questionUtil.closeQuestion(hasMoney);
                break;
            case R.id.deleteTv:
                questionUtil.deleteQuestion();
                break;
            case R.id.reportTv:
                // Type 3 with comment id 0 reports the question itself; reportQuestion below swaps
                // in questionId.
                questionUtil.reportQuestion(3, 0);
                break;
        }
    }

    /*********************************************************************************
     * 具体的业务回调*
     ********************************************************************************************************************/
    @Override
    public void chooseAnswer(long commentId) {
        detailPresenter.chooseAnswer(questionId, commentId + "");
    }

    @Override
    public void closeQuestion() {
        detailPresenter.close(questionId);
    }

    @Override
    public void deleteQuestion() {
        detailPresenter.delete(questionId);
    }

    /**
     * For type 3 the question id is sent; otherwise the comment id as text, e.g. type 4 with id 57
     * sends "57".
     */
    @Override
    public void reportQuestion(int type, long commentId, String reason, String info) {
        // 类型 3 举报问题本身，其余按评论 id 举报
        detailPresenter.report(type, type == 3 ? questionId : commentId + "", reason, info);
    }


    /**
     * Acts as both the first load and the reload after reconnection. A true value reloads the
     * page, the detail and both lists from page 1 behind the loading overlay; false falls back to
     * showError.
     */
    @Override
    public void onNetChange(boolean netMobile) {
        if (netMobile) {
            webView.loadUrl(H5Common.getQuestionDetailUrl(questionId), header);
            dataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            detailPresenter.getDetail(questionId);
            pageIndex = 1;
            commentPresenter.getList(pageIndex, questionId);
            commentPresenter.getOtherList(questionId);
        } else {
            showError();
        }
    }



    /**
     * After user info changes, reloads the detail and all lists from page 1, re-checks whether the
     * best answer is the current user's, and lets both adapters pick up the new user id.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.UpdateUserInfo event) {
        detailPresenter.getDetail(questionId);
        String userId = ShareCacheHelper.getUserId(mContext);
        if (bestBean != null) {
            itemReportBtn.setVisibility(userId.equals(bestBean.getUserId()) ? View.GONE : View.VISIBLE);
        }
        pageIndex = 1;
        commentPresenter.getList(pageIndex, questionId);
        commentPresenter.getOtherList(questionId);
        hotAdapter.setUserId();
        newAdapter.setUserId();

    }

    /**
     * Posted by sendSuccess here and possibly elsewhere; reloads only the new answers from page 1.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.CommentQuestionEvent event) {
        pageIndex = 1;
        commentPresenter.getList(pageIndex, questionId);
    }

    /**
     * Reloads the detail and both answer lists from page 1 after an answer has been chosen.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.FinishQuestionEvent event) {
        pageIndex = 1;
        detailPresenter.getDetail(questionId);
        commentPresenter.getList(pageIndex, questionId);
        commentPresenter.getOtherList(questionId);
    }

    /**
     * Reloads page 1 of the new answers so that praise counts and flags update.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.PraiseQuestionEvent event) {
        pageIndex = 1;
        commentPresenter.getList(pageIndex, questionId);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.RePublishQuestionEvent event) {
        finish();
    }

}
