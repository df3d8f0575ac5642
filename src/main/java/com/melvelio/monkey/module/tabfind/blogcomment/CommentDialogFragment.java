/*
 * Shows one blog comment as a header above a paged list of its replies, in a bottom sheet, and
 * lets the user post a reply to that comment or to a listed reply. newInstance packs the comment
 * and a keyboard flag into the arguments. onCreateView reads them back, builds the views in
 * initView, and then initData creates both presenters and requests page 1. Pages arrive in
 * showList, which fills the list the adapter renders. Replies are sent through the reply
 * presenter, and sendSuccess reloads from page 1. replyId holds the target of the next reply: the
 * top comment by default, or a tapped reply.
 */
package com.melvelio.monkey.module.tabfind.blogcomment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.customview.expandtextview.QuestionTextView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogCommentBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogCommentAdapter;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogCommentPresenter;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogReplyPresenter;
import com.melvelio.monkey.module.tabfind.blogdetail.IBlogCommentView;
import com.melvelio.monkey.module.tabfind.blogdetail.IBlogReplyView;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener,
    BlogCommentAdapter.ItemClickListener, KeyBoardDailog.SendBackListener, IBlogCommentView, IBlogReplyView {

  protected View mRootView;
  private Context mContext;

  private RecyclerView recyclerView;

  private ImageView closeIv;

  private TextView tittleTv;

  private BlogCommentAdapter adapter;

  private List<BlogCommentBean> list = new ArrayList<>();

  private int pageIndex = 1;

  private BlogCommentBean commentBean;

  private boolean showKeyBoard;

  /**
   * Id sent as the target of the next reply; onCreateView, topLayout and contentEdit taps set it
   * to the top comment, and ReplyItem sets it to a listed reply.
   */
  private long replyId;// 回复评论时联系

  private TextView contentEdit;

  private ImageView sendIv;

  private BlogCommentPresenter commentPresenter;

  private BlogReplyPresenter replyPresenter;

  private KeyBoardDailog keyBoardDailog;

  // 头部
  private CircleImageView headCIV;

  private TextView nameTv;

  private QuestionTextView contentTv;

  private TextView timeTv;

  private TextView commentTv;

  /**
   * Both values travel in the arguments Bundle, so onCreateView reads them from there; the bean
   * must be Serializable for putSerializable.
   */
  public static CommentDialogFragment newInstance(BlogCommentBean bean, boolean showKeyBoard) {
    CommentDialogFragment fragment = new CommentDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("blogCommentBean", bean);
    bundle.putBoolean("showKeyBoard", showKeyBoard);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new CommentBottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    // The inflated view is kept in a field, so a later onCreateView call reuses it instead of
    // inflating again; initView and initData still run every time.
    if (null == mRootView) {
      mRootView = inflater.inflate(R.layout.fragment_blogcomment, container, false);
    }
    // With ADJUST_NOTHING on both the activity and the dialog window, the soft keyboard opened by
    // KeyBoardDailog does not resize or pan the sheet.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    mContext = getContext();
    commentBean = (BlogCommentBean) getArguments().getSerializable("blogCommentBean");
    showKeyBoard = getArguments().getBoolean("showKeyBoard");
    // Until a reply in the list is tapped, new replies go to the top comment itself.
    replyId = commentBean.getId();
    initView(mRootView);
    initData();
    return mRootView;
  }

  protected void initView(View mRootView) {

    closeIv = (ImageView) mRootView.findViewById(R.id.closeIv);
    closeIv.setOnClickListener(this);

    tittleTv = (TextView) mRootView.findViewById(R.id.tittleTv);

    contentEdit = (TextView) mRootView.findViewById(R.id.contentEdit);
    contentEdit.setOnClickListener(this);
    sendIv = (ImageView) mRootView.findViewById(R.id.sendIv);
    sendIv.setOnClickListener(this);

    // Uses the bean's own reply count until the first page arrives; showList then overwrites the
    // title with the server's count.
    tittleTv.setText((commentBean.getReplyNum() == 0) ? "暂无回复"
        : commentBean.getReplyNum() + "条回复");
    recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0,
        ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));

    // The adapter holds the same list object that showList clears and appends to, so
    // notifyDataSetChanged is enough to redraw it.
    adapter = new BlogCommentAdapter(mContext, list, this, commentBean.getId());
    // getHeadView assigns headCIV, nameTv, contentTv, timeTv and commentTv, so it must run before
    // the header is filled below and before showList sets commentTv.
    adapter.addHeaderView(getHeadView());
    adapter.setHeaderAndEmpty(true);
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setEmptyView(R.layout.empty_layout_blogcomment, recyclerView);
    recyclerView.setAdapter(adapter);
    // pageIndex is raised before the request, and showList reads it to decide whether to replace
    // or append. commentPresenter is only used when the lambda runs, after initData has created
    // it.
    adapter.setOnLoadMoreListener(() -> {
      pageIndex++;
      commentPresenter.getList(pageIndex, "" + commentBean.getArticleId(), commentBean.getId());
    }, recyclerView);

    // 显示头部
    GlideUtil.GlideLoadHead(mContext, commentBean.getUserAvatar(), headCIV);
    nameTv.setText(commentBean.getCreateUserName());
    // The comment text passes through the expression converter so that its emoji markup shows as
    // images in the header.
    SpannableStringBuilder spannable = FaceConversionUtil.getInstace().getExpressionString(mContext,
        commentBean.getContent(), true);
    contentTv.setText(spannable);
    contentTv.setOnClickListener(this);
    timeTv.setText(DateUtil.getFriendTime1(DateUtil.stringToLong(commentBean.getCreateTime())));

    // 直接弹出键盘
    if (showKeyBoard) {
      keyBoardDailog = new KeyBoardDailog(mContext, "我要评论...", this, 0);
      keyBoardDailog.show(getChildFragmentManager(), "dialog");
    }
  }

  protected void initData() {
    commentPresenter = new BlogCommentPresenter(mContext, this);
    replyPresenter = new BlogReplyPresenter(mContext, this);
    commentPresenter.getList(pageIndex, "" + commentBean.getArticleId(), commentBean.getId());
  }

  private View getHeadView() {
    View headView =
        LayoutInflater.from(mContext).inflate(R.layout.fragment_blogcomment_head, null);
    headView.findViewById(R.id.topLayout).setOnClickListener(this);
    headCIV = (CircleImageView) headView.findViewById(R.id.headCIV);
    headCIV.setOnClickListener(this);
    nameTv = (TextView) headView.findViewById(R.id.nameTv);
    nameTv.setOnClickListener(this);
    contentTv = (QuestionTextView) headView.findViewById(R.id.contentTv);

    timeTv = (TextView) headView.findViewById(R.id.timeTv);
    commentTv = (TextView) headView.findViewById(R.id.commentTv);
    return headView;
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.topLayout:
      case R.id.contentEdit:
        // The header and the input field both reset the target to the top comment, even if a reply
        // was picked earlier.
        replyId = commentBean.getId();
        // An input dialog created earlier is shown again rather than rebuilt; ReplyItem replaces
        // it, and sendSuccess clears it to null.
        if (keyBoardDailog == null) {
          keyBoardDailog = new KeyBoardDailog(mContext, "我要评论...", this, 0);
          keyBoardDailog.show(getChildFragmentManager(), "dialog");
        } else {
          keyBoardDailog.show();
        }
        break;
      case R.id.headCIV:
      case R.id.nameTv:
        BlogUtil.toUserActivity(mContext, commentBean.getCreateUserId(),
            commentBean.getCreateUserName());
        break;
      case R.id.sendIv:
        // Sends only when the field has text, and to whatever replyId currently holds.
        if (!ViewUtil.getViewText(contentEdit).equals("")) {
          replyPresenter.sendContent("" + commentBean.getArticleId(), replyId,
              ViewUtil.getViewText(contentEdit));
        }
        break;
      case R.id.closeIv:
        dismiss();
        break;
    }
  }

  @Override
  public void showToast(String msg) {
    ToastUtil.showMessage(msg);
  }

  @Override
  public void showProgressDialog() {
    ProgressDialogUtil.showProgressDialog(mContext);
  }

  @Override
  public void dismissProgressDialog() {
    ProgressDialogUtil.hideshowProgressDialog();
  }

  @Override
  public void showList(BasePagerBean<BlogCommentBean> pagerBean) {
    // The count shown comes from the server's total, not from the size of the loaded list.
    tittleTv.setText(
        (pagerBean.getCount() == 0) ? "暂无回复" : pagerBean.getCount() + "条回复");
    commentTv.setText((pagerBean.getCount() == 0) ? "抢先评论" : "全部评论");
    // Page 1 replaces the list, whether from the first load or the reload after a send; later
    // pages are appended.
    if (pageIndex == 1)
      list.clear();
    list.addAll(pagerBean.getList());
    if (pagerBean.getPage() == 1)
      adapter.disableLoadMoreIfNotFullPage();
    adapter.notifyDataSetChanged();
    adapter.loadMoreComplete();
    // Load-more stops when the bean's page equals pageIndex or when the list already holds every
    // item. For example, with a count of 3 and all three items on page 1, list.size() equals 3 and
    // loadMoreEnd is called.
    if (pagerBean.getPage() == pageIndex || list.size() == pagerBean.getCount())
      adapter.loadMoreEnd();
  }


  @Override
  public void ReplyItem(BlogCommentBean bean) {
    // Later sends go to the tapped reply instead of the top comment, and the hint names that
    // reply's author.
    replyId = bean.getId();
    keyBoardDailog =
        new KeyBoardDailog(mContext, "回复 " + bean.getCreateUserName(), this, 0);
    keyBoardDailog.show(getChildFragmentManager(), "dialog");

  }

  @Override
  public void ToCommenItem(BlogCommentBean bean) {

  }

  @Override
  public void TosUerInfo(BlogCommentBean bean) {
    BlogUtil.toUserActivity(mContext, bean.getCreateUserId(), bean.getCreateUserName());
  }

  // 回复成功
  @Override
  public void sendSuccess() {
    // The broadcast event lets other subscribed screens refresh their comment lists after a
    // successful reply.
    EventBus.getDefault().post(new PubEvent.UpdateCommentListEvent());
    keyBoardDailog.dismiss();
    // Clearing the field makes the next tap on the header or input build a fresh dialog.
    keyBoardDailog = null;
    // Resetting to page 1 makes showList replace the list, so the new reply appears without
    // duplicates.
    pageIndex = 1;
    commentPresenter.getList(pageIndex, "" + commentBean.getArticleId(), commentBean.getId());
  }

  // 回复键盘的回调函数
  @Override
  public void sendBack(String content) {
    // A user who is not logged in is sent to the login screen, and the typed content is not sent.
    if (!ShareCacheHelper.isLogin(mContext)) {
      startActivity(new Intent(mContext, LoginActivity.class));
      return;
    }
    replyPresenter.sendContent("" + commentBean.getArticleId(), replyId, content);
  }
}
