/*
 * Fills one row of the question list for each QuestionBean: a title with a first-line indent, the
 * reward badge, the type label, skill tags, a view count or status text, the participant avatars
 * or the asker's avatar, and an optional delete button. The mode flags myQuestion, otherAnswer,
 * isHot and showDelete are shared by every row and are read on each bind. They should therefore be
 * set before rows are bound, and rows that are already on screen keep their old look until they
 * are rebound. Because rows are recycled, every visible part is set or reset on each bind.
 */
package com.melvelio.monkey.module.question.list;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.PileLayout;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {
    private Context mContext;
    /**
     * These flags select the display mode for the whole list, not for one item.
     */
    private boolean myQuestion = false;
    private boolean showDelete = false;
    private boolean otherAnswer = false;
    private boolean isHot = false;
    private DeleteListener listener;

    public QuestionListAdapter(Context context, List<QuestionBean> datas) {
        super(R.layout.adapter_questionlist, datas);
        mContext = context;
    }

    public void setMyQuestion(boolean myQuestion) {
        this.myQuestion = myQuestion;
    }

    public void setOtherAnswer(boolean otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    /**
     * The listener is stored together with the flag and is invoked from the delete button of any
     * row bound while showDelete is true.
     */
    public void setShowDelete(boolean showDelete, DeleteListener listener) {
        this.showDelete = showDelete;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionBean item) {

        // A reward counts only when rewardAmount parses to a positive integer: null or empty means
        // no reward, "0" means none, and a non-integer string makes parseInt throw.
        boolean isShowMoney = false;
        if (!StringUtil.isNullOrEmpty(item.getRewardAmount())) {
            if (Integer.parseInt(item.getRewardAmount()) > 0) {
                isShowMoney = true;
            }
        }
        SpannableString title;
        // In hot mode the reward becomes a text prefix and the first line is indented by a fixed
        // 15dp, while the remaining lines start at 0.
        if (isHot) {
            String hotStr = isShowMoney ? "【悬赏】 " : "";
            String start = hotStr + item.getQuestionName();

            title = new SpannableString(start);
            LeadingMarginSpan.Standard style1 = new LeadingMarginSpan.Standard(ViewUtil.dip2px(mContext, 15f), 0);
            title.setSpan(style1, 0, start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String start = item.getQuestionName();
            title = new SpannableString(start);
            // Outside hot mode the first line is indented by 12dp for each character of the yuan
            // string, so the title clears the money badge. For example, "100" gives 36dp, and the
            // indent is 0 when there is no reward.
            LeadingMarginSpan.Standard style1 = new LeadingMarginSpan.Standard(isShowMoney ? ViewUtil.dip2px(mContext, 12f) * item.getRewardAmountYuan().length() : 0, 0);
            title.setSpan(style1, 0, item.getQuestionName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.nameTv, title);

        helper.setVisible(R.id.hotIv, isHot);
        // The money badge appears only outside hot mode when there is a reward, but moneyTv is
        // still filled every time.
        helper.setVisible(R.id.moneyLayout, !isHot && isShowMoney);
        helper.setText(R.id.moneyTv, item.getRewardAmountYuan());
        helper.setText(R.id.typeTv, item.getSubTypeName());
        // Alpha 25 out of 255 leaves the type label's background at roughly 10% opacity.
        helper.getView(R.id.typeTv).getBackground().setAlpha(25);//0~255透明度值

        // 技能标签
        String skillTag = item.getSkillTag();//"安卓|IOS"
        // Tags are split on "|", so "安卓|IOS" yields two tags, a value with no "|" yields one tag,
        // and a null or empty value yields no tags.
        List<String> tag = new ArrayList<>();
        //过滤无效skillTag
        if (!TextUtils.isEmpty(skillTag)) {
            if (skillTag.contains("|")) {
                tag = Arrays.asList(skillTag.split("\\|"));
            } else {
                tag.add(skillTag);
            }
        }
        TagFlowLayout skillTFL = helper.getView(R.id.skillTFL);
        final List<String> finalTag = tag;
        // A new TagAdapter is set on each bind, so a recycled row shows only the current item's
        // tags.
        skillTFL.setAdapter(new TagAdapter<String>(finalTag) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag view is inflated non-clickable, so taps on tags do nothing.
                TextView tv = (TextView) LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.item_project_skill_tag, parent, false);
                tv.setClickable(false);
                tv.setText(s);
                return tv;
            }
        });

        helper.setText(R.id.focusTv, item.getViewNum());

        //根据状态显示
        if (item.getQuestionState() == 10
                || item.getQuestionState() == 20
                || item.getQuestionState() == 21
                || item.getQuestionState() == 0
                || item.getQuestionState() == 13) {
            helper.setVisible(R.id.focusTv, false);
            helper.setVisible(R.id.statusTv, true);
            helper.setText(R.id.statusTv, item.getQuestionStateName());
        } else {
            helper.setVisible(R.id.focusTv, true);
            helper.setVisible(R.id.statusTv, false);
        }

        // The otherAnswer mode always shows the view count, whatever the state.
        if (otherAnswer) {
            helper.setVisible(R.id.focusTv, true);
            helper.setVisible(R.id.statusTv, false);
        }

        // 参与讨论
        LayoutInflater inflater = LayoutInflater.from(mContext);
        PileLayout pilelayout = helper.getView(R.id.pileLayout);
        // The avatar pile is cleared first because a recycled row still holds the previous item's
        // avatars.
        if (pilelayout.getChildCount() != 0) {
            pilelayout.removeAllViews();
        }
        CircleImageView questionHeadIcon;
        // With answerers, one avatar is added per entry in the list, and the text includes the
        // count only when getAnswerUserNum exceeds 4; that count comes from a separate field and
        // can differ from the list size.
        if (item.getAnswerUsers() != null && item.getAnswerUsers().size() > 0) {
            for (int i = 0; i < item.getAnswerUsers().size(); i++) {
                QuestionBean.AnswerUser user = item.getAnswerUsers().get(i);
                questionHeadIcon = (CircleImageView) inflater.inflate(R.layout.item_circleimage, pilelayout, false);
                GlideUtil.GlideLoadHead(mContext, user.getUserAvatar(), questionHeadIcon);
                pilelayout.addView(questionHeadIcon);
            }
            helper.setText(R.id.replyStrTv, item.getAnswerUserNum() > 4 ? ("等" + item.getAnswerUserNum() + "人参与了讨论") : "参与了讨论");
            helper.setGone(R.id.bottomLayout, true);

            helper.setGone(R.id.statusTv1, false);
        } else if (myQuestion) {
            helper.setGone(R.id.bottomLayout, false);
            boolean isShowStatus = false;
            if (item.getQuestionState() == 10 || item.getQuestionState() == 20 || item.getQuestionState() == 21 || item.getQuestionState() == 0 || item.getQuestionState() == 13) {
                isShowStatus = true;
            }

            helper.setGone(R.id.statusTv1, isShowStatus);
            helper.setText(R.id.statusTv1, item.getQuestionStateName());
        } else {
            // Otherwise the asker's avatar and nickname fill the bottom row.
            helper.setGone(R.id.bottomLayout, true);
            helper.setGone(R.id.statusTv1, false);

            questionHeadIcon = (CircleImageView) inflater.inflate(R.layout.item_circleimage, pilelayout, false);
            GlideUtil.GlideLoadHead(mContext, item.getUserAvatar(), questionHeadIcon);
            pilelayout.addView(questionHeadIcon);
            helper.setText(R.id.replyStrTv, item.getNickName() + "发起提问");
        }

        //显示删除按钮
        if (showDelete) {
            // Delete mode hides both the status text and the view count to make room for deleteTv.
            helper.setGone(R.id.statusTv, false);
            helper.setGone(R.id.focusTv, false);
            helper.setGone(R.id.deleteTv, true);

            helper.setOnClickListener(R.id.deleteTv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is tapped rather than when the row is
                    // bound, so it reflects any later moves; RecyclerView reports NO_POSITION for
                    // a row that is being removed.
                    listener.delete(item.getId(), helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receives the question id and its current adapter position, so the caller can delete it on
     * the server and remove the row.
     */
    public interface DeleteListener {
        void delete(String id, int pos);
    }
}
