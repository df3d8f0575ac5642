/*
 * Screen where the user pays for a project's contact information. It reads the project from the
 * launching intent, shows its name, expiry and type, then fetches the configured contact price to
 * display. Tapping the pay button submits an order for the project and passes the returned trade
 * body to AlipayHelp. The payment outcome arrives later as a PayContactEvent on the EventBus,
 * which is why the activity stays registered from onCreate to onDestroy; that event shows a toast
 * on success and closes the screen in every case.
 */
package com.melvelio.monkey.module.wallet.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.AlipayHelp;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayContactActivity extends BaseActivity{

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.tv_project_name)
	TextView tvProjectName;

	@BindView(R.id.tv_project_in_date)
	TextView tvProjectInDate;

	@BindView(R.id.tv_project_money)
	TextView tvProjectMoney;

	@BindView(R.id.cb_zfb)
	RadioButton cbZfb;

	@BindView(R.id.tv_price)
	TextView tvPrice;

	/**
	 * Always two decimals with at least one integer digit: 5 becomes "5.00" and 0.5 becomes
	 * "0.50".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("######0.00");

	private ProjectDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initView() {
		tvTitle.setText("获取联系方式");
		setSupportToolbar(toolbar);
		// The launching intent must carry a ProjectDetailBean under "project"; the lines below and
		// onClickPay read it without a null check.
		detailBean = (ProjectDetailBean) getIntent().getSerializableExtra("project");
		tvProjectName.setText(detailBean.getProjectName());
		tvProjectInDate.setText(
				String.format("有效期：%s", detailBean.getExpirationTime())
				);
		// Shows the type alone when there is no subtype, otherwise "type/subtype".
		String team = TextUtils.isEmpty(detailBean.getProjectSubtypeCn())
				? detailBean.getProjectTypeCn()
				: detailBean.getProjectTypeCn() + "/" + detailBean.getProjectSubtypeCn();
		String text = String.format("项目类型：%s", team);
		// Coloring starts at index 5, just past the five-character label "项目类型：", so only the type
		// text is highlighted.
		SpannableString spannableString = SpannableStringUtil.setColorString(
				text, Color.parseColor("#fc5b32"),
				5, text.length()
				);
		tvProjectMoney.setText(spannableString);
		// Falls back to 0 when the intent has no "repay" extra; the value is sent unchanged with
		// the order.
		repay = getIntent().getIntExtra("repay", 0);
	}

	@Override
	protected void initData() {
		getPrice();
	}

	private void getPrice() {
		Map<String, Object> params = new HashMap<>();
		params.put("paramName", "contactInfoPrice");
		ApiRequest.getInstance()
				  .post("public/paramConfig/getParamsByParamNames", params, new ResponseCallback<Map<String,String>>() {
					  @Override
					  public void onSuccess(Map<String, String> stringStringMap) {
						  // An empty map leaves the price text untouched; a missing or unparsable
						  // value parses as 0 and shows "¥0.00", while "9.9" shows "¥9.90".
						  if (!stringStringMap.isEmpty()) {
							  tvPrice.setText(String.format("¥%s",
									  decimalFormat.format(NumberParseUtil.parseStringToDouble(stringStringMap.get("contactInfoPrice"), 0))));
						  }
					  }

					  @Override
					  public void onError(int errorCode, ApiResponseBean errorResponse) {

					  }

					  @Override
					  public void onEmptyData() {

					  }

				  });
	}

	@Override
	protected int setLayout() {
		return R.layout.activity_pay_contact;
	}

	private String tradeBody;

	private int repay;

	@OnClick(R.id.btn_pay_right_now)
	public void onClickPay() {
		// Drops rapid repeat taps so that one tap submits only one order.
		if (ViewUtil.isFastDoubleClick()) {
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("projectId", detailBean.getId());
		params.put("repay", repay);
		ApiRequest.getInstance().post("order/memberOrderInfo/submitSingleVipOrder", params, new ResponseCallback<Map<String,String>>() {
			@Override
			public void onSuccess(Map<String, String> stringStringMap) {
				tradeBody = stringStringMap.get("tradeBody");
				// Alipay is launched only when the server returned a non-empty trade body;
				// otherwise the tap has no visible effect.
				if (!TextUtils.isEmpty(tradeBody))
					AlipayHelp.getInstance().doAlipay(PayContactActivity.this, tradeBody, 1);
			}

			@Override
			public void onError(int errorCode, ApiResponseBean errorResponse) {

			}

			@Override
			public void onEmptyData() {

			}

		});
	}

	/**
	 * Delivered on the main thread, so the toast and finish run on the UI thread even if the event
	 * is posted elsewhere.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPayContactEvent(PubEvent.PayContactEvent payContactEvent) {
		if (payContactEvent.isPaySuccess) {
			showToast("支付成功");
		}

		finish();
	}
}
