/*
 * Shows the publish-complete screen after a question's reward is paid. It reads isPayResult (true
 * if absent) and questionId from the launching Intent, shows the support phone number from cache
 * and shows or hides the savings tip. One button opens the question's detail page and the other
 * starts a new add-question screen, and this activity finishes in both cases.
 */
package com.melvelio.monkey.module.question.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;
import com.melvelio.monkey.module.question.detail.QuestionUtil;

public class PayResultActivity extends BaseActivity {


	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.iv_back_base) ImageView backView;
	@BindView(R.id.tv_contact_phone_pay_question) TextView contactPhone;

	/**
	 * 是否显示 支付成功提示
	 */
	private boolean isPayResult = true;
	private String questionId;

	@BindView(R.id.tv_money_save_tips) TextView tvSaveMoneyTip;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override protected void initView() {
		tvTitle.setText("发布完成");
		// Passing 0 clears the back icon, which leaves the button empty on this screen.
		backView.setImageResource(0);
		setSupportToolbar(toolbar);

		contactPhone.setText(String.format("客服电话: %s", ShareCacheHelper.getContactPhone(mContext)));

		// PayQuestionActivity does not pass this extra, so when opened from there the tip is
		// shown.
		isPayResult = getIntent().getBooleanExtra("isPayResult", true);
		questionId = getIntent().getStringExtra("questionId");

		if (isPayResult) {
			tvSaveMoneyTip.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the tip but keeps its space, so the layout below it does not move.
			tvSaveMoneyTip.setVisibility(View.INVISIBLE);

		}
	}

	@Override protected void initData() {
	}

	@Override protected int setLayout() {
		return R.layout.activity_pay_result;
	}

	@OnClick({R.id.btn_watch_question_detail, R.id.btn_add_new_question}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_watch_question_detail:
				//问答详情
				ActivityUtil.getInstance().finishActivity(AddQuestionActivity.class);
				QuestionUtil.toQuestionDetailActivity(mContext, questionId);
				finish();
				break;
			case R.id.btn_add_new_question:
				//发布新问答
				startActivity(new Intent(mContext, AddQuestionActivity.class));
				finish();
				break;
		}
	}
}
