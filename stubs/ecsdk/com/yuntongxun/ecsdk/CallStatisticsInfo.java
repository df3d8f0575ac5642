/* Stand-in for the IM SDK's call statistics, a Parcelable of the VoIP service interface (see README, stubs/ecsdk);
   needed by the bundled SDK files only, so it carries no fields. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public class CallStatisticsInfo extends Aserialize {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CallStatisticsInfo> CREATOR = new Creator<CallStatisticsInfo>() {
        @Override
        public CallStatisticsInfo createFromParcel(Parcel in) {
            return new CallStatisticsInfo();
        }

        @Override
        public CallStatisticsInfo[] newArray(int size) {
            return new CallStatisticsInfo[size];
        }
    };
}
