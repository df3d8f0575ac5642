/* Stand-in for the IM SDK's text body (see README, stubs/ecsdk). */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECTextMessageBody extends ECMessageBody {

    private final String message;

    public ECTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Creator<ECTextMessageBody> CREATOR = new Creator<ECTextMessageBody>() {
        @Override
        public ECTextMessageBody createFromParcel(Parcel in) {
            return new ECTextMessageBody(in.readString());
        }

        @Override
        public ECTextMessageBody[] newArray(int size) {
            return new ECTextMessageBody[size];
        }
    };
}
