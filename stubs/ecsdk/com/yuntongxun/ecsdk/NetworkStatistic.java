/* Stand-in for the IM SDK's network statistics, a Parcelable of the VoIP service interface (see README, stubs/ecsdk);
   needed by the bundled SDK files only, so it carries no fields. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public class NetworkStatistic extends Aserialize {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<NetworkStatistic> CREATOR = new Creator<NetworkStatistic>() {
        @Override
        public NetworkStatistic createFromParcel(Parcel in) {
            return new NetworkStatistic();
        }

        @Override
        public NetworkStatistic[] newArray(int size) {
            return new NetworkStatistic[size];
        }
    };
}
