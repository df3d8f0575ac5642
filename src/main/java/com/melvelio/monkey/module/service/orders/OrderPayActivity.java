/*
 * Shows an order-information screen whose layout has fields for shop name, picture, description,
 * time and two prices, but only the title and toolbar are filled in here, and initData loads
 * nothing.
 */
package com.melvelio.monkey.module.service.orders;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.ServiceImageView;

public class OrderPayActivity extends BaseActivity
{

	@BindView(R.id.shopNameTv)
	TextView         shopNameTv;
	@BindView(R.id.picIv)
	ServiceImageView picIv;
	@BindView(R.id.descTv)
	TextView         descTv;
	@BindView(R.id.timeTv)
	TextView         timeTv;
	@BindView(R.id.priceTv)
	TextView         priceTv;
	@BindView(R.id.priceTv1)
	TextView         priceTv1;
	@BindView(R.id.tv_title)
	TextView         tvTitle;
	@BindView(R.id.toolbar)
	Toolbar          toolbar;

	@Override
	protected int setLayout() {
		return R.layout.activity_orderpay;
	}

	@Override
	protected void initView() {
		tvTitle.setText("订单信息");
		setSupportToolbar(toolbar);
	}

	@Override
	protected void initData() {

	}

	/**
	 * The detail row and the commit button share this one handler, which tells them apart by the
	 * clicked view's id.
	 */
	@OnClick({R.id.detailLayout, R.id.commitBtn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.detailLayout:
				break;
			case R.id.commitBtn:
				break;
		}
	}


}
