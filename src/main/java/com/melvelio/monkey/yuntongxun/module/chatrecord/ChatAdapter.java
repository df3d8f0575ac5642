/*
 * Binds chat records to a list, with one layout for each kind of message: text, picture, voice,
 * project card and service card. Each kind comes in a left variant for the other party and a right
 * variant for the current user, plus project and service cards that have a send button. The base
 * adapter picks a layout from each ChatItemModel's item type, and convert then fills it and routes
 * taps to the ChatItemClick given to setChatItemClick. Card messages keep JSON in their content,
 * which fastjson parses again on every bind. Call setReceiveHeadIcon before rows bind so that left
 * rows show the other party's avatar.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;
import com.melvelio.monkey.yuntongxun.tools.DateUtils;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatItemModel, BaseViewHolder> {

    /**
     * Context used for Glide loads, the face conversion and the ShareCacheHelper lookups of the
     * current user.
     */
    private Context mContext;
    /**
     * Avatar address of the other party, used by every left-side case. It stays null until
     * setReceiveHeadIcon runs.
     */
    private String receiveHeadIcon;
    /**
     * Receives every tap from bound rows. The listeners call it without a null check, so it must
     * be set before any row can be tapped.
     */
    private ChatItemClick chatItemClick;

    /**
     * Maps each ChatModelType value to its layout, so a ChatItemModel's item type has to be one of
     * these values.
     */
    public ChatAdapter(Context mContext, List<ChatItemModel> chatItemModels) {
        super(chatItemModels);
        this.mContext = mContext;
        // Keeps the constructor's list, also handed to the base class, so convert can read the
        // item after the one being bound.
        this.chatItemModels = chatItemModels;
        addItemType(ChatModelType.Text_Left, R.layout.ytx_item_chat_left_text);
        addItemType(ChatModelType.Pic_Left, R.layout.ytx_item_chat_left_pic);
        addItemType(ChatModelType.Voice_Left, R.layout.ytx_item_chat_left_voice);

        addItemType(ChatModelType.Text_Right, R.layout.ytx_item_chat_right_text);
        addItemType(ChatModelType.Pic_Right, R.layout.ytx_item_chat_right_pic);
        addItemType(ChatModelType.Voice_Right, R.layout.ytx_item_chat_right_voice);
        addItemType(ChatModelType.TIME, R.layout.ytx_item_chat_sys_msg_center);

        addItemType(ChatModelType.Topic_Left, R.layout.ytx_item_chat_left_project);
        addItemType(ChatModelType.Topic_Right, R.layout.ytx_item_chat_right_project);

        addItemType(ChatModelType.Product_Left, R.layout.ytx_item_chat_left_service);
        addItemType(ChatModelType.Product_Right, R.layout.ytx_item_chat_right_service);

        addItemType(ChatModelType.Topic_SEND, R.layout.ytx_item_chat_send_project);
        addItemType(ChatModelType.Product_SEND, R.layout.ytx_item_chat_send_service);
    }

    /**
     * View-type keys shared by addItemType and ChatItemModel. Left types show the other party's
     * avatar. Right types show the current user's avatar with resend and sending indicators. The
     * two SEND types show a card whose send button passes the card to the host.
     */
    public final static class ChatModelType {
        public final static int Text_Left = 1;
        public final static int Pic_Left = 2;
        public final static int Voice_Left = 3;
        public final static int Text_Right = 4;
        public final static int Pic_Right = 5;
        public final static int Voice_Right = 6;
        public final static int TIME = 7;

        /**
         * 项目
         */
        public final static int Topic_Left = 8;
        public final static int Topic_Right = 9;

        /**
         * 服务
         */
        public final static int Product_Left = 10;
        public final static int Product_Right = 11;

        /**
         * 发送项目
         */
        public final static int Topic_SEND = 12;

        /**
         * 发送服务
         */
        public final static int Product_SEND = 13;

    }

    /**
     * Rows that are already bound keep the avatar they loaded until they are bound again, because
     * nothing here refreshes the list.
     */
    public void setReceiveHeadIcon(String receiveHeadIcon) {
        this.receiveHeadIcon = receiveHeadIcon;
    }

    public void setChatItemClick(ChatItemClick chatItemClick) {
        this.chatItemClick = chatItemClick;
    }

    private List<ChatItemModel> chatItemModels;

    @Override
    protected void convert(final BaseViewHolder helper, final ChatItemModel item) {
        // msgTime is a numeric string. The label text is set even when the steps below then hide
        // it.
        helper.setText(R.id.timeTv, DateUtil.getWXTime1(DateUtil.stringToLong(item.getMsgTime())));
        // The last row always shows its time, whatever its type. Every other row is compared with
        // the row after it: two messages two minutes apart hide the label, while ten minutes apart
        // show it.
        if (helper.getPosition() == chatItemModels.size() - 1) {
            helper.setVisible(R.id.timeTv, true);
        } else {
            // Index position + 1 is always in range here, because the last position was handled
            // above.
            ChatItemModel chatItemModel = chatItemModels.get(helper.getPosition() + 1);
            // show the time only when the next message is more than five minutes apart
            if (chatItemModel != null && !DateUtils.inFiveMinute(StringUtil.stringToLong(item.getMsgTime()), StringUtil.stringToLong(chatItemModel.getMsgTime()))
                    && helper.getItemViewType() != ChatModelType.Topic_SEND
                    && helper.getItemViewType() != ChatModelType.Product_SEND) {
                // SEND cards never reach this branch, so they hide the label even across a long
                // gap, except as the last row.
                helper.setVisible(R.id.timeTv, true);
            } else {
                helper.setVisible(R.id.timeTv, false);
            }
        }
        // Fresh listeners replace those left by a recycled row, so a tap always reports this row's
        // item together with the whole row view.
        helper.getView(R.id.clickLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatItemClick.onClick(helper.itemView, item);
            }
        });
        // Returning true consumes the long press, so the click handler does not also run on
        // release.
        helper.getView(R.id.clickLayout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                chatItemClick.onLongClick(helper.itemView, item);
                return true;
            }
        });
        // Compares the sender with the cached user id. A tap on one's own avatar goes to toMyInfo
        // and any other to toUserInfo, so getSendUserId must not be null.
        if (helper.getView(R.id.headRIV) != null) {
            helper.getView(R.id.headRIV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getSendUserId().equals(ShareCacheHelper.getUserId(mContext))) {
                        chatItemClick.toMyInfo();
                    } else {
                        chatItemClick.toUserInfo(item);
                    }
                }
            });
        }
        if (helper.getView(R.id.readTv) != null) {
            // readTv shows only when readMsg is non-empty. A value of "1" shows 已读 (read) in grey,
            // and any other non-empty value shows 未读 (unread) in blue.
            helper.setGone(R.id.readTv, !StringUtil.isNullOrEmpty(item.getReadMsg()));
            helper.setText(R.id.readTv, !StringUtil.isNullOrEmpty(item.getReadMsg()) && item.getReadMsg().equals("1") ? "已读" : "未读");
            helper.setTextColor(R.id.readTv, Color.parseColor(
                    !StringUtil.isNullOrEmpty(item.getReadMsg()) && item.getReadMsg().equals("1") ? "#999999" : "#469DF0"
            ));
        }
        switch (helper.getItemViewType()) {
            case ChatModelType.Text_Left: {
                // Every left-side case loads the same avatar from setReceiveHeadIcon, whoever sent
                // the item.
                GlideUtil.GlideLoadHead(mContext,
                        receiveHeadIcon, (ImageView) helper.getView(R.id.headRIV));
                SpannableStringBuilder spannableString = FaceConversionUtil.getInstace().
                        getExpressionString(mContext, item.getContent(), true);

                ((EmojiconTextView) helper.getView(R.id.contentETv)).setText(spannableString);
                break;
            }

            case ChatModelType.Pic_Left: {
                GlideUtil.GlideLoadHead(mContext,
                        receiveHeadIcon, (ImageView) helper.getView(R.id.headRIV));
                // For picture messages the content holds the image address handed to GlideUtil.
                GlideUtil.GlideLoad(mContext, item.getContent(), (ImageView) helper.getView(R.id.picIv));

                break;
            }
            case ChatModelType.Voice_Left: {
                GlideUtil.GlideLoadHead(mContext,
                        receiveHeadIcon, (ImageView) helper.getView(R.id.headRIV));
                // A null duration leaves durationTv with its current text. Otherwise two
                // apostrophes are appended, so a duration of 12 shows as 12''.
                if (item.getDuration() != null) {
                    helper.setText(R.id.durationTv, item.getDuration() + "''");
                }
                break;
            }
            case ChatModelType.Text_Right: {
                // Right rows take the avatar from the cached user info, falling back to the item's
                // sendHeadImgUrl only when no user info is cached.
                GlideUtil.GlideLoadHead(mContext,
                        ShareCacheHelper.getUserInfo(mContext) == null ? item.getSendHeadImgUrl() : ShareCacheHelper.getUserInfo(mContext).getUserAvatar(), (ImageView) helper.getView(R.id.headRIV));
                SpannableStringBuilder spannableString = FaceConversionUtil.getInstace().
                        getExpressionString(mContext, item.getContent(), true);
                ((EmojiconTextView) helper.getView(R.id.contentETv)).setText(spannableString);
                // Shows resendIv only while isShowResend is true and sendingPb only while
                // isSending is true. Every right-side case repeats these two lines and the resend
                // listener.
                helper.setGone(R.id.resendIv, item.isShowResend());
                helper.setGone(R.id.sendingPb, item.isSending());
                helper.getView(R.id.resendIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes back the item as bound, and the host decides how to resend it.
                        chatItemClick.resend(item);
                    }
                });
                break;
            }
            case ChatModelType.Pic_Right: {
                GlideUtil.GlideLoadHead(mContext,
                        ShareCacheHelper.getUserInfo(mContext) == null ? item.getSendHeadImgUrl() : ShareCacheHelper.getUserInfo(mContext).getUserAvatar(), (ImageView) helper.getView(R.id.headRIV));
                GlideUtil.GlideLoad(mContext, item.getContent(), (ImageView) helper.getView(R.id.picIv));

                helper.setGone(R.id.resendIv, item.isShowResend());
                helper.setGone(R.id.sendingPb, item.isSending());
                helper.getView(R.id.resendIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatItemClick.resend(item);
                    }
                });
                break;
            }
            case ChatModelType.Voice_Right: {
                GlideUtil.GlideLoadHead(mContext,
                        ShareCacheHelper.getUserInfo(mContext) == null ? item.getSendHeadImgUrl() : ShareCacheHelper.getUserInfo(mContext).getUserAvatar(), (ImageView) helper.getView(R.id.headRIV));
                if (item.getDuration() != null) {
                    helper.setText(R.id.durationTv, item.getDuration() + "''");
                }
                helper.setGone(R.id.resendIv, item.isShowResend());
                helper.setGone(R.id.sendingPb, item.isSending());
                helper.getView(R.id.resendIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatItemClick.resend(item);
                    }
                });
                break;
            }
            case ChatModelType.Topic_SEND: {
                // Parses the card's JSON content as a ProjectDetailBean on each bind. The send
                // listener captures this instance, so the values sent match the ones shown.
                final ProjectDetailBean detailBean = JSON.parseObject(item.getContent(), ProjectDetailBean.class);
                helper.setText(R.id.nameTv, detailBean.getProjectName());
                helper.setText(R.id.priceTv, detailBean.getProjectBudgetCn());
                // 已浏览： labels the view count, so a count of 35 shows 已浏览：35.
                helper.setText(R.id.viewTv, "已浏览：" + detailBean.getViewNum());
                helper.getView(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the detail into a JobBean, the same type that Topic_Left and
                        // Topic_Right parse from content. Class, subtype and budget take the
                        // display text fields.
                        JobBean jobBean = new JobBean();
                        jobBean.setId(detailBean.getId());
                        jobBean.setProjectNo(detailBean.getProjectNo());
                        jobBean.setProjectName(detailBean.getProjectName());
                        jobBean.setProjectClass(detailBean.getProjectTypeCn());
                        jobBean.setProjectDesc(detailBean.getProjectDesc());
                        jobBean.setProjectSubtype(detailBean.getProjectSubtypeCn());
                        jobBean.setProjectSkill(detailBean.getProjectSkill());
                        jobBean.setProjectBudget(detailBean.getProjectBudgetCn());
                        jobBean.setApplyNum(detailBean.getApplyNum());
                        jobBean.setCreateTime(detailBean.getCreateTime());
                        jobBean.setProjectCycle(detailBean.getProjectCycle());
                        // getProjectState must be a decimal integer string, because
                        // Integer.parseInt throws on anything else, including null.
                        jobBean.setProjectState(Integer.parseInt(detailBean.getProjectState()));
                        jobBean.setProjectSkillCn(detailBean.getProjectSkillCn());
                        jobBean.setProjectSubtypeCn(detailBean.getProjectSubtypeCn());
                        chatItemClick.sendProject(jobBean);
                    }
                });
                break;
            }
            case ChatModelType.Product_SEND: {
                // Wraps the parsed ProductDetail in a new ServiceDetailBean, so sendService gets a
                // bean built only from this message's content.
                final ServiceDetailBean detailBean = new ServiceDetailBean();
                detailBean.setProductDetail(JSON.parseObject(item.getContent(), ServiceDetailBean.ProductDetail.class));
                GlideUtil.GlideLoad(mContext, detailBean.getProductDetail().getCoverFileUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));
                helper.setText(R.id.nameTv, detailBean.getProductDetail().getProductName());
                // When priceUnitCn equals 价格面议 (price negotiable), that text replaces the price
                // and markTv1, markTv2 and unitTv are hidden. Otherwise price and unit show with
                // both marks. equals is called on priceUnitCn, so it must not be null.
                if (detailBean.getProductDetail().getPriceUnitCn().equals("价格面议")) {
                    helper.setText(R.id.priceTv, detailBean.getProductDetail().getPriceUnitCn());
                    helper.setGone(R.id.markTv1, false);
                    helper.setGone(R.id.markTv2, false);
                    helper.setGone(R.id.unitTv, false);
                } else {
                    helper.setText(R.id.priceTv, detailBean.getProductDetail().getPrice());
                    helper.setText(R.id.unitTv, detailBean.getProductDetail().getPriceUnitCn());
                    helper.setGone(R.id.markTv1, true);
                    helper.setGone(R.id.markTv2, true);
                    helper.setGone(R.id.unitTv, true);
                }
                helper.getView(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatItemClick.sendService(detailBean);
                    }
                });
                break;
            }
            case ChatModelType.Topic_Left: {
                GlideUtil.GlideLoadHead(mContext,
                        receiveHeadIcon, (ImageView) helper.getView(R.id.headRIV));
                // Project messages carry a JobBean as JSON. A null name or budget leaves the text
                // already in the view unchanged.
                JobBean jobBean = JSON.parseObject(item.getContent(), JobBean.class);
                if (jobBean.getProjectName() != null) {
                    helper.setText(R.id.nameTv, jobBean.getProjectName());
                }
                if (jobBean.getProjectBudget() != null) {
                    helper.setText(R.id.priceTv, jobBean.getProjectBudget());
                }
                break;
            }
            case ChatModelType.Topic_Right: {
                // Same avatar rule as the other right-side cases. The card fields are filled only
                // after the resend state is set.
                GlideUtil.GlideLoadHead(mContext, ShareCacheHelper.getUserInfo(mContext) == null ? item.getSendHeadImgUrl() : ShareCacheHelper.getUserInfo(mContext).getUserAvatar(), (ImageView) helper.getView(R.id.headRIV));
                helper.setGone(R.id.resendIv, item.isShowResend());
                helper.setGone(R.id.sendingPb, item.isSending());
                helper.getView(R.id.resendIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatItemClick.resend(item);
                    }
                });
                // Parsed the same way as in Topic_Left, with the same handling of null fields.
                JobBean jobBean = JSON.parseObject(item.getContent(), JobBean.class);
                if (jobBean.getProjectName() != null) {
                    helper.setText(R.id.nameTv, jobBean.getProjectName());
                }
                if (jobBean.getProjectBudget() != null) {
                    helper.setText(R.id.priceTv, jobBean.getProjectBudget());
                }

                break;
            }
            case ChatModelType.Product_Right: {
                GlideUtil.GlideLoadHead(mContext, ShareCacheHelper.getUserInfo(mContext) == null ? item.getSendHeadImgUrl() : ShareCacheHelper.getUserInfo(mContext).getUserAvatar(), (ImageView) helper.getView(R.id.headRIV));
                helper.setGone(R.id.resendIv, item.isShowResend());
                helper.setGone(R.id.sendingPb, item.isSending());
                helper.getView(R.id.resendIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatItemClick.resend(item);
                    }
                });
                ServiceDetailBean detailBean = new ServiceDetailBean();
                detailBean.setProductDetail(JSON.parseObject(item.getContent(), ServiceDetailBean.ProductDetail.class));
                // Passes R.mipmap.ic_launcher to GlideUtil together with the cover address, as the
                // SEND and left service cards also do.
                GlideUtil.GlideLoad(mContext, detailBean.getProductDetail().getCoverFileUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));
                if (detailBean.getProductDetail().getPriceUnitCn().equals("价格面议")) {
                    helper.setText(R.id.priceTv, detailBean.getProductDetail().getPriceUnitCn());
                    helper.setGone(R.id.markTv1, false);
                    helper.setGone(R.id.markTv2, false);
                    helper.setGone(R.id.unitTv, false);
                } else {
                    helper.setText(R.id.priceTv, detailBean.getProductDetail().getPrice());
                    helper.setText(R.id.unitTv, detailBean.getProductDetail().getPriceUnitCn());
                    helper.setGone(R.id.markTv1, true);
                    helper.setGone(R.id.markTv2, true);
                    helper.setGone(R.id.unitTv, true);
                }
                // 成交量： labels the trade count, so 8 trades show 成交量：8. The product name goes to
                // descTv here, whereas the Product_SEND card puts it in nameTv and shows no trade
                // count.
                helper.setText(R.id.ordersTv, "成交量：" + detailBean.getProductDetail().getTradeNums());
                helper.setText(R.id.descTv, detailBean.getProductDetail().getProductName());
                break;
            }
            // Fills the card exactly as Product_Right does, but with the other party's avatar and
            // no resend or sending state.
            case ChatModelType.Product_Left: {
                GlideUtil.GlideLoadHead(mContext,
                        receiveHeadIcon, (ImageView) helper.getView(R.id.headRIV));
                ServiceDetailBean detailBean = new ServiceDetailBean();
                detailBean.setProductDetail(JSON.parseObject(item.getContent(), ServiceDetailBean.ProductDetail.class));
                GlideUtil.GlideLoad(mContext, detailBean.getProductDetail().getCoverFileUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));
                if (detailBean.getProductDetail().getPriceUnitCn().equals("价格面议")) {
                    helper.setText(R.id.priceTv, detailBean.getProductDetail().getPriceUnitCn());
                    helper.setGone(R.id.markTv1, false);
                    helper.setGone(R.id.markTv2, false);
                    helper.setGone(R.id.unitTv, false);
                } else {
                    helper.setText(R.id.priceTv, detailBean.getProductDetail().getPrice());
                    helper.setText(R.id.unitTv, detailBean.getProductDetail().getPriceUnitCn());
                    helper.setGone(R.id.markTv1, true);
                    helper.setGone(R.id.markTv2, true);
                    helper.setGone(R.id.unitTv, true);
                }
                helper.setText(R.id.ordersTv, "成交量：" + detailBean.getProductDetail().getTradeNums());
                helper.setText(R.id.descTv, detailBean.getProductDetail().getProductName());
                break;
            }
        }
    }

    /**
     * Callbacks the host implements. convert calls them only from click listeners, never while
     * binding.
     */
    public interface ChatItemClick {
        void onClick(View view, ChatItemModel chatItemModel);

        void onLongClick(View view, ChatItemModel chatItemModel);

        void resend(ChatItemModel chatItemModel);

        /**
         * Receives the wrapper built in the Product_SEND case.
         */
        void sendService(ServiceDetailBean serviceDetailBean);

        void toUserInfo(ChatItemModel chatItemModel);

        void toMyInfo();

        /**
         * Receives the JobBean copied from a Topic_SEND card.
         */
        void sendProject(JobBean jobBean);
    }
}
