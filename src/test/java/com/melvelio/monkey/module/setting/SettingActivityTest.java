/*
 * Robolectric tests of SettingActivity. Logging out, clearing the cache and the notification
 * switches are checked against ShareCacheHelper, the cache directory and MsgConfig. The account,
 * password, agreement and about rows are clicked first while logged out, and the account row again
 * after signing in. open clicks a row and returns the intent it started.
 */
package com.melvelio.monkey.module.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvelio.monkey.R;
import com.melvelio.monkey.common.MsgConfig;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;
import com.melvelio.monkey.yuntongxun.module.msgset.MsgSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (SettingActivity): log out, clear the cache, and the screens it opens (account
 * bindings, notifications, agreement, about), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server
     * rule.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    /**
     * Context for ShareCacheHelper, MsgConfig and the cache directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logsOut() throws Exception {
        server.signIn("13800000001", "abc12345");
        // The token is kept before logging out so it can be restored later to show that the server
        // refuses it.
        String token = ShareCacheHelper.getCacheToken(app);
        // The saved phone number appears in the customer service line of the screen.
        ShareCacheHelper.saveContactPhone(app, "400-800-1234");
        SettingActivity setting = Screens.start(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.logoutLayout.getVisibility());
        assertEquals("客服热线：400-800-1234", setting.tvCustomerServiceSetting.getText().toString());
        Screens.screenshot(setting, "setting");

        click(setting.logoutLayout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitFor(() -> !ShareCacheHelper.isLogin(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        ShareCacheHelper.saveToken(app, token);
        // With the old token restored, the server answers 506001 instead of the user's info, so
        // the logout ended the session on the server too.
        assertEquals(506001, server.post("user/userAuth/getUserBaseInfo", "").getIntValue("code"));
    }

    @Test
    public void clearsTheCache() throws Exception {
        File cached = new File(app.getCacheDir(), "picture.jpg");
        // A 4096-byte file in the cache directory is shown as 4KB.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = Screens.start(SettingActivity.class);
        assertEquals("4KB", setting.tvCacheSize.getText().toString());

        click(setting.findViewById(R.id.rl_setting_clean_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        assertFalse(cached.exists());
        // After clearing, the size reads 0.0KB, a different format from the non-zero case.
        assertEquals("0.0KB", setting.tvCacheSize.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensAccountAgreementAndAboutAndAsksLoggedOutUsersToLogIn() throws Exception {
        // No one is signed in here, so logout is hidden and the account and password rows lead to
        // LoginActivity.
        SettingActivity setting = Screens.start(SettingActivity.class);
        assertEquals(View.GONE, setting.logoutLayout.getVisibility());
        assertEquals(LoginActivity.class.getName(), open(setting, R.id.rl_setting_account).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), open(setting, R.id.rl_setting_password).getComponent().getClassName());
        // The agreement row starts a page whose URL extra ends with the agreement path.
        assertTrue(open(setting, R.id.rl_setting_agreement).getStringExtra("URL").endsWith("/h5/useAgreement"));
        click(setting.findViewById(R.id.rl_setting_about));
        Activity about = Screens.next(setting);
        assertTrue(((TextView) about.findViewById(R.id.tv_app_version)).getText().toString().startsWith("v"));
        Screens.screenshot(about, "about");

        // Signing in mid-test makes the account row open AccountSettingActivity instead of the
        // login screen.
        server.signIn("13800000001", "abc12345");
        click(setting.findViewById(R.id.rl_setting_account));
        AccountSettingActivity account = (AccountSettingActivity) Screens.next(setting);
        Screens.idle();
        assertEquals("绑定账号", account.qqBindStateView.getText().toString());
        assertTrue(account.qqBindStateView.isCheck());
        Screens.screenshot(account, "account_setting");
        click(account.qqBindStateView);
        // In this test run the bind attempt ends with the 授权失败 toast.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setsNotifications() throws Exception {
        SettingActivity setting = Screens.start(SettingActivity.class);
        click(setting.findViewById(R.id.rl_setting_message_notice));
        MsgSetActivity msgSet = (MsgSetActivity) Screens.next(setting);
        ToggleButton push = msgSet.findViewById(R.id.pushTB);
        ToggleButton sound = msgSet.findViewById(R.id.soundTB);
        // Push and sound both start on; the sound and do-not-disturb toggles write to MsgConfig at
        // once.
        assertTrue(push.isChecked());
        assertTrue(sound.isChecked());
        click(sound);
        assertFalse(MsgConfig.getInstance(app).getSoundSwitch());
        click(msgSet.findViewById(R.id.disturbTB));
        assertTrue(MsgConfig.getInstance(app).getSilenceTime());
        Screens.screenshot(msgSet, "msg_set");

        // The click is made while the button reports pressed; push then stays on until the dialog
        // is confirmed, which turns it off, hides bottomLayout and clears the MsgConfig switch.
        push.setPressed(true);
        click(push);
        push.setPressed(false);
        assertTrue(push.isChecked());
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirmBtn));
        assertFalse(push.isChecked());
        assertFalse(MsgConfig.getInstance(app).getSwitch());
        assertEquals(View.GONE, msgSet.findViewById(R.id.bottomLayout).getVisibility());
    }

    /**
     * Returns null when the click started no activity.
     */
    private static Intent open(Activity from, int row) {
        click(from.findViewById(row));
        return shadowOf(from).getNextStartedActivity();
    }
}
