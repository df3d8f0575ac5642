/* Stand-in for the IM SDK's conference member (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public class ECConferenceMemberInfo extends Aserialize {

    private ECAccountInfo member;

    public ECAccountInfo getMember() {
        return member;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(member, flags);
    }

    public static final Creator<ECConferenceMemberInfo> CREATOR = new Creator<ECConferenceMemberInfo>() {
        @Override
        public ECConferenceMemberInfo createFromParcel(Parcel in) {
            ECConferenceMemberInfo info = new ECConferenceMemberInfo();
            info.member = in.readParcelable(ECAccountInfo.class.getClassLoader());
            return info;
        }

        @Override
        public ECConferenceMemberInfo[] newArray(int size) {
            return new ECConferenceMemberInfo[size];
        }
    };
}
