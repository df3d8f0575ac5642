/*
 * Walks registration from the login screen through SMS code, password and agreement into the
 * nickname and avatar screen. It then checks the validation toasts in the order the screen reports
 * them, and that leaving the nickname screen without a valid name signs the user out.
 * `ApiServer.smsCode` stays null until the code request reaches the server, so the tests wait
 * before reading it. Login state and cached phone and nickname are checked through
 * ShareCacheHelper.
 */
package com.melvelio.monkey.module.register;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.view.progressview.CustomProgress;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
 * Registering (RegisterActivity) with an SMS code and the agreement, then nickname and avatar
 * (RegisterNickActivity), and the checks on the way, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterActivityTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void registersWithSmsCodeThenSetsNicknameAndAvatar() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class);
        click(login.findViewById(R.id.tv_action_register_login));
        // `Screens.next` returns the activity the login screen started from its register link.
        RegisterActivity register = (RegisterActivity) Screens.next(login);
        register.etPhoneRegister.setText("13800000001");
        click(register.btnVerifyingCodeRegister);
        waitFor(() -> ApiServer.smsCode("13800000001") != null);
        register.etVerifyingCodeRegister.setText(ApiServer.smsCode("13800000001"));
        ((EditText) register.passwordView.getChildAt(0)).setText("abc12345");
        // The agreement box must be ticked or registration stops at the agreement toast.
        click(register.cbAgreement);

        click(register.btnActionRegister);
        // Registration is asynchronous; the screen finishing marks the end, after which the
        // session and phone are expected in the cache.
        waitFor(register::isFinishing);
        assertTrue(ShareCacheHelper.isLogin(app));
        assertEquals("13800000001", ShareCacheHelper.getCacheTelephone(app));
        RegisterNickActivity nick = (RegisterNickActivity) Screens.next(register);
        // The avatar tap opens a list dialog, and item 0 is chosen, which leads to
        // `Screens.answerCamera` supplying a result.
        click(nick.ivHeaderRegister);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.answerCamera(nick);
        // Waits until the latest dialog is the CustomProgress and has been dismissed, so the
        // upload has finished before the nickname is sent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomProgress && !ShadowDialog.getLatestDialog().isShowing());
        nick.etNickNameRegister.setText("小王");

        click(nick.findViewById(R.id.btn_action_done_register));
        waitFor(nick::isFinishing);
        JSONObject user = server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data");
        assertEquals("小王", user.getString("nickName"));
        // The stored avatar is the uploaded file's address, which contains "/files/".
        assertTrue(user.getString("userAvatar").contains("/files/"));
        assertEquals("小王", ShareCacheHelper.getCacheNick(app));
        assertTrue(ShareCacheHelper.isLogin(app));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registrationNeedsTheAgreementAValidPasswordAndTheRightCode() throws Exception {
        RegisterActivity register = Screens.start(RegisterActivity.class);
        click(register.btnVerifyingCodeRegister);
        // An empty phone is rejected before any request, so no code is created.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        register.etPhoneRegister.setText("13800000001");
        click(register.btnVerifyingCodeRegister);
        waitFor(() -> ApiServer.smsCode("13800000001") != null);
        String code = ApiServer.smsCode("13800000001");
        ((EditText) register.passwordView.getChildAt(0)).setText("abc");

        // The order of checks is traced here: with the agreement unticked, its toast comes first,
        // even though the password "abc" is also invalid.
        click(register.btnActionRegister);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("用户协议"));
        click(register.cbAgreement);
        // A wrong code is chosen to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        register.etVerifyingCodeRegister.setText(code.equals("000000") ? "111111" : "000000");
        click(register.btnActionRegister);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        register.etVerifyingCodeRegister.setText(code);
        click(register.btnActionRegister);
        // With the right code, the 3-character password "abc" is now the reported failure, so the
        // code is checked before the password.
        waitFor(() -> "请设置至少6-8位数字或字母的密码".equals(ShadowToast.getTextOfLatestToast()));
        Screens.screenshot(register, "register");
        // After all the failures the screen stays, nothing is started, and no session is saved.
        assertFalse(register.isFinishing());
        assertFalse(ShareCacheHelper.isLogin(app));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leavingWithoutAValidNicknameEndsTheSession() throws Exception {
        server.signIn("13800000001", "abc12345");
        // Built directly after a server sign-in, without passing through RegisterActivity.
        ActivityController<RegisterNickActivity> screen = Robolectric.buildActivity(RegisterNickActivity.class).setup();
        RegisterNickActivity nick = screen.get();
        click(nick.findViewById(R.id.btn_action_done_register));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // 11 characters, one over the 10-character limit in the toast.
        nick.etNickNameRegister.setText("一二三四五六七八九十一");
        click(nick.findViewById(R.id.btn_action_done_register));
        assertEquals("昵称须在10字以内", ShadowToast.getTextOfLatestToast());
        Screens.screenshot(nick, "register_nick");
        assertTrue(ShareCacheHelper.isLogin(app));

        // Destroying the screen without a valid nickname is expected to clear the saved session.
        screen.pause().stop().destroy();
        assertFalse(ShareCacheHelper.isLogin(app));
    }
}
