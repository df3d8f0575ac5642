/* Stand-in for the IM SDK's image body (see README, stubs/ecsdk). */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

public class ECImageMessageBody extends ECFileMessageBody {

    public ECImageMessageBody() {
    }

    private ECImageMessageBody(Parcel in) {
        super(in);
    }

    public static final Creator<ECImageMessageBody> CREATOR = new Creator<ECImageMessageBody>() {
        @Override
        public ECImageMessageBody createFromParcel(Parcel in) {
            return new ECImageMessageBody(in);
        }

        @Override
        public ECImageMessageBody[] newArray(int size) {
            return new ECImageMessageBody[size];
        }
    };
}
