package com.melvelio.monkey.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.melvelio.commonlibrary.utils.SharedpreferencesUtil;
import com.melvelio.monkey.http.EnvironmentType;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.question.QuestionDraftBean;

/**
 * The session and settings kept in preferences. cleaCache ends the session (token, user, shop,
 * IM lists) and keeps what belongs to the device: environment, first-start and update flags, the
 * last phone number (offered again on the login screen), dictionary versions, the service phone,
 * question drafts (kept per user) and finished downloads.
 */
public class ShareCacheHelper {
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String USER_INFO = "user_info";
    private static final String NICK_NAME = "nick_name";
    private static final String TELEPHONE = "telephone";
    private static final String SHOP_ID = "shop_id";
    private static final String DISTURB_LIST = "disturb_list";
    private static final String BLACK_LIST = "black_list";
    private static final String BLACK_LISTED = "black_listed";
    private static final String CONTACT_PHONE = "contact_phone";
    private static final String CITY_CODE = "city_code";
    private static final String DICTS_CODE = "dicts_code";
    private static final String ENVIRONMENT = "environment";
    private static final String FIRST_START = "first_start";
    private static final String SHOW_QUESTION_BADGE = "show_question_badge";
    private static final String HIDE_UPDATE_VERSION = "hide_update_version";
    private static final String QUESTION_DRAFT = "question_draft_";
    private static final String FILE_DOWNLOADED = "file_downloaded_";

    private static SharedpreferencesUtil sp() {
        return SharedpreferencesUtil.getInstance();
    }

    private static String getString(Context context, String key) {
        return sp().getStringCache(context, key);
    }

    private static void putString(Context context, String key, String value) {
        sp().saveStringCache(context, value == null ? "" : value, key);
    }

    /**
     * Logs out: clears the session, keeps the device settings (see the class comment).
     */
    public static void cleaCache(Context context) {
        for (String key : new String[]{TOKEN, USER_ID, USER_INFO, NICK_NAME, SHOP_ID, DISTURB_LIST, BLACK_LIST, BLACK_LISTED}) {
            putString(context, key, "");
        }
    }

    public static boolean isLogin(Context context) {
        return getString(context, TOKEN).length() > 0;
    }

    public static void saveToken(Context context, String token) {
        putString(context, TOKEN, token);
    }

    public static String getCacheToken(Context context) {
        return getString(context, TOKEN);
    }

    public static void saveUserId(Context context, String userId) {
        putString(context, USER_ID, userId);
    }

    public static String getUserId(Context context) {
        return getString(context, USER_ID);
    }

    /**
     * Keeps the user's profile as loaded; a nickname it holds becomes the cached nickname too.
     */
    public static void saveUserInfo(Context context, UserInfoBean userInfo) {
        putString(context, USER_INFO, userInfo == null ? "" : JSON.toJSONString(userInfo));
        if (userInfo != null && userInfo.getNickName() != null && userInfo.getNickName().length() > 0) {
            saveNickName(context, userInfo.getNickName());
        }
    }

    /**
     * The user's profile as last loaded, or null before one was loaded in this session.
     */
    public static UserInfoBean getUserInfo(Context context) {
        String json = getString(context, USER_INFO);
        return json.length() == 0 ? null : JSON.parseObject(json, UserInfoBean.class);
    }

    public static void saveNickName(Context context, String nickName) {
        putString(context, NICK_NAME, nickName);
    }

    public static String getCacheNick(Context context) {
        return getString(context, NICK_NAME);
    }

    public static void saveTelephone(Context context, String telephone) {
        putString(context, TELEPHONE, telephone);
    }

    public static String getCacheTelephone(Context context) {
        return getString(context, TELEPHONE);
    }

    public static void saveShopId(Context context, String shopId) {
        putString(context, SHOP_ID, shopId);
    }

    public static String getShopId(Context context) {
        return getString(context, SHOP_ID);
    }

    /**
     * The IM do-not-disturb list as a JSON array of user ids.
     */
    public static void saveDisturbList(Context context, String disturbList) {
        putString(context, DISTURB_LIST, disturbList);
    }

    /**
     * The saved do-not-disturb list, "[]" when none is saved.
     */
    public static String getDisturbList(Context context) {
        String list = getString(context, DISTURB_LIST);
        return list.length() == 0 ? "[]" : list;
    }

    /**
     * Ids the user has blocked.
     */
    public static void saveBlackbList(Context context, String ids) {
        putString(context, BLACK_LIST, ids);
    }

    /**
     * Ids that have blocked the user.
     */
    public static void saveBlackbListed(Context context, String ids) {
        putString(context, BLACK_LISTED, ids);
    }

    public static void saveContactPhone(Context context, String phone) {
        putString(context, CONTACT_PHONE, phone);
    }

    public static String getContactPhone(Context context) {
        return getString(context, CONTACT_PHONE);
    }

    /**
     * Version of the city dictionary stored locally; "" makes the next sync load it all.
     */
    public static void saveCityCode(Context context, String version) {
        putString(context, CITY_CODE, version);
    }

    public static String getCityCode(Context context) {
        return getString(context, CITY_CODE);
    }

    public static void saveDictsCode(Context context, String version) {
        putString(context, DICTS_CODE, version);
    }

    public static String getDictsCode(Context context) {
        return getString(context, DICTS_CODE);
    }

    /**
     * One of EnvironmentType's values.
     */
    public static void saveEnvironment(Context context, int environment) {
        sp().saveIntegerCache(context, environment, ENVIRONMENT);
    }

    /**
     * The saved environment, RELEASE when none was chosen.
     */
    public static int getEnvironment(Context context) {
        return sp().getIntCache(context, ENVIRONMENT, EnvironmentType.RELEASE);
    }

    public static boolean isFirstStartApp(Context context) {
        return sp().getBooleanCache(context, FIRST_START, true);
    }

    public static void saveFirstStartApp(Context context, boolean firstStart) {
        sp().saveBooleanCache(context, firstStart, FIRST_START);
    }

    /**
     * Whether the Q&A badge on the main screen's message tab shows; it shows unless turned off.
     */
    public static boolean getShowQuestionBadge(Context context) {
        return sp().getBooleanCache(context, SHOW_QUESTION_BADGE, true);
    }

    /**
     * Remembers that the user closed the update offer for this version.
     */
    public static void hideUpdate(Context context, String version) {
        putString(context, HIDE_UPDATE_VERSION, version);
    }

    public static boolean isHideUpdate(Context context, String version) {
        return version != null && version.equals(getString(context, HIDE_UPDATE_VERSION));
    }

    /**
     * Stores the user's question draft (JSON of QuestionDraftBean); "" removes it.
     */
    public static void saveQuestionDraft(Context context, String draftJson, String userId) {
        putString(context, QUESTION_DRAFT + userId, draftJson);
    }

    /**
     * The user's question draft, or null when there is none.
     */
    public static QuestionDraftBean getQuestionDraft(Context context, String userId) {
        String json = getString(context, QUESTION_DRAFT + userId);
        return json.length() == 0 ? null : JSON.parseObject(json, QuestionDraftBean.class);
    }

    public static void setFileDownloadState(Context context, String fileUrl, boolean finished) {
        sp().saveBooleanCache(context, finished, FILE_DOWNLOADED + fileUrl);
    }

    /**
     * Whether the file of this URL was downloaded to the end.
     */
    public static boolean fileHasFinishDownload(Context context, String fileUrl) {
        return sp().getBooleanCache(context, FILE_DOWNLOADED + fileUrl, false);
    }
}
