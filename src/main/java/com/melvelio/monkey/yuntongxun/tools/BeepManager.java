/*
 * Plays the default notification sound and vibrates for 200 ms for a new message, each behind its
 * own MsgConfig switch. When the silence-time switch is on, nothing happens from 23:00 to 07:59.
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.melvelio.monkey.App;
import com.melvelio.monkey.common.MsgConfig;

import java.util.Calendar;

/**
 * 新消息提示音和震动，按消息设置（MsgConfig）的声音、震动开关和免打扰时段（23:00-08:00）
 */
public class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Context context;

    public BeepManager(Context context) {
        // The application context is kept rather than an activity; a null context falls back to
        // App's instance.
        this.context = context == null ? App.getInstance() : context.getApplicationContext();
    }

    public void playBeepSoundAndVibrate() {
        MsgConfig config = MsgConfig.getInstance(context);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // For example, hours 23 and 7 return here and hour 8 goes on; the check uses the device's
        // local time.
        if (config.getSilenceTime() && (hour >= 23 || hour < 8)) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The sound stays off while the phone is set to silent or vibrate.
        if (config.getSoundSwitch() && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // getRingtone can return null when the default sound can't be resolved.
            if (ringtone != null) {
                ringtone.play();
            }
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (config.getVibrateSwitch() && vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
