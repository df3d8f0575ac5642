/*
 * Fills the cached values ShareCacheHelper stores, calls cleaCache once, and checks which values
 * survive. Session values come back in their empty forms: the token (seen through isLogin), user
 * id, user info, nickname, shop id and disturb list. Device values keep what was saved: the
 * telephone, environment, first-start flag, dictionary and city codes, contact phone, question
 * draft and file download state. The test runs without the server rule, since nothing here goes
 * over the network.
 */
package com.melvelio.monkey.common;

import android.content.Context;

import com.melvelio.monkey.http.EnvironmentType;
import com.melvelio.monkey.model.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What logging out (cleaCache, from the settings, token expiry and the IM kick-off) ends and what
 * stays on the device for the next user.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCacheHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loggingOutEndsTheSessionAndKeepsTheDeviceSettings() {
        ShareCacheHelper.saveToken(app, "token");
        ShareCacheHelper.saveUserId(app, "7");
        ShareCacheHelper.saveUserInfo(app, new UserInfoBean());
        ShareCacheHelper.saveNickName(app, "小王");
        ShareCacheHelper.saveShopId(app, "3");
        ShareCacheHelper.saveDisturbList(app, "[\"8\"]");
        ShareCacheHelper.saveTelephone(app, "13900000000");
        ShareCacheHelper.saveEnvironment(app, EnvironmentType.DEVELOPER);
        ShareCacheHelper.saveFirstStartApp(app, false);
        ShareCacheHelper.saveDictsCode(app, "5");
        ShareCacheHelper.saveCityCode(app, "5");
        ShareCacheHelper.saveContactPhone(app, "400-000");
        // The draft is keyed by user id "7" and read back under the same id after logout, so a
        // user's draft outlives the session.
        ShareCacheHelper.saveQuestionDraft(app, "{\"title\":\"草稿\"}", "7");
        ShareCacheHelper.setFileDownloadState(app, "http://host/a.pdf", true);

        ShareCacheHelper.cleaCache(app);

        // Empty forms differ by type: "" for strings, null for the user info bean, and "[]", an
        // empty JSON array, for the disturb list.
        assertFalse(ShareCacheHelper.isLogin(app));
        assertEquals("", ShareCacheHelper.getUserId(app));
        assertNull(ShareCacheHelper.getUserInfo(app));
        assertEquals("", ShareCacheHelper.getCacheNick(app));
        assertEquals("", ShareCacheHelper.getShopId(app));
        assertEquals("[]", ShareCacheHelper.getDisturbList(app));

        // From here on, every value must equal what was saved before cleaCache.
        assertEquals("13900000000", ShareCacheHelper.getCacheTelephone(app));
        assertEquals(EnvironmentType.DEVELOPER, ShareCacheHelper.getEnvironment(app));
        assertFalse(ShareCacheHelper.isFirstStartApp(app));
        assertEquals("5", ShareCacheHelper.getDictsCode(app));
        assertEquals("5", ShareCacheHelper.getCityCode(app));
        assertEquals("400-000", ShareCacheHelper.getContactPhone(app));
        assertEquals("草稿", ShareCacheHelper.getQuestionDraft(app, "7").getTitle());
        // The download state is keyed by the file's URL and stays set.
        assertTrue(ShareCacheHelper.fileHasFinishDownload(app, "http://host/a.pdf"));
    }
}
