/* Stand-in for the IM SDK's conference account (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public class ECAccountInfo extends Aserialize {

    private String accountId;
    private String userName;
    private String phoneNumber;
    private int roleId;
    private ECDeviceType deviceType;
    private ECConferenceEnums.ECAccountType ecAccountType;
    private ECConferenceEnums.ECAccountVersion accountVersion;

    public String getAccountId() {
        return accountId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRoleId() {
        return roleId;
    }

    public ECDeviceType getDeviceType() {
        return deviceType;
    }

    public ECConferenceEnums.ECAccountType getEcAccountType() {
        return ecAccountType;
    }

    public ECConferenceEnums.ECAccountVersion getAccountVersion() {
        return accountVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(userName);
        dest.writeString(phoneNumber);
        dest.writeInt(roleId);
        dest.writeInt(deviceType == null ? -1 : deviceType.ordinal());
        dest.writeInt(ecAccountType == null ? -1 : ecAccountType.ordinal());
        dest.writeInt(accountVersion == null ? -1 : accountVersion.ordinal());
    }

    public static final Creator<ECAccountInfo> CREATOR = new Creator<ECAccountInfo>() {
        @Override
        public ECAccountInfo createFromParcel(Parcel in) {
            ECAccountInfo info = new ECAccountInfo();
            info.accountId = in.readString();
            info.userName = in.readString();
            info.phoneNumber = in.readString();
            info.roleId = in.readInt();
            int type = in.readInt();
            info.deviceType = type < 0 ? null : ECDeviceType.values()[type];
            type = in.readInt();
            info.ecAccountType = type < 0 ? null : ECConferenceEnums.ECAccountType.values()[type];
            type = in.readInt();
            info.accountVersion = type < 0 ? null : ECConferenceEnums.ECAccountVersion.values()[type];
            return info;
        }

        @Override
        public ECAccountInfo[] newArray(int size) {
            return new ECAccountInfo[size];
        }
    };
}
