/*
 * Shows and changes which third-party accounts are linked to the user, with types 0, 1 and 2 for
 * the Wechat, QQ and Weibo rows. initData asks the presenter for the linked list, and showBindList
 * parses the JSON and moves each linked platform to its unbind state. A click either starts
 * authorization through ThirdPartLoginHelp, whose loginBack sends the bind to the presenter, or
 * confirms and removes a link, whose result arrives in relieveBindAccount(String). The check flag
 * on each state view is the shared state: checked means not linked. The list and relieveType
 * fields carry data from clicks to the asynchronous callbacks.
 */
package com.melvelio.monkey.module.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.ThirdPartLoginHelp;
import com.melvelio.monkey.customview.CustomAttentionStateView;
import com.melvelio.monkey.model.bean.thirdinfo.ThirdPartInfoBean;
import com.melvelio.monkey.utils.AuthLoginUtil;
import com.melvelio.monkey.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountSettingActivity extends BaseActivity implements IThirdPartBindView, ThirdPartLoginHelp.LoginAuthCallback, ThirdPartLoginHelp.RelieveBindLoginCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wechat_bind_state_view)
    CustomAttentionStateView wechatBindStateView;
    @BindView(R.id.qq_bind_state_view)
    CustomAttentionStateView qqBindStateView;
    @BindView(R.id.weibo_bind_state_view)
    CustomAttentionStateView weiboBindStateView;
    @BindView(R.id.tv_wechat_nick_name)
    TextView tvWechatNickName;
    @BindView(R.id.tv_qq_nick_name)
    TextView tvQqNickName;
    @BindView(R.id.tv_sina_nick_name)
    TextView tvSinaNickName;
    private ThirdPartBindPresenter presenter;
    /**
     * Holds the last parsed bind list, which the unbind dialog searches by type for the record id
     * to remove.
     */
    private List<ThirdPartInfoBean> list = new ArrayList<>();
    private ThirdPartLoginHelp thirdPartHelp;
    /**
     * Platform type of the latest bind or unbind request, read back when the unbind result
     * arrives.
     */
    private int relieveType;
    private String userNick;
    @Override
    protected int setLayout() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        tvTitle.setText("账号设置");
        setSupportToolbar(toolbar);
        // Every platform starts checked, meaning unbound, and only platforms in the server list
        // are switched later.
        weiboBindStateView.setCheck(true);
        wechatBindStateView.setCheck(true);
        qqBindStateView.setCheck(true);

    }

    @Override
    protected void initData() {
        presenter = new ThirdPartBindPresenter(this);
        presenter.getThirdPartBindList();
        // The activity fills both helper arguments because it implements both of the helper's
        // callback interfaces.
        thirdPartHelp = new ThirdPartLoginHelp(this, this);
    }

    @Override
    public void showBindList(String msg) {

        // An empty reply returns early and leaves the previous list and row states untouched.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        list.clear();
        List<ThirdPartInfoBean> thirdPartInfoBeans = JSON.parseArray(msg, ThirdPartInfoBean.class);
        list.addAll(thirdPartInfoBeans);
        for (ThirdPartInfoBean bean : thirdPartInfoBeans) {
            int type = bean.getType();
            // Linked platforms are shown unchecked with their nickname; for example, a bean of
            // type 1 with nickname abc makes the QQ nickname line visible and gives the view the
            // unbind label.
            showStateView(type, false, bean.getNickName());
        }
    }

    /**
     * Types other than 0, 1 and 2 are ignored. When isCheck is true the view gets the bind label,
     * and an empty nickname hides the nickname line.
     */
    private void showStateView(int type, boolean isCheck, String nickName) {
        switch (type) {
            case 0:
                if (!TextUtils.isEmpty(nickName)) {
                    tvWechatNickName.setVisibility(View.VISIBLE);
                    tvWechatNickName.setText(String.format("关联账号：%s", nickName));
                } else {
                    tvWechatNickName.setVisibility(View.GONE);
                    tvWechatNickName.setText("微信");
                }
                wechatBindStateView.setCheck(isCheck);
                wechatBindStateView.setText(isCheck ? "绑定账号" : "解除绑定");
                break;
            case 1:
                if (!TextUtils.isEmpty(nickName)) {
                    tvQqNickName.setVisibility(View.VISIBLE);
                    tvQqNickName.setText(String.format("关联账号：%s", nickName));
                } else {
                    tvQqNickName.setVisibility(View.GONE);
                    tvQqNickName.setText("QQ");
                }
                qqBindStateView.setCheck(isCheck);
                qqBindStateView.setText(isCheck ? "绑定账号" : "解除绑定");
                break;
            case 2:
                if (!TextUtils.isEmpty(nickName)) {
                    tvSinaNickName.setVisibility(View.VISIBLE);
                    tvSinaNickName.setText(String.format("关联账号：%s", nickName));
                } else {
                    tvSinaNickName.setVisibility(View.GONE);
                    tvSinaNickName.setText("新浪微博");
                }
                weiboBindStateView.setCheck(isCheck);
                weiboBindStateView.setText(isCheck ? "绑定账号" : "解除绑定");
                break;
        }
    }

    @Override
    public void bindSuccess() {
        dismissProgressDialog();
        // Reloads the whole list from the server rather than updating one row locally.
        presenter.getThirdPartBindList();
    }

    @Override
    public void loginBack(String openId, String unionid, final String userName, final String userIcon, final int type) {
        relieveType = type;
        userNick = userName;
        // Posted to the UI thread because showing the progress dialog touches views, and this
        // callback is not assumed to run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                // The union id is used as the account key, and the open id only when the union id
                // is empty. The verification code is passed empty.
                presenter.bindThirdPlatInfo(TextUtils.isEmpty(unionid) ? openId : unionid, ShareCacheHelper.getCacheTelephone(mContext), "", userName, userIcon, type);
            }
        });

    }

    @Override
    public void loginByThirdAppResult(Map<String, String> result) {
        // A third-party login result is handled like a finished bind: the dialog closes and the
        // list reloads.
        bindSuccess();
    }

    @Override
    public void bindError() {
        dismissProgressDialog();
    }

    @OnClick({R.id.wechat_bind_state_view, R.id.qq_bind_state_view, R.id.weibo_bind_state_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_bind_state_view:
                // Checked means unbound, so a click starts authorization; unchecked means bound,
                // so the click asks to unbind.
                if (wechatBindStateView.isCheck()) {
                    // Only the Wechat row checks for an installed app before authorizing.
                    if (AuthLoginUtil.isWeixinInstalled(mContext)) {
                        thirdPartHelp.platformAuthLogin(Wechat.NAME, 0);
                    } else {
                        showToast("您还没有安装微信，请先下载并安装后登录");
                    }

                } else {
                    relieveBindAccount(0);
                }
                break;
            case R.id.qq_bind_state_view:
                if (qqBindStateView.isCheck()) {
                    thirdPartHelp.platformAuthLogin(QQ.NAME, 1);
                } else {
                    relieveBindAccount(1);
                }
                break;
            case R.id.weibo_bind_state_view:
                if (weiboBindStateView.isCheck()) {

                    thirdPartHelp.platformAuthLogin(SinaWeibo.NAME, 2);
                } else {
                    relieveBindAccount(2);
                }
                break;
        }
    }

    private void relieveBindAccount(final int type) {
        relieveType = type;
        DialogUtil.showConfirmDialog(mContext, "提示", "确定要解除绑定账号吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The record id comes from the cached list, and if no bean has this type no unbind
                // request is sent.
                for (ThirdPartInfoBean bean : list) {
                    if (bean.getType() == type) {

                        thirdPartHelp.relieveBind(bean.getId());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void relieveBindAccount(String msg) {
        dismissProgressDialog();
        // Resets the row at once, using the relieveType saved at click time, before the reload
        // confirms it.
        showStateView(relieveType, true, "");
        presenter.getThirdPartBindList();
    }
}
