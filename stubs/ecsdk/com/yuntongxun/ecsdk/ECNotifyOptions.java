/* Stand-in for the IM SDK's notification options (see README, stubs/ecsdk): used for the notifications
   the relay shows when a message is handed to ECNotifyReceiver instead of a live listener. */
package com.yuntongxun.ecsdk;

import java.util.Calendar;

public class ECNotifyOptions {

    boolean newMsgNotify = true;
    int icon;
    boolean shake;
    boolean sound;
    private boolean silenceEnable;
    private int silenceStart;
    private int silenceEnd;

    public void setNewMsgNotify(boolean newMsgNotify) {
        this.newMsgNotify = newMsgNotify;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSilenceEnable(boolean silenceEnable) {
        this.silenceEnable = silenceEnable;
    }

    /** The quiet period in hours and minutes; it may wrap past midnight, as 23:00-08:00 does. */
    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        silenceStart = startHour * 60 + startMinute;
        silenceEnd = endHour * 60 + endMinute;
    }

    public void enableShake(boolean shake) {
        this.shake = shake;
    }

    public void enableSound(boolean sound) {
        this.sound = sound;
    }

    boolean inSilence() {
        if (!silenceEnable) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return silenceStart <= silenceEnd ? minute >= silenceStart && minute < silenceEnd
                : minute >= silenceStart || minute < silenceEnd;
    }
}
