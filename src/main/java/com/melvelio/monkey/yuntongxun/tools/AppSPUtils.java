/*
 * Reads and writes app settings in the shared preferences file named by AppConfig.SP_FILE_NAME,
 * through SPUtils and the application instance. Values come back as strings, and the token flag
 * and user database name are read through getSpConfigValue with string defaults.
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.support.annotation.NonNull;

import com.melvelio.monkey.App;
import com.melvelio.monkey.common.ShareCacheHelper;

public class AppSPUtils {
    /**
     * 涉及SP key常量
     */
    public static final String SP_KEY_TOKEN_VALID = "token_valid";//TOKEN是否有效

    public static final String SP_KEY_USER_DB_NAME = "user_db_name";//当前用户id
    /**
     * 设置项key
     */
    public static final String SP_KEY_SETTING_SOUND = "setting_sound";//声音设置
    public static final String SP_KEY_SETTING_VIBRATE = "setting_vibrate";//震动设置
    public static final String SP_KEY_SETTING_SILENCE = "setting_silence";//静音时间段
    public static final String SP_KEY_SETTING_MSG_RECEIVE = "setting_msg_receive";//是否接收消息
    public static final String SP_KEY_SETTING_MSG_DETAIL = "setting_msg_detail";//消息是否显示详情

    /**
     * 获取SP中相应key的value
     * @param key       SP key
     * @param defVal    默认值
     * @return  key对应的value，或所取数据类型对应的默认值(String为空串）
     */
    public static Object getSpConfigValue(@NonNull String key, @NonNull Object defVal){

        if(StringUtils.isEmpty(key)) {
            return null;
        }
        // The stored value is converted with toString, so a boolean stored as true comes back as
        // the string true.
        return SPUtils.get(App.getInstance(), AppConfig.SP_FILE_NAME, key, defVal).toString();
    }

    /**
     * 存储value对应的SP key
     * @param key   存储key
     * @param value 存储值
     */
    public static void putSpConfigValue(String key, Object value){
        // A null value leaves any existing entry untouched.
        if(value == null){
            return;
        }

        if(SPUtils.contains(App.getInstance(), AppConfig.SP_FILE_NAME, key)){
            SPUtils.remove(App.getInstance(), AppConfig.SP_FILE_NAME, key);
        }
        SPUtils.put(App.getInstance(), AppConfig.SP_FILE_NAME, key, value);
    }

    /**
     * 获取登陆用户id
     */
    public static String getUserDbName(){
        // Returns an empty string when no name has been stored.
        Object uid = getSpConfigValue(SP_KEY_USER_DB_NAME, "");
        return uid.toString();
    }

    public static boolean isTokenValid(){
        Object tokenValidObj = getSpConfigValue(SP_KEY_TOKEN_VALID, "0");
        boolean tokenValid;
        // Only the exact string 0, which is also the default when the key is absent, counts as
        // invalid; any other stored value counts as valid.
        if(tokenValidObj.equals("0")){
            tokenValid = false;
        }else{
            tokenValid = true;
        }

        return tokenValid;
    }

    public static void clearAccountSpCofig(){
        ShareCacheHelper.cleaCache(App.getInstance());
    }

}
