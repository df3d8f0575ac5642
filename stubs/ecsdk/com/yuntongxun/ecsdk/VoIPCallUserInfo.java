/* Stand-in for the IM SDK's VoIP caller info, a Parcelable of the VoIP service interface (see README, stubs/ecsdk);
   needed by the bundled SDK files only, so it carries no fields. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public class VoIPCallUserInfo extends Aserialize {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VoIPCallUserInfo> CREATOR = new Creator<VoIPCallUserInfo>() {
        @Override
        public VoIPCallUserInfo createFromParcel(Parcel in) {
            return new VoIPCallUserInfo();
        }

        @Override
        public VoIPCallUserInfo[] newArray(int size) {
            return new VoIPCallUserInfo[size];
        }
    };
}
