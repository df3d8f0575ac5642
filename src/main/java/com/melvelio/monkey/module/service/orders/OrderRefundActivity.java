/*
 * Lets the user request a refund for one order, passed in the intent as an OrdersBean under
 * "ordersBean". The screen shows the order's shop, product, category and cover image. Picking a
 * reason records that option's label, and the fourth option opens a free-text panel whose text
 * replaces the label. On commit, the reason goes to OrderPresenter.refund, and a successful result
 * posts UpdateOrderList and closes the screen.
 */
package com.melvelio.monkey.module.service.orders;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.customview.ServiceImageView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.OrdersBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.AnimationUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundActivity extends BaseActivity implements IOrderView
{

	@BindView(R.id.shopNameTv)
	TextView          shopNameTv;
	@BindView(R.id.picIv)
	ServiceImageView  picIv;
	@BindView(R.id.descTv)
	TextView          descTv;
	@BindView(R.id.typeTv)
	TextView          typeTv;
	@BindView(R.id.flowRG)
	FlowRadioGroup    flowRG;
	@BindView(R.id.resultEdit)
	EditText          resultEdit;
	@BindView(R.id.countTv)
	TextView          countTv;
	@BindView(R.id.resultLayout)
	RelativeLayout    resultLayout;
	@BindView(R.id.tv_title)
	TextView          tvTitle;
	@BindView(R.id.toolbar)
	Toolbar           toolbar;
	@BindView(R.id.parentLayout)
	LinearLayout      parentLayout;
	private OrderPresenter orderPresenter;
	private OrdersBean     ordersBean;
	private AnimationUtil animationUtil;
	/**
	 * Holds the label of the last checked radio button; at commit time it is overwritten by the
	 * text box contents when the text panel is visible.
	 */
	private String        refundReason;

	@Override
	protected int setLayout() {
		return R.layout.activity_orderrefund;
	}

	@Override
	protected void initView() {
		tvTitle.setText("申请退款");
		setSupportToolbar(toolbar);
		ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);
		// The listener uses animationUtil, which initData assigns, so it relies on initData having
		// run before the first check change.
		flowRG.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
				RadioButton radioButton = (RadioButton) OrderRefundActivity.this.findViewById(checkedId);
				// The checked button's own text becomes the reason, so the wording sent matches
				// the label shown.
				refundReason = radioButton.getText().toString();
				if (checkedId == R.id.rBtn1) {
					animationUtil.animClose(resultLayout);
					ViewUtil.hideKeyboard(resultEdit);
				} else if (checkedId == R.id.rBtn2) {
					animationUtil.animClose(resultLayout);
					ViewUtil.hideKeyboard(resultEdit);
				} else if (checkedId == R.id.rBtn3) {
					animationUtil.animClose(resultLayout);
					ViewUtil.hideKeyboard(resultEdit);
				} else if (checkedId == R.id.rBtn4) {
					// Only the fourth option expands the text panel, to 128 dp converted to
					// pixels; the other three collapse it and hide the keyboard.
					animationUtil.animOpen(resultLayout, ViewUtil.dip2px(mContext, 128));
				}
			}
		});
		resultEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int l = resultEdit.getText().length();
				// Shows the current length against 100; for example, 12 typed characters display
				// "12/100".
				countTv.setText(String.format("%s/100", l));
			}
		});
	}

	@Override
	protected void initData() {
		animationUtil = new AnimationUtil(mContext);
		orderPresenter = new OrderPresenter(this);
		// If the extra is missing, ordersBean is null and the next line throws.
		ordersBean = (OrdersBean) getIntent().getSerializableExtra("ordersBean");
		shopNameTv.setText(ordersBean.getNickName());
		descTv.setText(ordersBean.getProductName());
		typeTv.setText("服务分类：" + ordersBean.getProductTypeName() + "/" + ordersBean.getProductSubtypeName());
		GlideUtil.GlideLoad(mContext, ordersBean.getCoverFileUrl(), R.mipmap.ic_launcher, picIv);
	}

	@OnClick({R.id.detailLayout, R.id.commitBtn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.detailLayout:
				startActivity(new Intent(mContext, ShopDetailActivity.class)
						.putExtra("storeId", ordersBean.getStoreId()));
				break;
			case R.id.commitBtn:
				// A checked id of -1 is treated as no selection, so commit is refused with a toast
				// until a reason is chosen.
				if (flowRG.getCheckedId() == -1) {
					showToast("请选择退款理由");
					return;
				}
				// When the text panel is visible, the typed text is sent instead of the radio
				// label; if that text is empty, refund shows its own toast and sends nothing.
				if (resultLayout.getVisibility() == View.VISIBLE) {
					refundReason = ViewUtil.getViewText(resultEdit);
				}
				orderPresenter.refund(ordersBean.getId(), refundReason);
				break;
		}
	}

	@Override
	public void result(boolean isOk) {
		// Only success tells order lists to refresh and closes the screen; on failure the user
		// stays on this screen.
		if (isOk) {
			EventBus.getDefault().post(new PubEvent.UpdateOrderList());
			finish();
		}
	}

}
