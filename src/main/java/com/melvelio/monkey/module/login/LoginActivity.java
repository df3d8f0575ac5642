/*
 * Runs the login screen. Phone-and-password sign-in goes through LoginPresenter; on success
 * UserInfoPresenter fetches the profile, and the screen closes when that result arrives in
 * getUserInfo. Third-party sign-in goes through ThirdPartLoginHelp: loginBack stores the returned
 * identity, then loginByThirdAppResult either finishes the screen or opens BindMobileActivity with
 * that identity. The activity is the view for both presenters and the auth callback for the
 * helper, so every result comes back through its interface methods. A hidden environment picker,
 * opened by tapping one label five times, rewrites the shared API and H5 host statics.
 */
package com.melvelio.monkey.module.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melvelio.commonlibrary.utils.ThreadPoolUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.common.ThirdPartLoginHelp;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.PasswordView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.module.register.RegisterActivity;
import com.melvelio.monkey.module.register.RegisterNickActivity;
import com.melvelio.monkey.module.tabmine.IUserInfoView;
import com.melvelio.monkey.module.tabmine.UserInfoPresenter;
import com.melvelio.monkey.module.verificationCode.ValidatePhoneActivity;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.utils.AuthLoginUtil;
import com.melvelio.monkey.utils.MeiQiaUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ILoginView, IUserInfoView,
		ThirdPartLoginHelp.LoginAuthCallback {
	private LoginPresenter loginPresenter;

	@BindView(R.id.et_login_phone)
	AppCompatEditText etLoginPhone;
	@BindView(R.id.btn_login_sign_in)
	AppCompatButton btnLoginSignIn;
	@BindView(R.id.email_login_form)
	LinearLayout emailLoginForm;
	@BindView(R.id.login_form)
	NestedScrollView loginForm;
	@BindView(R.id.iv_login_close)
	ImageView ivLoginClose;
	@BindView(R.id.pass_word_view)
	PasswordView passwordView;
	@BindView(R.id.iv_clean_input_login)
	ImageView ivCleanInput;
	@BindView(R.id.tv_developer_environment)
	TextView environment;
	@BindView(R.id.tv_action_register_login)
	TextView tvRegister;

	/**
	 * Lets the user pick a backend environment. It applies nothing itself: the choice takes effect
	 * in the dismiss listener set in initView.
	 */
	private EnvironmentDialog environmentDialog;
	private UserInfoPresenter userInfoPresenter;
	@Override
	protected int setLayout() {
		return R.layout.activity_login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initView() {
		// Keeps the clear icon in step with the phone field. Typing "1" into an empty field shows
		// it, and deleting back to empty hides it again.
		etLoginPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (etLoginPhone.getText().length() > 0) {
					ivCleanInput.setVisibility(View.VISIBLE);
				} else {
					ivCleanInput.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		environmentDialog=new EnvironmentDialog(mContext);
		// Runs after every dismissal, whether or not the stored environment changed, so the label
		// and hosts are always recomputed from storage.
		environmentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showEnvironmentInfo();
				// Maps the stored environment to hosts: 1 selects the release pair, 2 the test
				// pair and 3 the developer pair. Any other value leaves the current API_TYPE and
				// H5_HOST unchanged.
				switch (ShareCacheHelper.getEnvironment(getApplicationContext())){
					case 1:
						StringCommons.API_TYPE=StringCommons.API_RELEASE;
						StringCommons.H5_HOST=StringCommons.H5_RELEASE;
						break;
					case 2:
						StringCommons.API_TYPE=StringCommons.API_TEST;
						StringCommons.H5_HOST=StringCommons.H5_TEST;
						break;
					case 3:
						StringCommons.API_TYPE=StringCommons.API_DEVELOPER;
						StringCommons.H5_HOST=StringCommons.H5_DEVELOPER;
						break;
				}
				// The host statics are assigned first, then the cached dicts code is cleared. Only
				// after that are the request URL and H5 links refreshed and ChangeApiEvent posted,
				// so subscribers act on the new hosts.
				ShareCacheHelper.saveDictsCode(mContext,"");
				ApiRequest.updateUrl();
				H5Common.update();
				EventBus.getDefault().post(new PubEvent.ChangeApiEvent());
			}
		});
		showEnvironmentInfo();
		// Underlines the register text, with anti-aliasing so the line renders smoothly.
		Paint paint=tvRegister.getPaint();
		paint.setAntiAlias(true);
		paint.setUnderlineText(true);
		passwordView.defaultInit();
	}
	/**
	 * Hides the label for environment 1. For 3 it shows one text, and for any other value, 2
	 * included, it shows the second text.
	 */
	private void showEnvironmentInfo(){
		if (ShareCacheHelper.getEnvironment(mContext)==1){
			environment.setVisibility(View.GONE);
		}else {
			environment.setVisibility(View.VISIBLE);
			environment.setText(ShareCacheHelper.getEnvironment(mContext) ==3  ? "开发环境": "测试环境");
		}
	}

	@Override
	protected void initData() {
		// Starts each visit logged out: it clears the stored token and dicts code and calls
		// DbUtil.cleanMoney before any login can run.
		ShareCacheHelper.saveToken(this, "");
		loginPresenter = new LoginPresenter(this);
		userInfoPresenter=new UserInfoPresenter(mContext,this);
		DbUtil.cleanMoney();
		ShareCacheHelper.saveDictsCode(mContext,"");
		// thirdHelp must exist before any third-party button is tapped, because onViewClicked
		// calls it without a null check.
		thirdHelp=new ThirdPartLoginHelp(this,null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Prefills the last cached phone number and puts the cursor at its end. With an empty
		// cache the field keeps whatever it holds.
		String phone = ShareCacheHelper.getCacheTelephone(mContext);
		if (!TextUtils.isEmpty(phone)) {
			etLoginPhone.setText(phone);
			etLoginPhone.setSelection(phone.length());
		}
	}




	/**
	 * Counts taps on the login-way label. Taps one to four do nothing; the fifth opens the
	 * environment dialog and resets the count, so the tenth opens it again.
	 */
	private int clickTimes=0;
	@OnClick(R.id.tv_login_way_change)
	public void onLogoClicked(){
		if (++clickTimes >= 5) {
			clickTimes = 0;
			environmentDialog.show();
		}
	}
	@OnClick({R.id.iv_login_close, R.id.btn_login_sign_in,
			R.id.tv_action_register_login,R.id.iv_clean_input_login,R.id.iv_weixin_login,R.id.iv_qq_login,R.id.iv_sina_login,R.id.tv_login_action_forget_pass})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_login_close:
				finish();
				break;
			case R.id.btn_login_sign_in:
				// Only reads the inputs here. Emptiness checks, hashing and the request are all
				// done by LoginPresenter.submitLogin.
				loginPresenter.submitLogin(ViewUtil.getViewText(etLoginPhone), passwordView.getContent());
				break;
			case R.id.tv_action_register_login:
				YoumengClickEvent.mobClickAgent(mContext, "register","进入账号注册页");
				startActivity(new Intent(this, RegisterActivity.class));
				break;
			case R.id.tv_login_action_forget_pass:
				YoumengClickEvent.mobClickAgent(mContext, "forget_password","进入忘记密码页");
				// Opens phone validation with VALIDATE_CODE_TYPE set to 1, the value this screen
				// uses for the forgotten-password flow.
				startActivity(new Intent(this, ValidatePhoneActivity.class).putExtra("VALIDATE_CODE_TYPE", 1));
				break;
			case R.id.iv_clean_input_login:
				etLoginPhone.setText("");
				break;
			case R.id.iv_weixin_login:
				YoumengClickEvent.mobClickAgent(mContext, "wechat_login","微信快捷登录");
				// Only WeChat is checked for installation first; when it is missing, a toast is
				// shown and no auth is attempted.
				if (AuthLoginUtil.isWeixinInstalled(mContext)){
					thirdHelp.platformAuthLogin(Wechat.NAME,0);
				}else {
					showToast("您还没有安装微信，请先下载并安装后登录");
				}
				break;
			case R.id.iv_qq_login:
				YoumengClickEvent.mobClickAgent(mContext, "qq_login","QQ快捷登录");
				// Each platform passes its own integer to platformAuthLogin: 0 for Wechat, 1 for
				// QQ and 2 for SinaWeibo.
				thirdHelp.platformAuthLogin(QQ.NAME,1);
				break;
			case R.id.iv_sina_login:
				YoumengClickEvent.mobClickAgent(mContext, "sina_login","微博快捷登录");
				thirdHelp.platformAuthLogin(SinaWeibo.NAME,2);
				break;
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void loginSuccess(String userName) {
		MeiQiaUtil.setClientInfo(mContext);
		if (TextUtils.isEmpty(userName)) {
			startActivity(new Intent(this, RegisterNickActivity.class));
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					userInfoPresenter.getUserBaseInfo();
				}
			});

		}
	}

	@Override
	public void loginFail(ApiResponseBean apiResponseBean) {
		dismissProgressDialog();
		if (apiResponseBean != null && apiResponseBean.getCode() == 601) {
			passwordView.clean();
			startActivity(new Intent(this, RegisterActivity.class).putExtra("USER_MOBILE", ViewUtil.getViewText(etLoginPhone)));
		}
	}


	@Override
	public void getBlogInfo(BlogInfoBean blogInfoBean) {

	}

	@Override
	public void onError() {

	}

	@Override
	public void getUserInfo(UserInfoBean userInfoBean) {
		ThreadPoolUtil.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Intent intentService = new Intent(LoginActivity.this, MyIntentService.class);
				intentService.setAction("action_get_shop_info");
				LoginActivity.this.mContext.startService(intentService);
			}
		});
		dismissProgressDialog();
		finish();
	}

	//第三方登录
	private String thirdUserName, thirdpartIdentifier,thirdUserIcon;
	private int type;
	private ThirdPartLoginHelp thirdHelp;
	@Override
	public void bindError() {
		dismissProgressDialog();
	}

	@Override
	public void loginBack(final String openId,final String unionId,final String userName,
						  final String userIcon,final int type) {
		thirdpartIdentifier=openId;
		this.thirdUserName=userName;
		this.thirdUserIcon=userIcon;
		this.type=type;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgressDialog();
				ShareCacheHelper.saveNickName(mContext,userName);
				thirdHelp.loginByThirdInfo(openId,type,unionId);
			}
		});
	}

	@Override
	public void loginByThirdAppResult(Map<String, String> userMap) {
		dismissProgressDialog();
		if (userMap==null){
			startActivity(new Intent(mContext, BindMobileActivity.class)
					.putExtra("THIRD_PART_ID",thirdpartIdentifier)
					.putExtra("userName",thirdUserName).putExtra("userIcon",thirdUserIcon).putExtra("THIRD_PART_TYPE",type));
		}else {
			EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
			finish();
		}
	}

}
