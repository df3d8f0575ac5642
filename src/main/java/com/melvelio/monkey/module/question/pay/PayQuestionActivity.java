/*
 * Lets the user pay a question's reward with one of two payment channels and then moves on to the
 * result screen. initView reads the title, amount and question id from the launching Intent, and
 * initData shows the formatted amount, makes the two channel buttons exclusive and fills the
 * request map. On a commit click, the activity either asks the server for prepay data first or
 * reuses data it already cached, then hands off to the helper for the chosen channel. Completion
 * arrives as a ClosePayQuestionEvent on EventBus, which records success, opens PayResultActivity
 * and closes this screen; any other exit posts PublishQuestionEvent(0) from onDestroy.
 */
package com.melvelio.monkey.module.question.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.AlipayHelp;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.WechatPayHelp;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.question.add.AddQuestionActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayQuestionActivity extends BaseActivity {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tv_title) TextView tvTitle;

	@BindView(R.id.commitBtn) AppCompatButton commitBtn;
	@BindView(R.id.tv_title_project_pay) TextView tvTitleProjectPay;
	@BindView(R.id.tv_label_money_project_pay) TextView tvLabelMoneyProjectPay;
	@BindView(R.id.tv_money_project_pay) TextView tvMoneyProjectPay;
	@BindView(R.id.cb_zfb) RadioButton cbZfb;
	@BindView(R.id.cb_wx) RadioButton cbWx;
	@BindView(R.id.tv_price_project) TextView tvPriceProject;

	private DecimalFormat decimalFormat = new DecimalFormat("######0.00");
	private Map<String, Object> map = new HashMap<>();
	private Map<String, String> resultMap = new HashMap<>();
	private String tradeBody, questionTitle, money;
	private String id;

	private int state;
	/**
	 * 是否支付成功
	 */
	private boolean hasPaySuccess;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here and unregistration in onDestroy limit delivery of onCloseEvent to the
		// lifetime of this screen.
		EventBus.getDefault().register(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Only onCloseEvent sets hasPaySuccess, so leaving any other way (back press, cancelled
		// payment) posts PublishQuestionEvent with 0.
		if (!hasPaySuccess) {
			EventBus.getDefault().post(new PubEvent.PublishQuestionEvent(0));
		}
	}

	@Override protected void initView() {
		tvTitle.setText("支付悬赏");
		setSupportToolbar(toolbar);
		Intent intent = getIntent();
		questionTitle = intent.getStringExtra("title");
		money = intent.getStringExtra("money");
		id = intent.getStringExtra("id");
		state = intent.getIntExtra("state", 0);
	}

	@Override protected void initData() {
		tvTitleProjectPay.setText(questionTitle);
		// The pattern forces two decimals and at least one integer digit, so "12.5" shows as
		// "12.50元" and "0.5" as "0.50元"; 0d is the value passed as the parse fallback.
		String moneyStr = String.format("%s元", decimalFormat.format(NumberParseUtil.parseStringToDouble(money, 0d)));
		tvMoneyProjectPay.setText(moneyStr);
		tvPriceProject.setText(moneyStr);

		// Each listener clears the other button only when its own button becomes checked, so at
		// most one channel is selected at a time.
		cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					cbWx.setChecked(false);
				}
			}
		});
		cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					cbZfb.setChecked(false);
				}
			}
		});

		// These are initial values only; onViewClicked overwrites tradeChannel with the checked
		// channel before every request.
		map.put("tradeChannel", 21);//21为支付宝 32为微信
		map.put("businessOrderType", 28);//这个是订单类型
		map.put("businessOrderId", id);
	}

	@Override protected int setLayout() {
		return R.layout.activity_pay_question;
	}


	@OnClick(R.id.commitBtn)
	public void onViewClicked() {
		if (!cbZfb.isChecked() && !cbWx.isChecked()) {
			showToast("请选择支付方式");
			return;
		}
		if (cbZfb.isChecked()) {//如果选择的是支付宝支付
			map.put("tradeChannel", 21);//21为支付宝 32为微信
			// tradeBody is filled only by an earlier successful prepay made while the first
			// channel was checked, so a repeated click pays again without a new server request.
			if (TextUtils.isEmpty(tradeBody)) {
				doGetOrderInfo();
			} else {
				doPay();
			}
		} else if (cbWx.isChecked()) {
			map.put("tradeChannel", 32);//21为支付宝 32为微信
			// The second channel reuses the whole last response, keyed on whether it held a
			// prepayid.
			if (resultMap.get("prepayid") == null) {
				doGetOrderInfo();
			} else {
				doPay();
			}
		}
	}

	/**
	 * 查询支付订单信息
	 */
	private void doGetOrderInfo() {
		showProgressDialog();
		// On error or empty data only the dialog is dismissed and the cached values stay
		// unchanged, so the next click sends the request again.
		ApiRequest.getInstance().post("order/payOrder/businessPrepay", map, new ResponseCallback<Map<String, String>>() {
			@Override public void onSuccess(Map<String, String> response) {
				dismissProgressDialog();
				resultMap = response;
				// The channel is read again when the response arrives, so the button checked at
				// that moment decides whether tradeBody is cached and which helper doPay calls.
				if (cbZfb.isChecked()) {
					tradeBody = resultMap.get("tradeBody");
				}
				doPay();
			}

			@Override public void onError(int code, ApiResponseBean result) {
				dismissProgressDialog();
			}

			@Override public void onEmptyData() {
				dismissProgressDialog();
			}
		});
	}

	private void doPay() {
		if (cbZfb.isChecked()) {//支付宝
			AlipayHelp.getInstance().doAlipay(this, tradeBody, 1);
		} else { //微信支付
			WechatPayHelp.getHelp().doRequestPay(this, resultMap);
		}
	}


	/**
	 * MAIN delivery runs this on the UI thread, where starting and finishing activities is
	 * allowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseEvent(PubEvent.ClosePayQuestionEvent event) {
		hasPaySuccess = true;
		// This event is posted before the screen finishes, and hasPaySuccess is already set, so
		// onDestroy will not also post PublishQuestionEvent(0).
		EventBus.getDefault().post(new PubEvent.RePublishQuestionEvent(10));
		startActivity(new Intent(mContext
				, PayResultActivity.class)
				.putExtra("questionId", id)
				.putExtra("createUserId", ShareCacheHelper.getUserId(mContext))
		);
		// The add-question form is asked to close as well, so both screens of the publish flow end
		// here.
		ActivityUtil.getInstance().finishActivity(AddQuestionActivity.class);
		finish();
	}
}
