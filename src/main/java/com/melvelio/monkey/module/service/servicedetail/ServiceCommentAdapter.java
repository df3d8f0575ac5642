/*
 * Binds each comment to an adapter_servicecomment row, filling in the avatar, the nickname, the
 * creation time, and the content after FaceConversionUtil's expression conversion.
 * BaseQuickAdapter calls convert for each row it binds.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.ServicesCommentBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

import java.util.List;

/**
 * 描述: 服务评论
 */

public class ServiceCommentAdapter extends BaseQuickAdapter<ServicesCommentBean.CommentBean, BaseViewHolder> {

    /**
     * Context used by the image loader and the expression conversion for as long as the adapter
     * lives.
     */
    private Context mContext;

    public ServiceCommentAdapter(Context context, @Nullable List<ServicesCommentBean.CommentBean> data) {
        super(R.layout.adapter_servicecomment, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesCommentBean.CommentBean item) {

        GlideUtil.GlideLoadHead(mContext, item.getCreateUserAvatar(), (ImageView) helper.getView(R.id.headCIV));
        helper.setText(R.id.nameTv, item.getCreateNickName());
        SpannableStringBuilder spannableString = FaceConversionUtil.getInstace().getExpressionString(mContext, item.getContent(), true);
        ((EmojiconTextView) helper.getView(R.id.contentTv)).setText(spannableString);
        // createTime is a string; it goes through DateUtil.stringToLong before getFriendTime1
        // formats it.
        helper.setText(R.id.timeTv, DateUtil.getFriendTime1(DateUtil.stringToLong(item.getCreateTime())));
    }
}
