/*
 * Binds DialogueModel rows to the message list layout and reads unread counts from the local
 * database on each bind. A chat row counts the unread chat records of its dialogue. A notice row
 * loads every unread notice of the user and counts those that NoticePresenter.inRow assigns to the
 * row's type. Taps and long presses are forwarded to an ItemClick listener that the host sets.
 */
package com.melvelio.monkey.module.tabmessage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.NoticeBeanDao;
import com.melvelio.monkey.model.NoticeBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;

import java.util.List;

/**
 * Rows of the message list: chats (type 1001) with the other side's avatar and name, and one row
 * per notice type; each with its last content, time and the count of unread messages of the
 * current user (the logged-in one, until setUserId names another). A tap opens the row, a long
 * press offers to delete it.
 */
public class MessageAdapter extends BaseQuickAdapter<DialogueModel, BaseViewHolder> {
    private Context mContext;
    /**
     * Filters every unread count, so rows already on screen keep the old user's counts until they
     * are bound again.
     */
    private String userId;
    /**
     * May stay null; both gestures then do nothing, though a long press is still consumed.
     */
    private ItemClick itemClick;

    public MessageAdapter(Context context, List<DialogueModel> data) {
        super(R.layout.adapter_message, data);
        this.mContext = context;
        this.userId = ShareCacheHelper.getUserId(context);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DialogueModel item) {
        ImageView headIv = helper.getView(R.id.headIv);
        long unread;
        if (item.getMsgType() == DialogueModel.TYPE_IM) {
            GlideUtil.GlideLoadHead(mContext, item.getReceiveHeadIcon(), headIv);
            helper.setText(R.id.nameTv, item.getReceiveUserName());
            // Counts chat records with this dialogue id, read flag 0 and the current user id,
            // without loading them.
            unread = DbUtil.getChatRecordHelper().queryBuilder()
                    .where(ChatItemModelDao.Properties.DialoguleId.eq(item.getDialoguleId()),
                            ChatItemModelDao.Properties.ReadFlag.eq(0),
                            ChatItemModelDao.Properties.UserId.eq(userId))
                    .count();
        } else {
            // Project rows get their own avatar, while order and system rows share the general
            // one.
            headIv.setImageResource(item.getMsgType() == DialogueModel.TYPE_PROJECT ? R.mipmap.icon_news_chat_project_head : R.mipmap.icon_news_chat_head);
            helper.setText(R.id.nameTv, item.getMsgType() == DialogueModel.TYPE_PROJECT ? DialogueModel.TYPE_PROJECT_STR
                    : item.getMsgType() == DialogueModel.TYPE_ORDER ? DialogueModel.TYPE_ORDER_STR : DialogueModel.TYPE_SYS_STR);
            unread = 0;
            // For each notice row that is bound, every unread notice of the user is loaded, and
            // the row counts only those that inRow files under its type.
            for (NoticeBean notice : DbUtil.getNoticeHelper().queryBuilder()
                    .where(NoticeBeanDao.Properties.ReadFlag.eq(0), NoticeBeanDao.Properties.UserId.eq(userId)).list()) {
                unread += NoticePresenter.inRow(notice, item.getMsgType()) ? 1 : 0;
            }
        }
        helper.setText(R.id.contentTv, item.getContent() == null ? "" : FaceConversionUtil.getInstace().getExpressionString(mContext, item.getContent(), true));
        helper.setText(R.id.timeTv, item.getRegister() == 0 ? "" : DateUtil.getWXTime(item.getRegister()));
        // Counts above 99 are capped in the text: 150 shows 99+, while 99 shows 99.
        helper.setText(R.id.unreadTv, unread > 99 ? "99+" : String.valueOf(unread));
        // setGone shows the badge only when the count is above zero, and the do-not-disturb mark
        // only when the flag is 1.
        helper.setGone(R.id.unreadTv, unread > 0);
        helper.setGone(R.id.disturbTv, item.getIsNoticeDisturb() == 1);
        // Listeners are reset on each bind because a recycled holder may now show another item;
        // itemClick is read at tap time, so a listener set after binding still applies.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.clickItem(item);
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClick != null) {
                    itemClick.deleteItem(item);
                }
                // Returning true consumes the long press, so a tap does not follow it.
                return true;
            }
        });
    }

    /**
     * Implemented by the host to open or delete a row.
     */
    public interface ItemClick {
        void clickItem(DialogueModel item);

        void deleteItem(DialogueModel item);
    }
}
