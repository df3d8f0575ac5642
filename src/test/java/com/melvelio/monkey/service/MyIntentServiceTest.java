/*
 * Checks that importing a third-party avatar leaves the user with a new avatar of their own. A
 * signed-in user on the test server first uploads a generated PNG, which gives the server a URL to
 * serve as the platform avatar. MyIntentService is then started with that URL and a nickname, and
 * the intent it recorded on the application's shadow is run through Robolectric. The result is
 * read back from the server's user info, which is polled until the nickname shows up.
 */
package com.melvelio.monkey.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.testing.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background work's third-party avatar import: the platform's avatar is downloaded, uploaded
 * as the user's and submitted with the nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIntentServiceTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aThirdPartyAvatarBecomesTheUsersOwn() throws Exception {
        server.signIn("13900004001", "abc12345");
        // A blank 40 by 40 bitmap written as PNG is enough to give the upload a real image file.
        File picture = File.createTempFile("qq-avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String platformAvatar = upload(picture);

        MyIntentService.onStartDonwloadService(app, platformAvatar, "QQ用户");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Starting the service only records the intent; handleIntent runs the work here, but its
        // server requests answer later, hence the wait that follows.
        Robolectric.buildIntentService(MyIntentService.class, started).create().handleIntent();
        waitFor(() -> "QQ用户".equals(user().getString("nickName")));
        String avatar = user().getString("userAvatar");
        // If the URLs were equal, the platform avatar would have been submitted as it is instead
        // of being uploaded again.
        assertNotEquals(platformAvatar, avatar);
        assertTrue(avatar, avatar.endsWith("/userLogo.png"));
    }

    private JSONObject user() {
        try {
            return server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data");
        } catch (java.io.IOException e) {
            // The exception is wrapped as an AssertionError because the caller is a
            // BooleanSupplier lambda, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Uploads the file through the app's own upload call as the signed-in user; returns its url. */
    public static String upload(File file) throws InterruptedException {
        // The callback sets this value because it cannot assign a local variable; it stays null
        // until the upload answers.
        AtomicReference<String> url = new AtomicReference<>();
        ApiRequest.getInstance().upload("1106", "", 0, new File[]{file}, "", new ResponseCallback<UploadResultBean>() {
            @Override
            public void onSuccess(UploadResultBean data) {
                url.set(data.getList().get(0).getUrl());
            }

            @Override
            public void onEmptyData() {
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
            }
        });
        waitFor(() -> url.get() != null);
        return url.get();
    }
}
