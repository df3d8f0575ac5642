/*
 * Binds each NoticeBean into one row with a time, an avatar chosen by notice type and the content
 * text. When the content holds a 【 followed later by a 】, that segment becomes a tappable span.
 * For notice type 2 the span opens the project detail; for other types it opens a screen chosen by
 * the msg_type in the JSON push payload. Content without such a segment, or a non-type-2 row
 * without a usable payload, is shown as plain text. closingBracket supplies the end index for both
 * the bracket test and the span.
 */
package com.melvelio.monkey.module.tabmessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.model.NoticeBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;
import com.melvelio.monkey.module.service.orders.detail.OrderDetailActivity;
import com.melvelio.monkey.module.tabfind.blogdetail.BlogDetailActivity;
import com.melvelio.monkey.utils.TextSpanUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

import java.util.List;

public class MessageDetailAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    /**
     * Kept for building spans and for starting the detail screens from click listeners.
     */
    private Context mContext;

    public MessageDetailAdapter(Context context, List<NoticeBean> data) {
        super(R.layout.adapter_messagedetail, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoticeBean item) {
        // createTime is stored as a string; it is converted to a long and then formatted by
        // DateUtil for display.
        helper.setText(R.id.timeTv, DateUtil.getWXTime1(DateUtil.stringToLong(item.getCreateTime())));
        // Project notices (type 2) get the project avatar; all other types share the chat avatar.
        int picResId = item.getNoticeType() == 2 ? R.mipmap.icon_news_chat_project_head : R.mipmap.icon_news_chat_head;
        helper.setImageResource(R.id.picRIV, picResId);
        if (item.getNoticeType() == 2) {
            // Both brackets must be present, and the 】 must come after the first 【. For "】A【B",
            // closingBracket searches from index 2 and returns -1, so the text stays plain.
            if (item.getNoticeContent().indexOf("【") >= 0 && closingBracket(item.getNoticeContent()) >= 0) {
                TextView contentTv = helper.getView(R.id.contentTv);
                SpannableStringBuilder spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, item.getNoticeContent(), true);
                TextSpanUtil.Clickable clickable = new TextSpanUtil.Clickable(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a notice without a project id does nothing.
                        if (TextUtils.isEmpty(item.getProjectId())) {
                            return;
                        }
                        H5Common.jumpToProjectDetail(mContext, item.getProjectId(), "10");
                    }
                });
                // The span runs from the first 【 up to and including the first 】 after it, for example
                // "A【B】C" covers indexes 1 to 3 and ends at 4.
                spannableString.setSpan(clickable, item.getNoticeContent().indexOf("【"), closingBracket(item.getNoticeContent()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTv.setText(spannableString);
                // LinkMovementMethod is what routes taps to the clickable span. The transparent
                // highlight hides the selection colour a tap would otherwise paint.
                contentTv.setHighlightColor(Color.TRANSPARENT);
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                helper.setText(R.id.contentTv, item.getNoticeContent());
            }
        } else {
            // Outside type 2, the span is only built when pushType parses as JSON; otherwise the
            // text is plain.
            if (StringUtil.isJson(item.getPushType())) {
                final JSONObject jsonObject = JSON.parseObject(item.getPushType());
                // Falls back to plain text and leaves convert early when the payload parsed to
                // null, has no msg_type, or the content lacks a 【…】 segment.
                if (jsonObject == null || !jsonObject.containsKey("msg_type") || item.getNoticeContent().indexOf("【") < 0 || closingBracket(item.getNoticeContent()) < 0) {
                    helper.setText(R.id.contentTv, item.getNoticeContent());
                    return;
                }
                TextView contentTv = helper.getView(R.id.contentTv);
                SpannableStringBuilder spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, item.getNoticeContent(), true);
                TextSpanUtil.Clickable clickable = new TextSpanUtil.Clickable(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getProjectId())) {
                            return;
                        }
                        // The target depends on msg_type: "3" opens the service detail page, "4"
                        // the order screen with the id as PRODUCT_ORDER_ID, "5" the article
                        // screen, and "6" the question detail. Any other value makes the tap do
                        // nothing. In every case the id comes from getProjectId.
                        if (jsonObject.containsKey("msg_type") && jsonObject.getString("msg_type").equals("3")) {
                            H5Common.jumpToServiceDetail(mContext, item.getProjectId());
                        } else if (jsonObject.containsKey("msg_type") && jsonObject.getString("msg_type").equals("4")) {
                            mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("PRODUCT_ORDER_ID", item.getProjectId()));
                        } else if (jsonObject.containsKey("msg_type") && jsonObject.getString("msg_type").equals("5")) {
                            mContext.startActivity(new Intent(mContext, BlogDetailActivity.class).putExtra("articleId", item.getProjectId()));
                        } else if (jsonObject.containsKey("msg_type") && jsonObject.getString("msg_type").equals("6")) {
                            QuestionUtil.toQuestionDetailActivity(mContext, item.getProjectId());
                        }
                    }
                });
                spannableString.setSpan(clickable, item.getNoticeContent().indexOf("【"), closingBracket(item.getNoticeContent()) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTv.setText(spannableString);
                contentTv.setHighlightColor(Color.TRANSPARENT);
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                helper.setText(R.id.contentTv, item.getNoticeContent());
            }
        }

    }

    /** Index of the first 】 after the first 【, or -1. */
    private static int closingBracket(String content) {
        // When 【 is absent, indexOf returns -1 and the search starts at index 0, so any 】 would
        // match. Both callers therefore check for 【 first.
        return content.indexOf("】", content.indexOf("【"));
    }
}
