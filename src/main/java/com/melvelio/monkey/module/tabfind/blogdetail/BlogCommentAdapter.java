/*
 * Binds each blog comment into a row: avatar, author name, body text with emoji conversion, a
 * display timestamp and an optional reply count. A reply aimed at some comment other than the one
 * given as commentId gets a tappable "@name" prefix that opens that user's page. Taps on the reply
 * count, the reply button and the user area are handed to the ItemClickListener supplied at
 * construction, each with the bound comment.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.expandtextview.QuestionTextView;
import com.melvelio.monkey.model.bean.blog.BlogCommentBean;
import com.melvelio.monkey.module.tabfind.bloglist.BlogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.TextSpanUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

import java.util.List;

public class BlogCommentAdapter extends BaseQuickAdapter<BlogCommentBean, BaseViewHolder> {

    private Context mContext;
    private ItemClickListener listener;
    private long commentId;

    public BlogCommentAdapter(Context context, @Nullable List<BlogCommentBean> data, ItemClickListener listener, long commentId) {
        super(R.layout.adapter_blogcomment, data);
        mContext = context;
        this.listener = listener;
        this.commentId = commentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BlogCommentBean item) {
        GlideUtil.GlideLoadHead(mContext,
                item.getUserAvatar(),
                (ImageView) helper.getView(R.id.headCIV));

        helper.setText(R.id.nameTv, item.getCreateUserName());

        // With commentId 5, an item with replyId 0 or 5 takes the plain branch, and an item with
        // replyId 7 gets the "@name" prefix.
        if (item.getReplyId() != 0 && commentId != item.getReplyId()) {
            QuestionTextView contentTv = helper.getView(R.id.contentTv);
            SpannableStringBuilder spannableStringBuilder = FaceConversionUtil.getInstace().getExpressionStringWithHtml(mContext, "@" + item.getReplyUserName() + " " + item.getContent(), true);
            // The span runs from 0 to the name length plus one, covering "@" and the name but not
            // the following space; for "Ann" it is offsets 0 to 4 of "@Ann hello". The offsets
            // come from the raw name, so they assume the converted text still starts with that
            // same "@name".
            spannableStringBuilder.setSpan(new TextSpanUtil.Clickable(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlogUtil.toUserActivity(mContext, item.getReplyUserId(), item.getReplyUserName());
                }
            }), 0, item.getReplyUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentTv.setText(spannableStringBuilder);
            // A highlight colour of 0 is transparent, so the tapped span is not painted.
            // LinkMovementMethod is what delivers taps to the clickable span at all.
            contentTv.setHighlightColor(0);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SpannableStringBuilder spannableStringBuilder = FaceConversionUtil.getInstace().getExpressionStringWithHtml(mContext, item.getContent(), true);
            QuestionTextView contentTv = helper.getView(R.id.contentTv);
            contentTv.setText(spannableStringBuilder);
        }

        // createTime arrives as a string and is parsed to a long before being formatted for
        // display.
        helper.setText(R.id.timeTv, DateUtil.getFriendTime1(DateUtil.stringToLong(item.getCreateTime())));

        // A count of zero sets the view to GONE, so it takes no space. Otherwise the count is
        // shown with a reply suffix appended.
        if (item.getReplyNum() == 0) {
            helper.setGone(R.id.countTv, false);
        } else {
            helper.setGone(R.id.countTv, true);
            helper.setText(R.id.countTv, item.getReplyNum() + "条回复");
        }

        helper.setOnClickListener(R.id.countTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ToCommenItem(item);
            }
        });

        helper.setOnClickListener(R.id.replyBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ReplyItem(item);
            }
        });

        helper.setOnClickListener(R.id.userLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.TosUerInfo(item);
            }
        });
    }

    /**
     * Callbacks to the hosting screen, each given the bound comment: open its replies from the
     * count, reply to it, or open its author's info.
     */
    public interface ItemClickListener {
        void ToCommenItem(BlogCommentBean item);

        void ReplyItem(BlogCommentBean item);

        void TosUerInfo(BlogCommentBean item);
    }
}
