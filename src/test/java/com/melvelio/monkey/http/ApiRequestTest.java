/*
 * Calls ApiRequest's get, post and upload against the test server and records what each callback
 * is told. Success with data goes to onSuccess parsed to the callback's type. Success without data
 * goes to onEmptyData. A server error goes to onError with its code and a toast of its message. An
 * unreachable server goes to onError as NETWORK_ERROR. An expired token clears the session and
 * posts a LogoutEvent on EventBus without telling the callback. The Result callback sets done in
 * each of its three methods, so waiting on done ends on any outcome.
 */
package com.melvelio.monkey.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.http.exception.ApiException;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.testing.ApiServerRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ApiRequest's rules for what a call's callback is told, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only while this test object is registered on the default EventBus; only the
     * expired-token test registers it.
     */
    private PubEvent.LogoutEvent logout;

    @Subscribe
    public void onLogout(PubEvent.LogoutEvent event) {
        logout = event;
    }

    @After
    public void unregister() {
        // Runs after each test, so the registered instance does not outlive the test that
        // registered it.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void dataOfASuccessReachesOnSuccessParsedToTheCallbacksType() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "sex_type|work_experience");
        params.put("version", "");
        // Declared as an anonymous subclass so the Map<String, String> type argument survives for
        // parsing.
        Result<Map<String, String>> result = new Result<Map<String, String>>() {
        };
        ApiRequest.getInstance().get("dict/dictCommon/getDicts", params, result);
        waitFor(() -> result.done);

        // Each map value is a string: "data" holds JSON text, parsed here to find the two sex_type
        // entries.
        assertEquals(2, JSON.parseObject(result.data.get("data")).getJSONArray("sex_type").size());
        assertTrue(result.data.containsKey("version"));
    }

    @Test
    public void successWithoutDataCallsOnEmptyData() throws Exception {
        Result<Object> result = new Result<Object>() {
        };
        // Sending a validation code succeeds without data, so only onEmptyData fires and no error
        // is recorded.
        ApiRequest.getInstance().post("public/validateCode/sendValidateCode", phone("13900000001"), result);
        waitFor(() -> result.done);

        assertTrue(result.empty);
        assertNull(result.error);
    }

    @Test
    public void serverErrorReachesOnErrorAndShowsItsMessage() throws Exception {
        // A code is sent first so the number has one pending. Verifying the wrong code "x" then
        // gets a server error.
        ApiRequest.getInstance().post("public/validateCode/sendValidateCode", phone("13900000002"), new Result<Object>() {
        });
        Map<String, Object> params = phone("13900000002");
        params.put("validateCode", "x");
        Result<Object> result = new Result<Object>() {
        };
        ApiRequest.getInstance().post("public/validateCode/verifyValidateCode", params, result);
        waitFor(() -> result.done);

        assertEquals(1001, result.errorCode);
        assertEquals(1001, result.error.getCode());
        assertFalse(result.error.getMessage().isEmpty());
        // Besides calling onError, ApiRequest toasts the server's message.
        assertEquals(result.error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenEndsTheSessionAndPostsLogout() throws Exception {
        // A token this server never issued, so the call is answered as an expired session.
        ShareCacheHelper.saveToken(context, "token-of-an-earlier-server");
        ShareCacheHelper.saveUserId(context, "1001");
        EventBus.getDefault().register(this);
        Result<Object> result = new Result<Object>() {
        };
        ApiRequest.getInstance().post("user/userAuth/getUserBaseInfo", new HashMap<>(), result);
        // Waits on the event, not on done, because the callback is never called on this path.
        waitFor(() -> logout != null);

        assertFalse(ShareCacheHelper.isLogin(context));
        assertEquals("", ShareCacheHelper.getUserId(context));
        // The environment is a device setting and survives the logout.
        assertEquals(EnvironmentType.DEVELOPER, ShareCacheHelper.getEnvironment(context));
        assertFalse(result.done);
    }

    @Test
    public void unreachableServerReachesOnErrorAsANetworkError() throws Exception {
        // With the server stopped the connection fails, so the error comes from ApiRequest rather
        // than from a server reply.
        ApiServer.stop();
        Result<Object> result = new Result<Object>() {
        };
        ApiRequest.getInstance().post("public/validateCode/sendValidateCode", phone("13900000003"), result);
        waitFor(() -> result.done);

        assertEquals(ApiException.NETWORK_ERROR, result.errorCode);
        assertEquals(ApiException.NETWORK_ERROR, result.error.getCode());
        assertFalse(result.error.getMessage().isEmpty());
    }

    @Test
    public void uploadedFileComesBackFromItsUrl() throws Exception {
        server.signIn("13900000004", "secret1");
        File file = new File(context.getCacheDir(), "picture.png");
        // A few bytes written to a cache file to upload.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);
        Result<UploadResultBean> result = new Result<UploadResultBean>() {
        };
        ApiRequest.getInstance().upload("1113", "", 1, new File[]{file}, "", result);
        waitFor(() -> result.done);

        assertFalse(result.data.getBatchNo().isEmpty());
        assertEquals(1, result.data.getList().size());
        assertEquals(result.data.getBatchNo(), result.data.getList().get(0).getBatchNo());
        // Fetching the returned URL gives back the same bytes, so the upload stored exactly the
        // file's content.
        try (InputStream in = new URL(result.data.getList().get(0).getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /**
     * Form parameters for both sending and verifying a validation code for the given number.
     */
    private static Map<String, Object> phone(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("userMobile", phone);
        params.put("validateType", 0);
        return params;
    }

    /**
     * What the callback was told; subclass it anonymously so that the data type is kept.
     */
    private static class Result<T> extends ResponseCallback<T> {
        /**
         * Set by every callback method; tests wait on it.
         */
        boolean done;
        boolean empty;
        T data;
        int errorCode;
        ApiResponseBean<T> error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int errorCode, ApiResponseBean<T> responseBean) {
            this.errorCode = errorCode;
            error = responseBean;
            done = true;
        }

        @Override
        public void onEmptyData() {
            empty = true;
            done = true;
        }
    }
}
