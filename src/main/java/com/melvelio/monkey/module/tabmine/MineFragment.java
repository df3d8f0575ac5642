/*
 * Runs the profile tab: a collapsing header with the user's name, avatar, sex icon, finished-order
 * count, status and balance, a row of follow, fan, article and question counters, and tap targets
 * that open other screens. updateView repaints the header from the user cached in
 * ShareCacheHelper, while UserInfoPresenter fetches fresh data and reports back through
 * getUserInfo, onError and getBlogInfo. Pull-to-refresh, onResume and several EventBus events
 * start those fetches, and the logout event resets the header instead. Views are bound and the
 * EventBus subscription is made in onCreateView, and both are undone in onDestroyView, so
 * callbacks that arrive later check a bound view before touching the UI.
 */
package com.melvelio.monkey.module.tabmine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.QBadgeViewHelper;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.feedback.HelpActivity;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.mycollect.MyCollectActivity;
import com.melvelio.monkey.module.question.myquestion.MyQuestionActivity;
import com.melvelio.monkey.module.service.orders.MyOrdersActivity;
import com.melvelio.monkey.module.service.shop.MyShopActivity;
import com.melvelio.monkey.module.setting.SettingActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;
import com.melvelio.monkey.module.userinfo.attention.MyAttentionActivity;
import com.melvelio.monkey.module.userinfo.myblog.MyBlogArticleActivity;
import com.melvelio.monkey.module.userinfo.talent.MyTalentsActivity;
import com.melvelio.monkey.module.wallet.WalletActivity;
import com.melvelio.monkey.utils.AppBarStateChangeListener;
import com.melvelio.monkey.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements IUserInfoView {

    @BindView(R.id.mine_app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.mine_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_user_name)
    TextView tvName;

    @BindView(R.id.nameTv)
    AppCompatTextView nameTv;
    @BindView(R.id.sexIv)
    ImageView sexIv;
    @BindView(R.id.telTv)
    TextView telTv;
    @BindView(R.id.headCIV)
    CircleImageView headCIV;
    @BindView(R.id.loginBtn)
    AppCompatButton loginBtn;
    @BindView(R.id.orderCountTv)
    TextView orderCountTv;
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.mine_toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_blog_info)
    LinearLayout llBlogInfo;

    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_blog_num)
    TextView tvBlogNum;


    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;

    @BindView(R.id.iv_message_header)
    ImageView ivMessageHeader;

    @BindView(R.id.login_form)
    NestedScrollView scrollView;


    /**
     * Created in initData, and every later fetch goes through it, including those started by the
     * refresh listener and the event handlers.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * Snapshot of the cached user, replaced on each updateView call. It is null when nothing is
     * cached, and the collapse listener and click handlers read it between repaints.
     */
    private UserInfoBean userInfoBean;
    /**
     * Attached to the message icon and used both to show the unread badge and to hide it on
     * logout.
     */
    private QBadgeViewHelper qBadgeViewHelper;
    private OpenStoreTipsDialog openStoreTipsDialog;
    private ShareDialogFragment shareDialog;

    /**
     * Last question and answer counts from getBlogInfo, passed on to MyQuestionActivity. They stay
     * 0 until the first blog reply arrives.
     */
    private int qustionNum;
    private int answerNum;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initView(View view) {
        // The hotline number comes from the cache, so it shows even before any request completes.
        telTv.setText("客服热线：" + ShareCacheHelper.getContactPhone(mContext));
        qBadgeViewHelper = new QBadgeViewHelper(this.getActivity(), ivMessageHeader);

        // Paints the header from the cache right away, so the tab shows the last known state
        // before any network reply.
        updateView();
        // When logged in, the spinner is stopped later in getUserInfo or onError. When logged out,
        // no request is made, so the spinner must be stopped here and the header reset to its
        // logged-out form.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ShareCacheHelper.isLogin(mContext)) {
                    userInfoPresenter.getUserBaseInfo();
                    // The id is read straight from ShareCacheHelper here, as in initData and the
                    // update event, since the cached bean may not exist yet.
                    userInfoPresenter.geBlogInfo(ShareCacheHelper.getUserId(mContext));
                } else {
                    refreshLayout.setRefreshing(false);
                    tvName.setText("");
                    qBadgeViewHelper.hideQBarView();
                    updateView();
                }
            }
        });
        shareDialog = new ShareDialogFragment();
        // Only the EXPANDED and COLLAPSED states are handled, so intermediate states leave the
        // views as they were. The name moves between the large nameTv and the toolbar's tvName, so
        // only one of them shows text at a time.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        // Pull-to-refresh is enabled only when the header is fully expanded and is
                        // disabled again once it collapses.
                        refreshLayout.setEnabled(true);
                        toolbar.setBackgroundColor(Color.TRANSPARENT);
                        scrollView.scrollTo(0, 0);
                        toolbarLayout.setTitle("");
                        // Unlike updateView, an empty nickname here shows the mine_unknow string
                        // rather than the cached telephone, and the sex icon is hidden.
                        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getNickName())) {
                            nameTv.setText(userInfoBean.getNickName());
                            sexIv.setVisibility(View.VISIBLE);
                            showSexDraw();
                        } else {
                            nameTv.setText(R.string.mine_unknow);
                            sexIv.setVisibility(View.GONE);
                        }
                        tvName.setText("");
                        break;

                    case COLLAPSED:
                        toolbar.setBackgroundColor(Color.WHITE);
                        refreshLayout.setEnabled(false);
                        nameTv.setText("");
                        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getNickName())) {
                            tvName.setText(userInfoBean.getNickName());
                        } else {
                            // The collapsed toolbar falls back to the fixed tab title when there
                            // is no nickname to show.
                            tvName.setText("我的");
                        }
                        sexIv.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // On KitKat and above, the toolbar is padded at the top by the status-bar height, which
        // pushes its content below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    @Override
    protected void initData() {
        // The presenter reports back through this fragment's IUserInfoView methods.
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        // When logged out, nothing is fetched, and the header keeps the logged-out layout that
        // updateView chose.
        if (ShareCacheHelper.isLogin(mContext)) {
            userInfoPresenter.getUserBaseInfo();
            userInfoPresenter.geBlogInfo(ShareCacheHelper.getUserId(mContext));
        }
    }


    private void updateView() {
        // The bean is reread from the cache on every call, and getUserInfo repaints through here,
        // reading the cache rather than the bean it is given.
        userInfoBean = ShareCacheHelper.getUserInfo(mContext);
        // A login flag without a cached bean is treated as logged out: the login button shows and
        // the order, status, balance and blog rows are hidden.
        if (!ShareCacheHelper.isLogin(mContext) || userInfoBean == null) {

            nameTv.setText(getString(R.string.mine_unknow));
            headCIV.setImageResource(R.mipmap.default_tx140);

            loginBtn.setVisibility(View.VISIBLE);
            orderCountTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
            amountTv.setVisibility(View.GONE);
            llBlogInfo.setVisibility(View.GONE);
        } else {
            llBlogInfo.setVisibility(View.VISIBLE);

            // A null or empty nickname falls back to the cached telephone number.
            nameTv.setText(StringUtil.isNullOrEmpty(userInfoBean.getNickName()) ? ShareCacheHelper.getCacheTelephone(mContext) : userInfoBean.getNickName());
            showSexDraw();
            GlideUtil.GlideLoad(mContext, userInfoBean.getUserAvatar(), R.mipmap.default_tx140, headCIV);
            loginBtn.setVisibility(View.GONE);
            orderCountTv.setVisibility(View.VISIBLE);
            // The mine_ordercount format string receives the finished-order count from the bean.
            orderCountTv.setText(String.format(getString(R.string.mine_ordercount), userInfoBean.getFinishOrderNums()));
            statusTv.setVisibility(View.VISIBLE);

            statusTv.setText(userInfoBean.getUserStateCn());
            amountTv.setVisibility(View.VISIBLE);
            // The balance is shown as returned, with the currency character appended and no
            // rounding or formatting.
            amountTv.setText(userInfoBean.getBalance() + "元");
        }
    }

    /**
     * Sex code 1 shows the male icon and 2 the female icon. Any other code, a missing base-info
     * object or a null bean hides the icon.
     */
    private void showSexDraw() {
        if (userInfoBean != null && userInfoBean.getUserBaseInfo() != null) {
            if (userInfoBean.getUserBaseInfo().getSex() == 1) {
                sexIv.setVisibility(View.VISIBLE);
                sexIv.setImageResource(R.mipmap.man);
            } else if (userInfoBean.getUserBaseInfo().getSex() == 2) {
                sexIv.setVisibility(View.VISIBLE);
                sexIv.setImageResource(R.mipmap.women);
            } else {
                sexIv.setVisibility(View.GONE);
            }
        } else {
            sexIv.setVisibility(View.GONE);
        }
    }


    /**
     * Each bound id routes to one branch, and any id without a matching case falls through to
     * default and does nothing.
     */
    @OnClick({R.id.settingLayout, R.id.persnalLayout, R.id.walletLayout, R.id.loginBtn, R.id.talentLayout, R.id.feedbackLayout, R.id.headCIV, R.id.inviteLayout, R.id.iv_message_header
            , R.id.rl_my_order, R.id.rl_my_shop, R.id.rl_my_collect, R.id.rl_blog_mine, R.id.rl_fans_mine, R.id.rl_attention_mine, R.id.rl_question, 2131297094})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settingLayout:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.persnalLayout:
                clickUserInfo();
                break;
            case R.id.walletLayout:
                clickMyWallet();
                break;
            case R.id.headCIV:
                clickUserInfo();
                break;
            case R.id.loginBtn:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.talentLayout:
                clickMyTalent();
                break;
            case R.id.feedbackLayout:
                startActivity(new Intent(mContext, HelpActivity.class));
                break;
            case R.id.inviteLayout:
                // Builds the invitation content around the download URL and shows it in the single
                // share dialog created in initView, which is reused on every tap.
                ShareBean shareBean = new ShareBean();

                shareBean.setUrl(H5Common.DOWN_LOAD_URL);
                shareBean.setContent("免费发任务，在线接项目，这里有海量互联网项目待解锁，一起来接项目赚钱吧~");
                shareBean.setTitle("巨牛汇喊你来赚钱啦!");
                shareDialog.setShareBean(shareBean);
                shareDialog.show(getChildFragmentManager(), "邀请好友");
                break;
            case R.id.iv_message_header:
                clickMessage();
                break;
            case R.id.rl_my_collect:
                clickMyCollect();
                break;
            case R.id.rl_my_order:
                clickMyOrder();
                break;
            case R.id.rl_my_shop:
                clickMyShop();
                break;
            case R.id.rl_attention_mine:
                // Both counters open the same screen, told apart only by the ATTENTION_TYPE extra.
                clickMyAttention(0);
                break;
            case R.id.rl_fans_mine:
                clickMyAttention(1);
                break;
            case R.id.rl_blog_mine:
                clickMyBlog();
                break;
            case R.id.rl_question:
                clickQuestion();
                break;

            default:
                break;
        }
    }

    // 我的问题
    @CheckLogin
    private void clickQuestion() {
        // Passes the counts stored by getBlogInfo, which are 0 if no blog reply has arrived yet.
        startActivity(new Intent(mContext, MyQuestionActivity.class)
                .putExtra("questionNum", qustionNum)
                .putExtra("answerNum", answerNum));
    }

    // 去个人中心填写资料
    @CheckLogin
    private void clickUserInfo() {
        startActivity(new Intent(mContext, UserInfoActivity.class));
    }

    // 我的人才
    @CheckLogin
    private void clickMyTalent() {
        startActivity(new Intent(mContext, MyTalentsActivity.class));
    }


    // 我的钱包
    @CheckLogin
    private void clickMyWallet() {
        startActivity(new Intent(mContext, WalletActivity.class));
    }


    // 我关注的人-0/我的粉丝-1
    @CheckLogin
    private void clickMyAttention(int attentionType) {
        // The user id comes from the cached bean read by the last updateView.
        startActivity(new Intent(mContext, MyAttentionActivity.class)
                .putExtra("ATTENTION_TYPE", attentionType)
                .putExtra("USER_ID", userInfoBean.getUserId()));
    }

    @CheckLogin
    private void clickMyBlog() {
        startActivity(new Intent(mContext, MyBlogArticleActivity.class));
    }

    @CheckLogin
    private void clickMyCollect() {
        startActivity(new Intent(mContext, MyCollectActivity.class));
    }

    // 我的商铺
    @CheckLogin
    private void clickMyShop() {
        // A user state of 2 opens the shop. Any other state shows the open-store tips dialog, and
        // a new dialog is created on each tap.
        if (userInfoBean.getUserState() != 2) {
            //提示去开通商铺
            openStoreTipsDialog = new OpenStoreTipsDialog();
            openStoreTipsDialog.show(this.getChildFragmentManager(), "");
        } else {
            startActivity(new Intent(mContext, MyShopActivity.class));
        }
    }

    // 消息盒子
    @CheckLogin
    private void clickMessage() {
        startActivity(new Intent(this.getActivity(), MessageActivity.class));
    }

    // 我的订单
    @CheckLogin
    private void clickMyOrder() {
        startActivity(new Intent(mContext, MyOrdersActivity.class));
    }


    @Override
    public void getUserInfo(UserInfoBean bean) {
        // The reply can arrive after onDestroyView has unbound the views, so the refresh layout is
        // checked before the spinner is stopped and the header redrawn.
        if (refreshLayout != null) {
            // A successful reply stops the spinner and repaints the whole header from the cache.
            refreshLayout.setRefreshing(false);
            updateView();
        }
    }

    @Override
    public void onError() {
        // A failure does the same as a success, so the header keeps showing whatever the cache
        // holds.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            updateView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding happens after that. The @BindView fields
        // are therefore null before this point and again after onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The unbinder is kept so onDestroyView can release these bindings. The EventBus
        // registration below is tied to the same view lifetime.
        unbinder = ButterKnife.bind(this, view);

        //注册EventBus
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why the presenter callbacks check a view for
        // null before using it.
        unbinder.unbind();  //解除ButterKnife;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes only the blog counters, and only when a cached user exists and the
        // network is up. Base info is not refetched here.
        if (userInfoBean != null && NetworkUtil.isNetworkConnected(getActivity())) {
            userInfoPresenter.geBlogInfo(userInfoBean.getUserId());
        }
        // The unread badge is redrawn on every resume, whether or not a user is logged in.
        addBadgeAt();
    }

    private void addBadgeAt() {
        // All badge updates come through here: onResume, the unread-message event and, when logged
        // in, the received-message event.
        qBadgeViewHelper.showMessageBarNum(getActivity(), 4, 6);
    }


    /**
     * 更新用户个人信息
     *
     * @param updateUserInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo updateUserInfo) {
        // A profile-update event refetches both base info and blog counters, taking the id from
        // the cache rather than the bean.
        userInfoPresenter.getUserBaseInfo();
        userInfoPresenter.geBlogInfo(ShareCacheHelper.getUserId(mContext));
    }


    /**
     * //更新未读消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUnreadMsg updateUnreadMsg) {
        //更新未读消息数量
        addBadgeAt();
    }

    /**
     * 监听退出登陆
     *
     * @param logoutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent logoutEvent) {
        // Logout stops the spinner, clears the toolbar name, hides the badge, expands and scrolls
        // the header back to the top, and then lets updateView choose the layout from the cache.
        refreshLayout.setRefreshing(false);
        tvName.setText("");
        qBadgeViewHelper.hideQBarView();
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        appBarLayout.setExpanded(true);
        scrollView.scrollTo(0, 0);
        updateView();
    }


    /**
     * 推送推送通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        // Only the push types listed here trigger a base-info refetch; every other type is
        // ignored, and the blog counters are never refetched from a push.
        String pushType = event.pushType;
        if ("push_014".equals(pushType)
                || "push_020".equals(pushType)
                || "push_050".equals(pushType)
                || "push_049".equals(pushType)
                || "push_053".equals(pushType)
                || "push_054".equals(pushType)
                || "push_062".equals(pushType)
        ) {
            userInfoPresenter.getUserBaseInfo();
        }
    }


    /**
     * //更新钱包的金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateWallet updateWallet) {
        // A wallet change refetches base info only, and the new balance reaches the screen through
        // getUserInfo and updateView.
        userInfoPresenter.getUserBaseInfo();
    }

    /**
     * 删除了一个回答
     *
     * @param deleteAnswerEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.DeleteAnswerEvent deleteAnswerEvent) {
        // Uses the id from the cached bean rather than ShareCacheHelper.getUserId, so it depends
        // on updateView having loaded a bean.
        userInfoPresenter.geBlogInfo(userInfoBean.getUserId());
    }


    /**
     * Incoming messages update the badge only while logged in. The unread-message event above has
     * no such check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ReceivedMQMsg received) {
        //当未登录的时候不接收未读消息
        if (ShareCacheHelper.isLogin(mContext)) {
            addBadgeAt();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getBlogInfo(BlogInfoBean bean) {
        // Once the views are unbound, the reply is dropped entirely, and the stored question and
        // answer counts are not updated either.
        if (tvAttentionNum == null) {
            return;
        }
        tvAttentionNum.setText(bean.getAttentionNum() + "");
        tvFansNum.setText(bean.getFansNum() + "");
        tvBlogNum.setText(bean.getArticleNum() + "");
        // The question counter shows questions and answers combined; for example, 3 questions and
        // 5 answers display 8. The two parts are kept separately for MyQuestionActivity.
        tvQuestionNum.setText((bean.getQuestionNum() + bean.getAnswerNum()) + "");
        qustionNum = bean.getQuestionNum();
        answerNum = bean.getAnswerNum();
    }
}
