/*
 * Six tests drive the login and phone-binding screens against the server rule. Password login
 * stores the token, user id and user info. Phone and password are checked in that order, and a
 * wrong password or an unknown phone each take their own path. The three third-party buttons only
 * show toasts. Binding a phone requires the correct SMS code. A third-party id bound to a phone
 * logs in through loginBack until it is unbound in account settings, after which it leads back to
 * binding. Five taps on the title open the environment dialog, which switches the API type to
 * test.
 */
package com.melvelio.monkey.module.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.customview.CustomAttentionStateView;
import com.melvelio.monkey.module.register.RegisterActivity;
import com.melvelio.monkey.module.setting.AccountSettingActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in (LoginActivity) with phone and password, its input and server errors, third-party
 * sign-in through the ShareSDK stand-in, the phone binding that follows it, and the environment
 * dialog, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logsInWithPhoneAndPassword() throws Exception {
        // signIn creates the account and returns its id; the next asserts show the screen starts
        // logged out with the phone prefilled.
        String id = server.signIn("13800000001", "abc12345");
        // A server-side nickname lets the test check that login copies it into the cached user
        // info.
        server.post("user/userAuth/submitNickname", "nickName=小王&userAvatar=");
        LoginActivity login = Screens.start(LoginActivity.class);
        assertEquals("", ShareCacheHelper.getCacheToken(app));
        assertEquals("13800000001", login.etLoginPhone.getText().toString());
        password(login, "abc12345");
        Screens.screenshot(login, "login");

        click(login.btnLoginSignIn);
        waitFor(login::isFinishing);
        assertTrue(ShareCacheHelper.isLogin(app));
        assertEquals(id, ShareCacheHelper.getUserId(app));
        assertEquals("小王", ShareCacheHelper.getUserInfo(app).getNickName());
    }

    @Test
    public void loginChecksItsFieldsAndTheServersAnswer() throws Exception {
        server.signIn("13800000001", "abc12345");
        LoginActivity login = Screens.start(LoginActivity.class);
        // The clear button empties the phone field, so the first check fails on the phone.
        click(login.findViewById(R.id.iv_clean_input_login));
        click(login.btnLoginSignIn);
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        login.etLoginPhone.setText("13800000001");
        click(login.btnLoginSignIn);
        // With a valid phone in place, the password is checked next.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password(login, "wrong123");
        click(login.btnLoginSignIn);
        // The server's error comes back asynchronously as a toast.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShareCacheHelper.isLogin(app));
        // A wrong password neither logs in nor opens another screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        // an unknown phone (601) goes on to registration with the phone filled in
        login.etLoginPhone.setText("13800000009");
        click(login.btnLoginSignIn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The unknown phone is passed on as the USER_MOBILE extra.
        assertEquals("13800000009", next.getStringExtra("USER_MOBILE"));
        // The login screen stays open beneath registration.
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdPartySignInIsUnavailable() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class);
        click(login.findViewById(R.id.iv_weixin_login));
        assertEquals("您还没有安装微信，请先下载并安装后登录", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_qq_login));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_sina_login));
        // Each of the three buttons shows one toast. The last one's text is not checked, only that
        // a third toast appeared.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bindingAPhoneChecksTheSmsCodeFirst() throws Exception {
        BindMobileActivity bind = Screens.start(BindMobileActivity.class, new Intent(app, BindMobileActivity.class)
                .putExtra("THIRD_PART_ID", "openid-1").putExtra("userName", "qq用户").putExtra("THIRD_PART_TYPE", 1));
        click(bind.tvVerifyingCodeBindMobile);
        // Requesting a code needs a phone first.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.cleanPhoneView.findViewById(R.id.edit_text)).setText("13800000002");
        click(bind.tvVerifyingCodeBindMobile);
        // The server records each code it sends, so this waits until one exists for the phone.
        waitFor(() -> ApiServer.smsCode("13800000002") != null);

        // Chooses a code certain to differ from the one sent: "111111" if "000000" was sent,
        // otherwise "000000".
        bind.etVerifyingCodeBindMobile.setText("000000".equals(ApiServer.smsCode("13800000002")) ? "111111" : "000000");
        Screens.screenshot(bind, "bind_mobile");
        click(bind.findViewById(R.id.btn_done_bind_mobile));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // No phone was cached, so the binding did not happen.
        assertEquals("", ShareCacheHelper.getCacheTelephone(app));
    }

    @Test
    public void aPhoneBoundToAThirdPartyAccountLogsInWithItUntilUnbound() throws Exception {
        BindMobileActivity bind = Screens.start(BindMobileActivity.class, new Intent(app, BindMobileActivity.class)
                .putExtra("THIRD_PART_ID", "openid-1").putExtra("userName", "qq用户").putExtra("userIcon", "").putExtra("THIRD_PART_TYPE", 1));
        ((EditText) bind.cleanPhoneView.findViewById(R.id.edit_text)).setText("13800000002");
        click(bind.tvVerifyingCodeBindMobile);
        waitFor(() -> ApiServer.smsCode("13800000002") != null);
        // This time the code the server sent is entered.
        bind.etVerifyingCodeBindMobile.setText(ApiServer.smsCode("13800000002"));
        click(bind.findViewById(R.id.btn_done_bind_mobile));
        waitFor(bind::isFinishing);
        // The user id the binding produced, compared after the later third-party login.
        String user = ShareCacheHelper.getUserId(app);
        assertEquals("13800000002", ShareCacheHelper.getCacheTelephone(app));

        // the platform's sign-in (unavailable here) hands the login screen the account it authorised
        ShareCacheHelper.cleaCache(app);
        LoginActivity login = Screens.start(LoginActivity.class);
        // Called with the same openid and type 1 used in the binding, so the server finds the
        // bound account.
        login.loginBack("openid-1", "", "qq用户", "", 1);
        waitFor(login::isFinishing);
        // The third-party login reaches the same account the binding created.
        assertEquals(user, ShareCacheHelper.getUserId(app));

        AccountSettingActivity account = Screens.start(AccountSettingActivity.class);
        CustomAttentionStateView qq = account.findViewById(R.id.qq_bind_state_view);
        // The button reads "解除绑定" once the account's binding state has loaded.
        waitFor(() -> "解除绑定".equals(qq.getText().toString()));
        assertEquals("关联账号：qq用户", ((TextView) account.findViewById(R.id.tv_qq_nick_name)).getText().toString());
        click(qq);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        // Waits for the check state the view takes on after unbinding.
        waitFor(qq::isCheck);
        LoginActivity again = Screens.start(LoginActivity.class);
        again.loginBack("openid-1", "", "qq用户", "", 1);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Once unbound, the same openid is sent to phone binding again.
        assertEquals(BindMobileActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveTapsOnTheTitleOpenTheEnvironmentDialog() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class);
        // The label starts on the development environment.
        assertEquals("开发环境", login.environment.getText().toString());
        TextView title = login.findViewById(R.id.tv_login_way_change);
        for (int i = 0; i < 4; i++) {
            click(title);
        }
        // Four taps are not enough; no dialog is shown yet.
        assertNull(ShadowDialog.getLatestDialog());
        click(title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Chooses the test radio button and confirms with tv_ok.
        click(dialog.findViewById(R.id.rbtn_test));
        click(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        assertEquals("测试环境", login.environment.getText().toString());
        // The choice is also stored in the static StringCommons.API_TYPE, not only in the label.
        assertEquals(StringCommons.API_TEST, StringCommons.API_TYPE);
    }

    /**
     * The password field is the first child of passwordView.
     */
    private static void password(LoginActivity login, String password) {
        ((EditText) login.passwordView.getChildAt(0)).setText(password);
    }
}
