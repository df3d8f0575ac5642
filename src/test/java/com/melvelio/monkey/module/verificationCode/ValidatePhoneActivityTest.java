/*
 * Runs the forgotten-password flow from the login screen. The phone is verified with the SMS code
 * the server recorded, then SetPassWordActivity takes the new password twice. Signing in with the
 * new password's hash must then succeed. The second test checks the refusals: a phone the server
 * doesn't know, a wrong code (which keeps the screen open and starts nothing), and two differing
 * passwords.
 */
package com.melvelio.monkey.module.verificationCode;

import android.content.Intent;
import android.widget.EditText;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.PasswordView;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.password.SetPassWordActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.utils.MD5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password: the phone is checked with an SMS code (ValidatePhoneActivity), then a new
 * password is set twice (SetPassWordActivity), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ValidatePhoneActivityTest {
    /**
     * Each test gets a new server, so the codes read through ApiServer.smsCode belong to this
     * test.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resetsAForgottenPasswordWithAnSmsCode() throws Exception {
        // The account is signed in once, then the cached session is cleared, so the login screen
        // opens signed out.
        server.signIn("13800000001", "abc12345");
        ShareCacheHelper.cleaCache(RuntimeEnvironment.getApplication());
        LoginActivity login = Screens.start(LoginActivity.class);
        // The forgot-password link on the login screen leads to ValidatePhoneActivity.
        click(login.findViewById(R.id.tv_login_action_forget_pass));
        ValidatePhoneActivity validate = (ValidatePhoneActivity) Screens.next(login);
        ((EditText) validate.findViewById(R.id.et_phone_validate)).setText("13800000001");
        click(validate.findViewById(R.id.tv_get_code_validate));
        // Requesting a code is asynchronous; the test waits until the server has recorded one for
        // this phone, then types it.
        waitFor(() -> ApiServer.smsCode("13800000001") != null);
        ((EditText) validate.findViewById(R.id.et_code_validate)).setText(ApiServer.smsCode("13800000001"));
        Screens.screenshot(validate, "validate_phone");

        click(validate.findViewById(R.id.btn_next_validate));
        // A correct code closes ValidatePhoneActivity and starts SetPassWordActivity, carrying the
        // phone and code.
        waitFor(validate::isFinishing);
        SetPassWordActivity set = (SetPassWordActivity) Screens.next(validate);
        // PasswordView is filled through its inner EditText; see type.
        type(set.findViewById(R.id.new_pass_word_view), "new12345");
        type(set.findViewById(R.id.new_pass_word_again_view), "new12345");
        Screens.screenshot(set, "set_password");
        click(set.findViewById(R.id.btn_set_pass_done));
        waitFor(set::isFinishing);

        // The success toast is checked only after the screen has finished.
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The password is sent as the MD5 of the new password followed by the phone number, and a
        // code of 0 means the server accepted the login.
        assertEquals(0, server.post("user/userAuth/login", "userMobile=13800000001&userPassword="
                + MD5Util.getMD5Code("new12345" + "13800000001")).getIntValue("code"));
    }

    /**
     * Runs without native graphics, since no screenshot is taken.
     */
    @Test
    public void wrongCodeUnknownPhoneAndDifferingPasswordsAreRefused() throws Exception {
        ValidatePhoneActivity validate = Screens.start(ValidatePhoneActivity.class);
        EditText phone = validate.findViewById(R.id.et_phone_validate);
        // This number is not registered at that point, so asking for a code only toasts "该手机号未注册".
        phone.setText("13800000009");
        click(validate.findViewById(R.id.tv_get_code_validate));
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // Signing in this phone lets the same screen request a code for it.
        server.signIn("13800000001", "abc12345");
        phone.setText("13800000001");
        click(validate.findViewById(R.id.tv_get_code_validate));
        waitFor(() -> ApiServer.smsCode("13800000001") != null);
        // The wrong code is chosen to differ from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        String code = ApiServer.smsCode("13800000001");
        ((EditText) validate.findViewById(R.id.et_code_validate)).setText(code.equals("000000") ? "111111" : "000000");
        click(validate.findViewById(R.id.btn_next_validate));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open and starts no next screen.
        assertFalse(validate.isFinishing());
        assertNull(shadowOf(validate).getNextStartedActivity());

        // Starts SetPassWordActivity with the extras ValidatePhoneActivity would pass, using the
        // real code, so only the password mismatch can fail.
        SetPassWordActivity set = Screens.start(SetPassWordActivity.class, new Intent(validate, SetPassWordActivity.class)
                .putExtra("USER_MOBILE", "13800000001").putExtra("VALIDATE_CODE", code));
        type(set.findViewById(R.id.new_pass_word_view), "new12345");
        // The two entries differ only in the last digit, and the refusal is asserted right after
        // the click, with no wait.
        type(set.findViewById(R.id.new_pass_word_again_view), "new12346");
        click(set.findViewById(R.id.btn_set_pass_done));
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }

    /**
     * Writes into the first child of the PasswordView, which is taken to be its EditText.
     */
    private static void type(PasswordView view, String text) {
        ((EditText) view.getChildAt(0)).setText(text);
    }
}
