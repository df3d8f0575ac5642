/*
 * Stores four on/off notification settings in a private SharedPreferences file through one shared
 * instance. getInstance creates the instance on first use. Each getter reads a key with a fixed
 * default: vibrate, sound and the main switch default to on, and silence defaults to off. Each
 * setter writes with apply(), so a following read in the process sees the new value while the disk
 * write finishes in the background.
 */
package com.melvelio.monkey.common;

import android.content.Context;
import android.content.SharedPreferences;

public class MsgConfig {
    public static final String NAME = "msgsetting";
    public static final String KEY_VIBRATE = "vibrate";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_SWITCH = "switch";
    public static final String KEY_SILENCE = "silence";
    /**
     * Static, so it is set only by the first construction and every later call uses the same file
     * handle.
     */
    private static SharedPreferences preferences;
    private static MsgConfig instance;

    private Context mContext;

    private MsgConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(
                NAME, Context.MODE_PRIVATE);
        // The application context of the first call is held for the life of the singleton.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling first at once cannot create two instances. The
     * context is used only on the first call and ignored afterwards.
     */
    public static synchronized MsgConfig getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new MsgConfig(context);
        }
        return instance;
    }

    /**
     * 获得震动开关设置
     */
    public boolean getVibrateSwitch() {
        return preferences.getBoolean(KEY_VIBRATE, true);
    }

    /**
     * 设置震动开关
     */
    public void setVibrateSwitch(boolean isChecked) {
        preferences.edit().putBoolean(KEY_VIBRATE, isChecked).apply();
    }

    /**
     * 获得声音开关设置
     */
    public boolean getSoundSwitch() {
        return preferences.getBoolean(KEY_SOUND, true);
    }

    /**
     * 设置声音开关
     */
    public void setSoundSwitch(boolean isChecked) {
        preferences.edit().putBoolean(KEY_SOUND, isChecked).apply();
    }

    /**
     * 获得消息开关设置
     */
    public boolean getSwitch() {
        return preferences.getBoolean(KEY_SWITCH, true);
    }

    /**
     * 设置消息开关
     */
    public void setSwitch(boolean isChecked) {
        preferences.edit().putBoolean(KEY_SWITCH, isChecked).apply();
    }

    /**
     * 获得免打扰时间设置
     */
    public boolean getSilenceTime() {
        // Despite the name, this stores only a boolean flag, off by default, and holds no time
        // range.
        return preferences.getBoolean(KEY_SILENCE, false);
    }

    /**
     * 设置消息免打扰时间
     */
    public void setSilenceTime(boolean isChecked) {
        preferences.edit().putBoolean(KEY_SILENCE, isChecked).apply();
    }


}
