package com.melvelio.monkey.testing;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.EnvironmentType;
import com.melvelio.monkey.utils.MD5Util;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.apiserver.ApiServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/api-server) on a free port for each test and points the app
 * at it as the environment switch on the login screen does: DEVELOPER saved, its hosts set to the
 * server, ApiRequest and H5Common rebuilt. For Robolectric tests, as a @Rule.
 */
public class ApiServerRule extends ExternalResource {
    private String baseUrl;
    private final Map<String, String> tokens = new HashMap<>();

    @Override
    protected void before() throws IOException {
        baseUrl = "http://localhost:" + ApiServer.start(0) + "/";
        StringCommons.API_DEVELOPER = baseUrl;
        StringCommons.H5_DEVELOPER = baseUrl + "h5";
        ShareCacheHelper.saveEnvironment(context(), EnvironmentType.DEVELOPER);
        StringCommons.API_TYPE = StringCommons.API_DEVELOPER;
        StringCommons.H5_HOST = StringCommons.H5_DEVELOPER;
        ApiRequest.updateUrl();
        H5Common.update();
        // FileProvider keeps the dirs of the first test that used it; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Override
    protected void after() {
        ApiServer.stop();
        // EventBus's default instance outlives the test in this JVM: screens a test left open
        // would otherwise still answer the next test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // So would the IM session a screen logged in to, and its chat helper bound to this test's app.
        ECDevice.unInitial();
        SDKCoreHelper.release();
    }

    /**
     * Registers the phone with the SMS code the server sent and keeps the session as the register
     * screen does; the password is sent hashed as the app sends it. Returns the user id.
     */
    public String signIn(String phone, String password) throws IOException {
        post("public/validateCode/sendValidateCode", "userMobile=" + phone + "&validateType=0");
        JSONObject data = post("user/userAuth/register", "userMobile=" + phone + "&validateCode=" + ApiServer.smsCode(phone)
                + "&userPassword=" + URLEncoder.encode(MD5Util.getMD5Code(password + phone), "UTF-8")).getJSONObject("data");
        ShareCacheHelper.saveToken(context(), data.getString("token"));
        ShareCacheHelper.saveUserId(context(), data.getString("userId"));
        ShareCacheHelper.saveTelephone(context(), phone);
        tokens.put(data.getString("userId"), data.getString("token"));
        return data.getString("userId");
    }

    /**
     * Goes on as the user signed in earlier in this test, with the session signIn kept.
     */
    public void use(String userId) {
        ShareCacheHelper.saveToken(context(), tokens.get(userId));
        ShareCacheHelper.saveUserId(context(), userId);
    }

    /**
     * The server's answer to a form POST of the path.
     */
    public JSONObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", ShareCacheHelper.getCacheToken(context()));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /**
     * Runs the main looper, where ApiRequest delivers its callbacks, until done holds (10 s at
     * most).
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
