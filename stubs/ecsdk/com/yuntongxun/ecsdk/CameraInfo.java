/* Stand-in for the IM SDK's camera description, a Parcelable of the VoIP service interface (see README, stubs/ecsdk);
   needed by the bundled SDK files only, so it carries no fields. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public class CameraInfo extends Aserialize {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo();
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
}
