/*
 * Dialog shown after publishing that asks for a qq or wechat contact, prefilled from the cached
 * user profile when the user is logged in. The save button is enabled while either field holds at
 * least five non-blank characters. Tapping save re-checks the untrimmed values, confirms network
 * access and posts the filled fields to the contact endpoint. A data or empty response posts
 * UpdateUserInfo and then closes both this dialog and ReleaseActivity; the close icon closes both
 * without saving.
 */
package com.melvelio.monkey.module.release;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des :发包成功的dialog
 */

public class ReleaseSuccessDialog extends DialogFragment {

    @BindView(R.id.et_qq)
    EditText qqEt;

    @BindView(R.id.et_wechat)
    EditText wechatEt;


    @BindView(R.id.btn_save_contact_way)
    AppCompatButton btnSaveContactWay;


    /**
     * Window styling is applied before the content exists: transparent background, an animation
     * style, no title bar and no dismissal on outside touch. Views are bound before initView and
     * initData because both use the bound fields. initView must also run first so its watchers see
     * the prefilled text.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.dialog_bottom; //添加动画
            getDialog().getWindow().setAttributes(wl);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.dialog_submit_contact_ways, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    /**
     * Runs on every resume, making the window as wide as ViewUtil's display width and as tall as
     * its content.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewUtil.getDisplayWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Fills in only non-empty saved values, and only for a logged-in user whose cached profile has
     * base info. Because the watchers are already attached, setting text here fires them, so a
     * saved value of five or more characters enables save at once.
     */
    private void initData() {

        // 填入已保存的联系方式
        if (ShareCacheHelper.isLogin(getActivity())) {
            UserInfoBean userInfoBean = ShareCacheHelper.getUserInfo(getActivity());
            if (userInfoBean != null && userInfoBean.getUserBaseInfo() != null) {
                UserInfoBean.UserBaseInfo userBaseInfo = userInfoBean.getUserBaseInfo();
                if (!TextUtils.isEmpty(userBaseInfo.getQq())) {
                    qqEt.setText(userBaseInfo.getQq());
                }
                if (!TextUtils.isEmpty(userBaseInfo.getWechat())) {
                    wechatEt.setText(userBaseInfo.getWechat());
                }
            }
        }
    }

    /**
     * Both watchers apply the same rule to both fields, so editing either one re-evaluates the
     * button. It is enabled when the trimmed qq or trimmed wechat text has at least five
     * characters. Example: qq "1234" and wechat " abcde " trim to lengths 4 and 5, so the button
     * is enabled.
     */
    private void initView() {
        qqEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (qqEt.getText().toString().trim().length() >= 5) {
                    btnSaveContactWay.setEnabled(true);
                } else if (wechatEt.getText().toString().trim().length() >= 5) {
                    btnSaveContactWay.setEnabled(true);
                } else {
                    btnSaveContactWay.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        wechatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (qqEt.getText().toString().trim().length() >= 5) {
                    btnSaveContactWay.setEnabled(true);
                } else if (wechatEt.getText().toString().trim().length() >= 5) {
                    btnSaveContactWay.setEnabled(true);
                } else {
                    btnSaveContactWay.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The save branch checks untrimmed text: at least one field must be non-empty, and each
     * non-empty field must be five characters or longer. Example: qq " 1234" has length 5 and
     * passes here, even though it trims to 4 in the watchers. Each failed check shows a toast and
     * breaks out of the switch, leaving the dialog open.
     */
    @OnClick({R.id.iv_close_dialog, R.id.btn_save_contact_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                // Records a click event through YoumengClickEvent, then runs finish(), which also
                // closes ReleaseActivity.
                YoumengClickEvent.mobClickAgent(getActivity(), "close_contact_way", "关闭联系方式次数");
                finish();
                break;
            case R.id.btn_save_contact_way:
                String qqValue = qqEt.getText().toString();
                String weChatValue = wechatEt.getText().toString();
                if (TextUtils.isEmpty(qqValue) && TextUtils.isEmpty(weChatValue)) {
                    ToastUtil.showMessage("请输入您的QQ号或者微信号");
                    break;
                }
                if (!TextUtils.isEmpty(qqValue) && qqValue.length() < 5) {
                    ToastUtil.showMessage("请输入有效的QQ");
                    break;
                }
                if (!TextUtils.isEmpty(weChatValue) && weChatValue.length() < 5) {
                    ToastUtil.showMessage("请输入有效的微信");
                    break;
                }
                // Connectivity is checked before the save event is recorded and before the
                // request, so a tap while offline only shows a toast.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    YoumengClickEvent.mobClickAgent(getActivity(), "save_contact_way", "提交联系方式次数");
                    submitContactWay(qqValue, weChatValue);
                } else {
                    ToastUtil.showMessage(getString(R.string.error_net_connect));
                }
                break;
        }
    }

    /**
     * Only non-empty values are put in params, so a blank field is left out rather than sent
     * empty. On error nothing runs, and the dialog stays open.
     */
    private void submitContactWay(String qqValue, String weChatValue) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(qqValue)) {
            params.put("qq", qqValue);
        }
        if (!TextUtils.isEmpty(weChatValue)) {
            params.put("wechat", weChatValue);
        }
        ApiRequest.getInstance().post("user/userAuth/completeUserContact", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // 通知刷新用户信息并关闭当前页面
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                finish();
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {
                // 提交后修改用户信息
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                finish();
            }
        });
    }


    /**
     * Dismisses the dialog and asks ActivityUtil to finish ReleaseActivity. It is called by the
     * close icon and by both success callbacks.
     */
    private void finish() {
        dismiss();
        ActivityUtil.getInstance().finishActivity(ReleaseActivity.class);
    }
}
