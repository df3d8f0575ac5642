/*
 * Binds each question comment to an adapter_questioncomment row: avatar, name, like count and
 * state, content with an optional clickable @nickname prefix, relative time and reply count. Row
 * clicks are handed to an ItemClickListener. The current user id, read from the share cache, and
 * showChooeBtn decide whether the accept and report buttons show. commentId decides when the @
 * prefix is left off. A like calls the listener first, then updates the bean and rebinds the row.
 */
package com.melvelio.monkey.module.question.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.expandtextview.QuestionTextView;
import com.melvelio.monkey.customview.likebutton.LikeButton;
import com.melvelio.monkey.customview.likebutton.OnLikeListener;
import com.melvelio.monkey.model.bean.question.QuestionCommentBean;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.TextSpanUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

import java.util.List;

//问答评论适配器
public class QuestionCommentAdapter extends BaseQuickAdapter<QuestionCommentBean, BaseViewHolder> {

  private Context mContext;
  private ItemClickListener listener;
  /**
   * Compared with each item's user id in convert, so the accept and report buttons are hidden on
   * the current user's own comments.
   */
  private String userId;
  private long commentId;
  private boolean showChooeBtn;   //是否显示 解决按钮

  public QuestionCommentAdapter(Context context,
      @Nullable List<QuestionCommentBean> data, ItemClickListener listener, long commentId) {
    super(R.layout.adapter_questioncomment, data);
    this.mContext = context;
    this.listener = listener;
    this.commentId = commentId;
    userId = ShareCacheHelper.getUserId(mContext);
  }

  /**
   * Reads the cached id again and rebinds every row, so button visibility follows a change of
   * logged-in user.
   */
  public void setUserId() {
    userId = ShareCacheHelper.getUserId(mContext);
    notifyDataSetChanged();
  }

  /**
   * Rebinds all rows because the accept button's visibility is computed only in convert.
   */
  public void setShowChooeBtn(boolean showChooeBtn) {
    this.showChooeBtn = showChooeBtn;
    notifyDataSetChanged();
  }

  @Override
  protected void convert(final BaseViewHolder helper, final QuestionCommentBean item) {
    final QuestionCommentBean itemData = item;

    //头像
    GlideUtil.GlideLoadHead(mContext, item.getUserAvatar(),
        (ImageView) helper.getView(R.id.itemHeadCIV));
    //姓名
    helper.setText(R.id.itemNameTv, itemData.getNickName());
    //解决按钮   开启且不是自己的评论时才显示
    helper.setGone(R.id.itemChooseTv,
        showChooeBtn && !userId.equals(itemData.getUserId()));
    //举报按钮
    helper.setGone(R.id.itemReportBtn, !userId.equals(itemData.getUserId()));
    //点赞数量
    helper.setText(R.id.itemLikeTv, "" + itemData.getPraiseNum());
    // A praiseFlag of 0 means not liked and gives a grey count; any other value gives blue.
    helper.setTextColor(R.id.itemLikeTv, item.getPraiseFlag() == 0 ?
        mContext.getResources().getColor((R.color.color999999))
        : mContext.getResources().getColor((R.color.color4c87f9)));

    //点赞按钮
    LikeButton likeButton = helper.getView(R.id.itemLikeBtn);
    likeButton.setLiked(item.getPraiseFlag() != 0);
    likeButton.setOnLikeListener(new OnLikeListener() {
      @Override
      public void liked(LikeButton likeButton) {
        //点赞
        listener.Praise(item);
        // The bean is changed in place and the row rebound, so the new count and blue colour show
        // without a reload; no unlike callback is set here.
        item.setPraiseNum(item.getPraiseNum() + 1);
        item.setPraiseFlag(1);
        notifyItemChanged(helper.getAdapterPosition());
      }
    });

    //回复内容和设置
    if (item.getReplyId() == 0 || item.getReplyId() == commentId) {
      SpannableStringBuilder spannableStringBuilder = FaceConversionUtil.getInstace()
          .getExpressionStringWithHtml(mContext, item.getContent(), true);//回复的内容
      helper.<QuestionTextView>getView(R.id.itemContentTv).setText(spannableStringBuilder);
    } else {//回复他人，带@昵称
      final QuestionTextView textView = helper.<QuestionTextView>getView(R.id.itemContentTv);
      SpannableStringBuilder builder = FaceConversionUtil.getInstace()
          .getExpressionStringWithHtml(mContext, "@" + item.getReplyNickName() + " " + item.getContent(),
              true);
      // The span runs from 0 to nickname length + 1, covering "@" plus the nickname but not the
      // space after it; for "Ann" that is 0 to 4.
      builder.setSpan(new TextSpanUtil.Clickable(mContext, new OnClickListener() {
        @Override
        public void onClick(View v) {
          //跳转个人中心
          BlogUtil.toUserActivity(mContext, item.getReplyUserId(),
              item.getReplyNickName());
        }
      }), 0, itemData.getReplyNickName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(builder);
      // A transparent highlight hides the pressed background, and LinkMovementMethod lets the
      // clickable span receive taps.
      textView.setHighlightColor(Color.TRANSPARENT);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    //回复时间
    helper.setText(R.id.itemTimeTv,
        DateUtil.getFriendTime1(DateUtil.stringToLong(itemData.getCreateTime())));

    //回复数量
    if (item.getReplyNum() == 0) {
      // setGone with false hides the count view, so with zero replies there is nothing to tap to
      // open second-level comments.
      helper.setGone(R.id.itemCountTv, false);
    } else {
      helper.setGone(R.id.itemCountTv, true);
      helper.setText(R.id.itemCountTv,item.getReplyNum() + "条回复");
    }

    //跳转二级评论
    helper.setOnClickListener(R.id.itemCountTv, new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.ToCommenItem(item);
      }
    });

    //回复
    helper.setOnClickListener(R.id.itemReplyBtn, new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.ReplyItem(item);
      }
    });

    //用户信息
    helper.setOnClickListener(R.id.itemUserLayout, new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.TosUerInfo(item);
      }
    });

    //举报
    helper.setOnClickListener(R.id.itemReportBtn, new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.Report(item);
      }
    });

    //采纳答案
    helper.setOnClickListener(R.id.itemChooseTv, new OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.ChooseAnswer(item);
      }
    });
  }

  /**
   * Row actions; each callback receives the bean bound to the tapped row.
   */
  public interface ItemClickListener {

    void ToCommenItem(QuestionCommentBean item);

    void ReplyItem(QuestionCommentBean item);

    void Praise(QuestionCommentBean item);

    void TosUerInfo(QuestionCommentBean item);

    void Report(QuestionCommentBean item);

    void ChooseAnswer(QuestionCommentBean item);
  }
}
