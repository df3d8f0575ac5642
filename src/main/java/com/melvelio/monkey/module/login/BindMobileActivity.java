/*
 * Screen that links a third-party login to a phone number: the user enters a phone, requests an
 * SMS code, then submits. The call path is click → checkCode → verifyValidateCodeSuccess →
 * toBindThirdPlatInfo → bindThirdPlatBack, so binding starts only after the code is verified. The
 * third-party id, type, name, icon and isSettingAccount flag come from the launching Intent.
 * Channel data arrives later through the ShareInstall callback and is used only for a statistics
 * call after a successful bind.
 */
package com.melvelio.monkey.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.TimeCountUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CleanEditView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.shareinstall.StatisticsPresenter;
import com.melvelio.monkey.utils.MeiQiaUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity implements IBindMobileView {
	@BindView(R.id.toolbar2) Toolbar toolbar2;
	@BindView(R.id.clean_phone_view) CleanEditView cleanPhoneView;
	@BindView(R.id.et_verifying_code_bind_mobile) AppCompatEditText etVerifyingCodeBindMobile;
	@BindView(R.id.tv_verifying_code_bind_mobile) AppCompatTextView tvVerifyingCodeBindMobile;
	private BindThirdPlatPresenter presenter;
	
	private String thirdpartIdentifier;
	private int type;
	private String userIcon;
	private String userName;
	
	private File   file;
	private TimeCountUtil timeCountUtil;
	
	/**
	 * True when the screen is opened from account settings. It is passed to the presenter, which
	 * then skips saving the returned token and user info.
	 */
	private boolean isSettingAccount = false;
	/**
	 * channel and channelType stay null until the ShareInstall callback parses them. If that never
	 * succeeds, the statistics call after binding is skipped.
	 */
	private String  channelType;
	private String  channel;
	private StatisticsPresenter statisticsPresenter;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		setSupportToolbar(toolbar2);
		cleanPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);
		cleanPhoneView.setHint("在这里输入手机号");
		cleanPhoneView.setMaxLines(1);
		cleanPhoneView.setImeOption(EditorInfo.IME_ACTION_NEXT);
		// Limits the field to 11 characters. The presenter still checks the format with
		// RegularUtil before binding.
		cleanPhoneView.setMaxLength(11);
	}
	
	@Override
	protected void initData() {
		presenter = new BindThirdPlatPresenter(this);
		statisticsPresenter = new StatisticsPresenter(mContext);
		// The countdown is built here with 60000 ms and 1000 ms, but it starts only in
		// sendValidateCodeSuccess, after a code has been sent.
		timeCountUtil = new TimeCountUtil(this, tvVerifyingCodeBindMobile, 60000, 1000);
		Intent intent = getIntent();
		thirdpartIdentifier = intent.getStringExtra("THIRD_PART_ID");
		type = intent.getIntExtra("THIRD_PART_TYPE", 0);
		userIcon = intent.getStringExtra("userIcon");
		userName = intent.getStringExtra("userName");
		isSettingAccount = intent.getBooleanExtra("isSettingAccount", false);
		
		// getString throws when either key is missing or info is not JSON. The catch then leaves
		// channel unchanged, so a null channel simply turns off the later statistics call.
		ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
			@Override
			public void onGetInfoFinish(String info) {
				try {
					JSONObject object = new JSONObject(info);
					channel = object.getString("channel");
					channelType = object.getString("channelType");
					LogUtil.d("onGetInfoFinish:", info);
					// 获取数据成功
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Repeats the lookup for an Intent delivered to an existing instance and overwrites
		// channel and channelType. The extras read in initData are not refreshed here.
		ShareInstall.getInstance().getInfo(intent, new AppGetInfoListener() {
			@Override
			public void onGetInfoFinish(String info) {
				try {
					JSONObject object = new JSONObject(info);
					channel = object.getString("channel");
					channelType = object.getString("channelType");
					// 获取数据成功
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected int setLayout() {
		return R.layout.activity_bind_mobile;
	}
	
	/**
	 * All three views share this handler and are told apart by id. Both the code request and the
	 * submit read the field text at the moment of the click.
	 */
	@OnClick({ R.id.btn_done_bind_mobile, R.id.tv_verifying_code_bind_mobile, R.id.iv_back }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_done_bind_mobile:
				presenter.checkCode(cleanPhoneView.getContent(), ViewUtil.getViewText(etVerifyingCodeBindMobile));
				break;
			case R.id.tv_verifying_code_bind_mobile:
				presenter.getMsgCode(cleanPhoneView.getContent());
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}
	
	@Override
	public void sendValidateCodeSuccess(String validateCode) {
		dismissProgressDialog();
		timeCountUtil.start();
	}
	
	@Override
	public void verifyValidateCodeSuccess() {
		// Reads the phone and code fields again when this callback runs, not the values from when
		// submit was tapped.
		presenter.toBindThirdPlatInfo(thirdpartIdentifier, type, cleanPhoneView.getContent(),
				ViewUtil.getViewText(etVerifyingCodeBindMobile), userName, userIcon, isSettingAccount);
	}
	
	@Override
	public void bindThirdPlatBack(boolean success) {
		// Client info is refreshed and the progress dialog hidden for both outcomes. On failure
		// the screen stays open so the user can retry.
		MeiQiaUtil.setClientInfo(mContext);
		dismissProgressDialog();
		if (success) {
			// Statistics are sent only when a channel was obtained, with the fixed tag "3".
			if (!StringUtil.isNullOrEmpty(channel))
				statisticsPresenter.statistics(channel, channelType, "3");
			//绑定成功
			ShareCacheHelper.saveTelephone(mContext, cleanPhoneView.getContent());
			EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
			// Closes any LoginActivity tracked by ActivityUtil, then this screen.
			ActivityUtil.getInstance().finishActivity(LoginActivity.class);
			finish();
		}
	}
	
	@Override
	public void downloadFileBack(File file) {
		this.file = file;
	}
	
	@Override
	public void uploadFileBack(UploadResultBean bean) {
	
	}
	
}
