/* Stand-in for the IM SDK's notice about an earlier message (see README, stubs/ecsdk). */
package com.yuntongxun.ecsdk.im;

import android.os.Parcelable;

public abstract class ECMessageNotify implements Parcelable {

    public enum NotifyType {DELETE, READ}

    private final String msgId;
    private final NotifyType notifyType;

    ECMessageNotify(String msgId, NotifyType notifyType) {
        this.msgId = msgId;
        this.notifyType = notifyType;
    }

    public String getMsgId() {
        return msgId;
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
