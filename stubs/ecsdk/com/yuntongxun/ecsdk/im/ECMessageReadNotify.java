/* Stand-in for the IM SDK's read receipt (see README, stubs/ecsdk): the sender of the receipt is the
   account that read the message. */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

public class ECMessageReadNotify extends ECMessageNotify {

    private final String sender;

    public ECMessageReadNotify(String msgId, String sender) {
        super(msgId, NotifyType.READ);
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMsgId());
        dest.writeString(sender);
    }

    public static final Creator<ECMessageReadNotify> CREATOR = new Creator<ECMessageReadNotify>() {
        @Override
        public ECMessageReadNotify createFromParcel(Parcel in) {
            return new ECMessageReadNotify(in.readString(), in.readString());
        }

        @Override
        public ECMessageReadNotify[] newArray(int size) {
            return new ECMessageReadNotify[size];
        }
    };
}
