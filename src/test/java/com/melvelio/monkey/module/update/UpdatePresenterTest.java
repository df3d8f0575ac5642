/*
 * Robolectric tests of the update check that runs when MainActivity starts. Each test adds a
 * version record with ApiServer.add, giving its version, upgrade level, description and url, then
 * starts the main screen and looks at the newest dialog. Level 2 hides the close button. Level 1
 * can be closed, and a closed update is not shown again. A record with version 1.0 shows no
 * dialog. The last test uploads a file as the download url, runs UpdateServiceNew by hand from the
 * recorded service intent, and checks the install intent and the button's states. close() ends the
 * activity after each test, so every test must start it.
 */
package com.melvelio.monkey.module.update;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.module.main.MainActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.After;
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

import java.io.File;
import java.nio.file.Files;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.module.main.MainActivityTest.startMain;
import static com.melvelio.monkey.service.MyIntentServiceTest.upload;
import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check at the main screen's start (UpdatePresenter, UpdateUtil's dialog) and the
 * download and install (UpdateServiceNew), for versions the back office releases on the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdatePresenterTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aForcedUpdateCannotBeClosed() throws Exception {
        // With an empty url, the update button gives the error toast and leaves the dialog open.
        ApiServer.add("public/appVersionInfo", "version", "2.0", "upgrade", 2, "description", "修复已知问题", "url", "");
        Dialog dialog = start();
        // The dialog shows the version with a "v" in front of it.
        assertEquals("v2.0", text(dialog, R.id.versionTv));
        assertEquals("修复已知问题", text(dialog, R.id.contentTv));
        assertFalse(dialog.findViewById(R.id.closeIv).isShown());
        Screens.screenshot(dialog.getWindow().getDecorView(), "update_dialog");

        click(dialog.findViewById(R.id.updateBtn));
        assertEquals("下载链接出错", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aClosedUpdateIsNotOfferedAgain() throws Exception {
        ApiServer.add("public/appVersionInfo", "version", "2.0", "upgrade", 1, "description", "新增问答", "url", "");
        Dialog dialog = start();
        click(dialog.findViewById(R.id.closeIv));
        assertFalse(dialog.isShowing());

        // Runs the check again with a new presenter. For one second of wall-clock time, the loop
        // idles the main looper and requires the newest dialog to stay the closed one. A dialog
        // that appears after that second is not caught.
        new UpdatePresenter(controller.get()).checkVersion();
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        ApiServer.add("public/appVersionInfo", "version", "1.0", "upgrade", 1, "description", "首个版本", "url", "");
        controller = startMain();
        long end = System.currentTimeMillis() + 1000;
        // getLatestDialog staying null means no dialog at all was shown during the second.
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theUpdateDownloadsAndInstalls() throws Exception {
        server.signIn("13900003001", "abc12345");
        // The file holds 4096 zero bytes; the test only uses its uploaded url.
        File apk = new File(Files.createTempDirectory("release").toFile(), "monkey-2.0.apk");
        Files.write(apk.toPath(), new byte[4096]);
        ApiServer.add("public/appVersionInfo", "version", "2.0", "upgrade", 1, "description", "新版本", "url", upload(apk));
        Dialog dialog = start();
        click(dialog.findViewById(R.id.updateBtn));
        // While the download runs, the button changes its text and is disabled.
        assertEquals("正在下载", text(dialog, R.id.updateBtn));
        assertFalse(dialog.findViewById(R.id.updateBtn).isEnabled());

        // Robolectric records startService rather than running the service. The service is built
        // from that intent and receives one start command with flags 0 and startId 1.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateServiceNew.class.getName(), download.getComponent().getClassName());
        UpdateServiceNew service = Robolectric.buildService(UpdateServiceNew.class, download).create().startCommand(0, 1).get();
        // peek leaves the intent queued; the get on the next line removes it.
        waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // When the download has finished, the button gets its normal text back and is enabled
        // again.
        waitFor(() -> "马上更新".equals(text(dialog, R.id.updateBtn)));
        assertTrue(dialog.findViewById(R.id.updateBtn).isEnabled());
    }

    /** Starts the main screen, which checks for an update, and returns the update dialog. */
    private Dialog start() throws Exception {
        controller = startMain();
        // The check answers asynchronously, so this polls until any dialog has been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
