/*
 * Shows one answer to a question in a bottom-sheet dialog, with the answer as a list header and
 * its replies paged below it. onCreateView reads the newInstance arguments, builds the header and
 * adapter, and then asks QuestionCommentPresenter for page 1. showList receives each page, and the
 * load-more listener requests the next one. Text typed in KeyBoardDailog comes back through
 * sendBack and is posted by QuestionReplyPresenter to whatever id replyId holds at that moment.
 * Likes, reports and best-answer choice go through QuestionDetailPresenter and QuestionUtil, and
 * their results are broadcast on EventBus.
 */
package com.melvelio.monkey.module.question.comment;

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
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.customview.expandtextview.QuestionTextView;
import com.melvelio.monkey.customview.likebutton.LikeButton;
import com.melvelio.monkey.customview.likebutton.OnLikeListener;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentSecondBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.question.detail.IQuestionActionView;
import com.melvelio.monkey.module.question.detail.IQuestionUtilView;
import com.melvelio.monkey.module.question.detail.QuestionDetailPresenter;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.tabfind.blogcomment.CommentBottomSheetDialog;
import com.melvelio.monkey.module.tabfind.blogcomment.KeyBoardDailog;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionCommentFragment extends BottomSheetDialogFragment implements View.OnClickListener, QuestionCommentAdapter.ItemClickListener, KeyBoardDailog.SendBackListener, IQuestionCommentSecondView, IQuestionReplyView, IQuestionActionView, IQuestionUtilView {

    ImageView closeIv;
    TextView tittleTv;
    RecyclerView recyclerView;
    TextView contentEdit;

    protected View mRootView;
    private Context mContext;
    /**
     * Backing list handed to the adapter; showList clears it when pageIndex is 1 and otherwise
     * appends, so the adapter sees the same instance throughout.
     */
    private List<QuestionCommentBean> list = new ArrayList<>();
    private QuestionCommentAdapter adapter;
    /**
     * 1-based page number sent to the server; the load-more listener increments it and sendSuccess
     * resets it to 1 so the next showList replaces the list.
     */
    private int pageIndex = 1;
    private QuestionCommentBean commentBean;
    private QuestionCommentPresenter commentPresenter;
    private QuestionReplyPresenter replyPresenter;
    private KeyBoardDailog keyBoardDailog;
    /**
     * Id of the item a sent text replies to; starts as the answer's id and is switched to a
     * reply's id by ReplyItem, so it must be set before the keyboard dialog calls sendBack.
     */
    private long replyId;
    private boolean showKeyBoard;
    private QuestionDetailPresenter detailPresenter;
    private QuestionUtil questionUtil;
    private QuestionBean questionBean;
    //0-点赞当前回答 1-点赞回复  需要区分
    private int praiseType;
    private RecycleViewDivider divider;

    /**
     * The bundle keys written here must match the ones onCreateView reads; both beans travel as
     * Serializable.
     */
    public static QuestionCommentFragment newInstance(QuestionCommentBean bean, QuestionBean questionBean, boolean showKeyBoard) {
        QuestionCommentFragment fragment = new QuestionCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionCommentBean", bean);
        bundle.putSerializable("questionBean", questionBean);
        bundle.putBoolean("showKeyBoard", showKeyBoard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate but unregistered in onDestroyView. If the view is recreated
        // without a new onCreate, onCreateView registers again; registering the same
        // subscriber twice makes EventBus throw, so that call checks first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default bottom-sheet dialog with CommentBottomSheetDialog using the custom
        // theme.
        return new CommentBottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a recreated view reuses it while initView
        // and initData still run again on it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_questioncomment, container, false);
        }
        // Both the activity and dialog windows are set to ADJUST_NOTHING so the soft keyboard
        // opened by KeyBoardDailog does not resize or pan this sheet.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        mContext = getContext();
        commentBean = (QuestionCommentBean) getArguments().getSerializable("questionCommentBean");
        questionBean = (QuestionBean) getArguments().getSerializable("questionBean");
        showKeyBoard = getArguments().getBoolean("showKeyBoard");
        // By default a sent text targets the answer itself.
        replyId = commentBean.getId();
        initView(mRootView);
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    protected void initView(View rootView) {
        closeIv = (ImageView) rootView.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(this);
        tittleTv = (TextView) rootView.findViewById(R.id.tittleTv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        contentEdit = (TextView) rootView.findViewById(R.id.contentEdit);
        contentEdit.setOnClickListener(this);
        // The title starts from the answer's own reply count and is replaced by the server's count
        // in showList.
        tittleTv.setText(commentBean.getReplyNum() == 0 ? "暂无回复" : commentBean.getReplyNum() + "条回复");
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // The divider field survives view recreation, so this guard keeps a second decoration from
        // being added to the same RecyclerView.
        if (divider == null) {
            divider = new RecycleViewDivider(mContext, 0, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6));
            recyclerView.addItemDecoration(divider);
        }
        adapter = new QuestionCommentAdapter(mContext, list, this, commentBean.getId());

        // getHeadView must run here, before the lines below, because it assigns the header fields
        // they use.
        adapter.addHeaderView(getHeadView());
        // Keeps the answer header visible even when the empty layout is shown for zero replies.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(R.layout.empty_layout_blogcomment, recyclerView);
        recyclerView.setAdapter(adapter);
        // pageIndex is incremented before the request, so showList sees a value above 1 and
        // appends instead of clearing.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            commentPresenter.getList(pageIndex, commentBean.getQuestionId(), commentBean.getId());
        }, recyclerView);

        GlideUtil.GlideLoadHead(mContext, commentBean.getUserAvatar(), itemHeadCIV);
        itemNameTv.setText(commentBean.getNickName());
        SpannableStringBuilder spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, commentBean.getContent(), true);
        itemContentTv.setText(spannableString);
        itemTimeTv.setText(DateUtil.getFriendTime1(DateUtil.stringToLong(commentBean.getCreateTime())));
        itemBestIv.setVisibility(commentBean.getIsBest() == 0 ? View.GONE : View.VISIBLE);
        String userId = ShareCacheHelper.getUserId(mContext);
        // The report button is hidden when the current user wrote the answer.
        itemReportBtn.setVisibility(userId.equals(commentBean.getUserId()) ? View.GONE : View.VISIBLE);

        itemLikeTv.setText("" + commentBean.getPraiseNum());
        // A praise flag of 0 means not liked and uses the grey colour; any other value shows the
        // blue colour and a liked button.
        itemLikeTv.setTextColor(commentBean.getPraiseFlag() == 0 ? mContext.getResources().getColor(R.color.color999999) : mContext.getResources().getColor(R.color.color4c87f9));
        itemLikeBtn.setLiked(commentBean.getPraiseFlag() == 0 ? false : true);
        // The reply count and reply button are list-item controls that have no use in the header.
        itemCountTv.setVisibility(View.GONE);
        itemReplyBtn.setVisibility(View.GONE);

        //当前用户是提问者，问题状态为11，且该回答不是当前用户的
        boolean developer = questionBean.getUserId().equals(ShareCacheHelper.getUserId(mContext));
        // The choose button shows only when all three conditions hold; failing any one of them
        // hides it.
        itemChooseTv.setVisibility((!developer || questionBean.getQuestionState() != 11 || userId.equals(commentBean.getUserId())) ? View.GONE : View.VISIBLE);

        if (showKeyBoard) {
            //弹出键盘
            keyBoardDailog = new KeyBoardDailog(mContext, "我要回答...", this, 1);
            keyBoardDailog.show(getChildFragmentManager(), "dialog");
        }

    }


    protected void initData() {
        commentPresenter = new QuestionCommentPresenter(mContext, this);
        replyPresenter = new QuestionReplyPresenter(mContext, this);
        detailPresenter = new QuestionDetailPresenter(mContext, this);
        questionUtil = new QuestionUtil(mContext, this);
        // Loads page 1 of replies under this answer; showList receives the result.
        commentPresenter.getList(pageIndex, commentBean.getQuestionId() + "", commentBean.getId());

    }

    /**
     * Header widgets, assigned in getHeadView and read by initView, chooseSuccess and the
     * user-info event handler.
     */
    CircleImageView itemHeadCIV;
    TextView itemNameTv, itemLikeTv, itemTimeTv, itemCountTv, itemReplyBtn, itemReportBtn, itemChooseTv, commentTv;
    ImageView itemBestIv;
    LikeButton itemLikeBtn;
    QuestionTextView itemContentTv;

    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_questioncomment_head, null);
        view.findViewById(R.id.itemUserLayout).setOnClickListener(this);
        view.findViewById(R.id.topLayout).setOnClickListener(this);
        itemHeadCIV = (CircleImageView) view.findViewById(R.id.itemHeadCIV);
        itemNameTv = (TextView) view.findViewById(R.id.itemNameTv);
        itemBestIv = (ImageView) view.findViewById(R.id.itemBestIv);
        itemLikeTv = (TextView) view.findViewById(R.id.itemLikeTv);
        itemLikeBtn = (LikeButton) view.findViewById(R.id.itemLikeBtn);
        // Updates the header at once, before the server answers: the flag becomes 1 and the count
        // shows one more than the stored praiseNum. praiseType 0 makes praiseSuccess broadcast the
        // event.
        itemLikeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                praiseType = 0;
                detailPresenter.praise(commentBean.getId() + "");
                commentBean.setPraiseFlag(1);
                itemLikeTv.setText("" + (commentBean.getPraiseNum() + 1));
                itemLikeTv.setTextColor(mContext.getResources().getColor(R.color.color4c87f9));
            }

        });

        itemContentTv = (QuestionTextView) view.findViewById(R.id.itemContentTv);
        itemTimeTv = (TextView) view.findViewById(R.id.itemTimeTv);
        itemCountTv = (TextView) view.findViewById(R.id.itemCountTv);
        itemChooseTv = (TextView) view.findViewById(R.id.itemChooseTv);
        itemChooseTv.setOnClickListener(this);
        itemReplyBtn = (TextView) view.findViewById(R.id.itemReplyBtn);
        itemReportBtn = (TextView) view.findViewById(R.id.itemReportBtn);
        itemReportBtn.setOnClickListener(this);
        commentTv = (TextView) view.findViewById(R.id.commentTv);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIv:
                dismiss();
                break;
            case R.id.itemChooseTv:
                //选择最佳答案
                boolean isReward = !StringUtil.isNullOrEmpty(questionBean.getRewardAmount()) && Integer.parseInt(questionBean.getRewardAmount()) > 0 ? true : false;
                questionUtil.chooseAnswer(isReward, commentBean.getId());
                break;
            case R.id.topLayout:
            case R.id.contentEdit:
                // Tapping the header or the input box always resets the target to the answer,
                // undoing any reply target set by ReplyItem.
                replyId = commentBean.getId();
                // The first tap creates the dialog and adds it to the child fragment manager;
                // later taps reuse the existing dialog until sendSuccess clears it.
                if (keyBoardDailog == null) {
                    keyBoardDailog = new KeyBoardDailog(mContext, "我要回答...", this, 1);
                    keyBoardDailog.show(getChildFragmentManager(), "dialog");
                } else {
                    keyBoardDailog.show();
                }
                break;
            case R.id.itemLikeTv:
                praiseType = 0;
                // Sends the praise only if the answer is not already liked, so a repeat tap does
                // nothing.
                if (commentBean.getPraiseFlag() == 0) {
                    detailPresenter.praise(commentBean.getId() + "");
                }
                break;
            case R.id.itemReportBtn:
                // Report type 4 is passed with the answer's id; reply items use the same type in
                // Report.
                questionUtil.reportQuestion(4, commentBean.getId());
                break;
            case R.id.itemUserLayout:
                BlogUtil.toUserActivity(mContext, commentBean.getUserId(), commentBean.getNickName());
                break;
        }
    }


    @Override
    public void showToast(String s) {
        ToastUtil.showMessage(s);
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
    public void showList(QuestionCommentSecondBean commentBean) {
        // The count from the reply response drives both the title and the header label, choosing
        // the no-replies text when it is 0.
        tittleTv.setText(commentBean.getReplies().getCount() == 0 ? "暂无回复" : commentBean.getReplies().getCount() + "条回复");
        commentTv.setText(commentBean.getReplies().getCount() == 0 ? "抢先评论" : "全部评论");

        if (pageIndex == 1) list.clear();
        list.addAll(commentBean.getReplies().getList());
        // When the response's page value is 1, load-more is turned off if the first page does not
        // fill the screen.
        if (commentBean.getReplies().getPage() == 1) adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Stops load-more once the response's page value equals the current pageIndex or every
        // reply has been loaded. For example, a count of 45 with 20 per page gives 20, then 40,
        // then 45, and the third page ends it.
        if (commentBean.getReplies().getPage() == pageIndex || list.size() == commentBean.getReplies().getCount()) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void ReplyItem(QuestionCommentBean bean) {
        // Points the next sent text at this reply and opens a new dialog whose hint names the
        // reply's author, replacing any earlier dialog reference.
        replyId = bean.getId();
        keyBoardDailog = new KeyBoardDailog(mContext, "回复 " + bean.getNickName(), this, 1);
        keyBoardDailog.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void ToCommenItem(QuestionCommentBean commentBean) {

    }

    @Override
    public void Report(QuestionCommentBean bean) {
        questionUtil.reportQuestion(4, bean.getId());
    }

    @Override
    public void TosUerInfo(QuestionCommentBean bean) {
        BlogUtil.toUserActivity(mContext, bean.getUserId(), bean.getNickName());
    }

    @Override
    public void ChooseAnswer(QuestionCommentBean bean) {

    }

    @Override
    public void sendSuccess() {
        // Broadcasts that a comment was posted. Nulling the dialog makes the next tap on the input
        // box create a fresh one, and resetting pageIndex makes the reload replace the list.
        EventBus.getDefault().post(new PubEvent.CommentQuestionEvent());
        keyBoardDailog.dismiss();
        keyBoardDailog = null;
        pageIndex = 1;
        commentPresenter.getList(pageIndex, commentBean.getQuestionId(), commentBean.getId());
    }

    @Override
    public void Praise(QuestionCommentBean bean) {
        // Marks this as a reply like, so praiseSuccess broadcasts nothing; like the header, it
        // requests only when the reply is not yet liked.
        praiseType = 1;
        if (bean.getPraiseFlag() == 0) {
            detailPresenter.praise(bean.getId() + "");
        }
    }

    @Override
    public void sendBack(String content) {
        // Logged-out users are sent to the login screen and the text is dropped.
        if (!ShareCacheHelper.isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The question id, the current replyId and the text are passed, with "0" as the last
        // argument.
        replyPresenter.sendContent(commentBean.getQuestionId(), replyId, content,"0");

    }

    @Override
    public void reportSuccess() {
        showToast("举报成功");
        questionUtil.reportSuccess();
    }

    @Override
    public void chooseSuccess() {
        // Broadcasts that the question is finished, then shows the best-answer badge and hides the
        // choose button locally.
        EventBus.getDefault().post(new PubEvent.FinishQuestionEvent());
        itemBestIv.setVisibility(View.VISIBLE);
        itemChooseTv.setVisibility(View.GONE);
    }

    @Override
    public void deleteQuestion() {

    }

    @Override
    public void closeQuestion() {

    }

    @Override
    public void praiseSuccess() {
        // Only a like on the answer itself (praiseType 0) is broadcast.
        if (praiseType == 0) {
            EventBus.getDefault().post(new PubEvent.PraiseQuestionEvent());
        }
    }

    @Override
    public void chooseAnswer(long targetId) {
        // Forwards the best-answer choice for this question, with the target id as a string.
        detailPresenter.chooseAnswer(questionBean.getId(), targetId + "");
    }

    @Override
    public void reportQuestion(int type, long targetId, String reason, String detail) {
        detailPresenter.report(type, targetId + "", reason, detail);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.UpdateUserInfo event) {
        // After a user change the adapter refreshes its user id, and the header's report button is
        // checked again against the new current user.
        adapter.setUserId();
        String userId = ShareCacheHelper.getUserId(mContext);
        itemReportBtn.setVisibility(userId.equals(commentBean.getUserId()) ? View.GONE : View.VISIBLE);
    }
}
