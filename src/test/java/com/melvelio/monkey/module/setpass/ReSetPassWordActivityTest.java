/*
 * Robolectric tests of ReSetPassWordActivity. One test reaches the screen from SettingActivity,
 * fills in the three fields and submits. It then checks the success dialog, the logout, the
 * LoginActivity start and that the server accepts the new password. The other test starts the
 * screen directly and walks its checks in order: an empty old password, differing new passwords,
 * then a wrong old password that the server rejects.
 */
package com.melvelio.monkey.module.setpass;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.setting.SettingActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password while logged in (ReSetPassWordActivity, from the settings), against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReSetPassWordActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server
     * rule.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    /**
     * Context passed to ShareCacheHelper to read the login state.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changesThePasswordAndLogsInAgain() throws Exception {
        server.signIn("13800000001", "abc12345");
        SettingActivity setting = Screens.start(SettingActivity.class);
        click(setting.findViewById(R.id.rl_setting_password));
        ReSetPassWordActivity change = (ReSetPassWordActivity) Screens.next(setting);
        change.etOldPassWord.setText("abc12345");
        change.etNewPassWord.setText("new12345");
        change.etConfirmPassWord.setText("new12345");
        Screens.screenshot(change, "change_password");

        click(change.tvRight);
        // Submission waits for the server, so the success dialog is polled for rather than
        // expected right after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubmitSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("已成功修改账号密码，请重新登录！", ((TextView) done.findViewById(R.id.tv_submit_success_message)).getText().toString());
        // Advancing the main looper by two seconds lets the dialog close, and the screen finishes,
        // logs out and starts LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(done.isShowing());
        assertTrue(change.isFinishing());
        assertFalse(ShareCacheHelper.isLogin(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The login post takes the MD5 of the new password followed by the phone number; code 0
        // confirms the server now holds the new password.
        assertEquals(0, server.post("user/userAuth/login", "userMobile=13800000001&userPassword="
                + MD5Util.getMD5Code("new12345" + "13800000001")).getIntValue("code"));
    }

    @Test
    public void refusesAWrongOldPasswordAndDifferingNewOnes() throws Exception {
        server.signIn("13800000001", "abc12345");
        ReSetPassWordActivity change = Screens.start(ReSetPassWordActivity.class);
        // The local checks run in order: an empty old password is reported before the new fields
        // are compared.
        click(change.tvRight);
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        change.etOldPassWord.setText("abc12345");
        change.etNewPassWord.setText("new12345");
        change.etConfirmPassWord.setText("new12346");
        click(change.tvRight);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());

        // With matching new passwords, the wrong old one reaches the server; after its error
        // toast, no dialog appears, the user stays logged in and the screen stays open.
        change.etOldPassWord.setText("old12345");
        change.etConfirmPassWord.setText("new12345");
        click(change.tvRight);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShareCacheHelper.isLogin(app));
        assertFalse(change.isFinishing());
    }
}
