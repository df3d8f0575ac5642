/*
 * Describes a media-control action in a conference and parcels it after the base notification
 * fields. It records the action, the operator as both an account object and a sip-style id string,
 * the operator's id type and an all-members flag.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECAccountInfo;
import com.yuntongxun.ecsdk.ECConferenceEnums;

/**
 * 会议媒体控制通知.
 * 
 */
public class ECConferenceMediaControlNotification extends ECConferenceNotification {

	/**
	 * 控制动作
	 */
	public ECConferenceEnums.ECControlMediaAction action;
	/**
	 * 操作者信息
	 */
	private ECAccountInfo operatorInfo;
	/**
	 * 用户ID(sip号)(例如:sip: xxxxx@10.61.61.61:8080)
	 */
	public String operator;
	/**
	 * 是否是操作全部成员 0：否 1：是
	 */
	private int allMember;

	/**
	 * The parcel writes operatorIdType and allMember.
	 */
	public int operatorIdType;
	/**
	 * 是否操作全部成员
	 * 
	 * @return 0否 1是
	 */
	public int getAllMember() {
		return allMember;
	}

	public void setAllMember(int allMember) {
		this.allMember = allMember;
	}

	/**
	 * 获取控制动作人的信息
	 * 
	 * @return ECAccountInfo
	 */
	public ECAccountInfo getOperator() {
		return operatorInfo;
	}

	/**
	 * 设置控制动作人信息
	 * @param operator
	 */
	public void setOperator(ECAccountInfo operator) {
		this.operatorInfo = operator;
	}

	public ECConferenceMediaControlNotification() {
	}

	/**
	 * valueOf turns the stored name back into the enum and throws IllegalArgumentException for a
	 * name it does not know.
	 */
	protected ECConferenceMediaControlNotification(Parcel in) {
		super(in);
		this.action = ECConferenceEnums.ECControlMediaAction.valueOf(in.readString());
		this.operatorInfo = in.readParcelable(ECAccountInfo.class.getClassLoader());
		this.operator = in.readString();
		this.operatorIdType = in.readInt();
		this.allMember = in.readInt();
	}

	public static final Parcelable.Creator<ECConferenceMediaControlNotification> CREATOR = new Parcelable.Creator<ECConferenceMediaControlNotification>() {
		@Override
		public ECConferenceMediaControlNotification createFromParcel(Parcel source) {
			return new ECConferenceMediaControlNotification(source);
		}

		@Override
		public ECConferenceMediaControlNotification[] newArray(int size) {
			return new ECConferenceMediaControlNotification[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The action goes out by name. A null action is written as
		// ECControlMediaAction_OpenListen, so after a round trip it reads back as that value
		// rather than as null.
		dest.writeString((this.action != null ? this.action : ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenListen).name());
		dest.writeParcelable(this.operatorInfo, flags);
		dest.writeString(this.operator);
		dest.writeInt(this.operatorIdType);
		dest.writeInt(this.allMember);
	}
}
