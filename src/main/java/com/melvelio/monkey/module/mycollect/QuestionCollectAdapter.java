/*
 * Binds collected questions to list rows and lets each row toggle its favourite state. convert
 * builds one row from a QuestionBean: the title with room kept for a reward badge, skill tags, up
 * to four answerer avatars and the favourite button. A click on the button goes to a
 * CollectPresenter that this adapter owns. The presenter reports back through collectResult, which
 * updates the item's flag and rebinds that row so the button reflects the new state. The
 * ICollectView callbacks for toasts and the progress dialog forward to shared utilities using the
 * context passed in.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.PileLayout;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionCollectAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder> implements ICollectView {
	private Context mContext;
	/**
	 * Created in the constructor with this adapter as its view, so results return to
	 * collectResult.
	 */
	private CollectPresenter presenter;
	public QuestionCollectAdapter(Context context, List<QuestionBean> data){
		super(R.layout.adapter_question_collect,data);
		this.mContext = context;
		presenter = new CollectPresenter(this);
	}

	@Override
	protected void convert(BaseViewHolder helper, QuestionBean item) {
		// The badge is shown only when the reward amount is present and parses to a positive whole
		// number.
		boolean isShow = !StringUtil.isNullOrEmpty(item.getRewardAmount()) && (Integer.parseInt(item.getRewardAmount()) > 0);
		SpannableString ss = new SpannableString(item
				.getQuestionName());
		// Indents the first title line by 12dp per character of the yuan string, making room for
		// the badge; for example, "50" gives 24dp. Later lines, or every line when there is no
		// badge, start at 0.
		ss.setSpan(new LeadingMarginSpan.Standard(isShow ? ViewUtil.dip2px(mContext, 12f
		) * item.getRewardAmountYuan().length() : 0, 0),
				0,
				item.getQuestionName()
						.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		helper.setText(R.id.nameTv, ss);

		helper.setVisible(R.id.moneyLayout, isShow);
		helper.setText(R.id.moneyTv, item.getRewardAmountYuan());

		helper.setText(R.id.typeTv, item.getSubTypeName());
		helper.getView(R.id.typeTv).getBackground()
				.setAlpha(25);

		String skillTag =  item.getSkillTag();
		List<String> tags = new ArrayList<>();
		if (!TextUtils.isEmpty(skillTag)) {
			// Tags are separated by "|": "Java|Android" gives two tags. A value with no separator
			// becomes a single tag, and an empty value gives no tags.
			if (skillTag.contains("|"))
				tags = Arrays.asList(skillTag.split("\\|"));
			else
				tags.add(skillTag);
		}

		TagFlowLayout skillTFL = helper.getView(R.id.skillTFL);
		TagAdapter tagAdapter = new TagAdapter<String>(tags) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) LayoutInflater.from(App.getInstance().getApplicationContext())
						.inflate(R.layout.item_project_skill_tag, parent, false);
				tv.setClickable(false);
				tv.setText(s);

				return tv;
			}
		};

		skillTFL.setAdapter(tagAdapter);

		LayoutInflater from = LayoutInflater.from(mContext);
		PileLayout pileLayout = helper.getView(R.id.pileLayout);
		// Rows are recycled, so avatars from the row's previous item must be removed before new
		// ones are added.
		if (pileLayout.getChildCount() != 0)
			pileLayout.removeAllViews();
		if (item.getAnswerUsers() != null && item.getAnswerUsers().size() > 0) {
			// At most four avatars are drawn; with 7 answerers, four are drawn and the caption
			// reports 7 participants.
			for (int i = 0; i < (item.getAnswerUsers().size() > 4 ? 4 : item.getAnswerUsers().size()); i++) {
				QuestionBean.AnswerUser users = item.getAnswerUsers().get(i);

				CircleImageView itemPile = (CircleImageView) from.inflate(R.layout.item_circleimage, pileLayout,
						false);
				GlideUtil.GlideLoadHead(mContext,users.getUserAvatar(), itemPile);
				pileLayout.addView(itemPile);

			}

			helper.setText(R.id.replyStrTv, item.getAnswerUsers()
					.size() > 4 ? "等" + item.getAnswerUsers()
					.size() + "人参与了讨论" : "参与了讨论");
		} else {
			// With no answerers, the asker's own avatar and nickname take the place of the answer
			// summary.
			CircleImageView itemPile = (CircleImageView) from.inflate(R.layout.item_circleimage, pileLayout,
					false);
			GlideUtil.GlideLoadHead(mContext, item.getUserAvatar(), itemPile);
			pileLayout.addView(itemPile);

			helper.setText(R.id.replyStrTv, item.getNickName() + "发起提问");
		}

		helper.setText(R.id.collectTv, item.getCollectFlag() == 0 ? "收藏" : "已收藏");
		((IconFontTextView)helper.getView(R.id.collectIFTV)).setText(Html.fromHtml(item.getCollectFlag() == 0 ? "&#xe642;" : "&#xe644;"));
		((IconFontTextView)helper.getView(R.id.collectIFTV)).setTextColor(item.getCollectFlag()==0?mContext.getResources().getColor(R.color.color333333):mContext.getResources().getColor(R.color.colorFC5B31));
		helper.setOnClickListener(R.id.collectLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flag 0 sends "1" to collect, and any other flag sends "0"; the position is read
				// at click time so that it matches the row's current place.
				presenter.questionCollect(item.getId(), item.getCollectFlag() == 0 ? "1" : "0", helper.getAdapterPosition());
			}
		});
	}

	@Override
	public void collectResult(boolean isCollected, int position) {
		// The position must still point at the same item in getData(), or a different row's flag
		// is changed.
		getData().get(position).setCollectFlag(isCollected ? 1 : 0);
		notifyItemChanged(position);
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
	public Context getContext() {
		return mContext;
	}
}
