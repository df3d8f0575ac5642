/* Stand-in for the IM SDK's message body base (see README, stubs/ecsdk); concrete so that stored
   message JSON can be read back into it. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMessageBody implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
