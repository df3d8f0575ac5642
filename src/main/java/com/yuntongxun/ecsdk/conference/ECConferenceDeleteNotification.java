/*
 * Carries a conference-deletion notice: start time, state code, name and the reason enum, on top
 * of the base notification fields, with Parcel support.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECConferenceEnums;

/**
 * Conference deletion notice.
 */
public class ECConferenceDeleteNotification extends ECConferenceNotification {

	/**
	 * 会议开始时间，格式：YYYY-DD-MM hh:mm
	 */
	private String startTime;

	/**
	 * 0：普通会议（点对点以及多人通话，程序自定义发起） 2：预约会议（预约会议产生的会议，统一使用2），其他的类型请您一定目前不支持
	 */
	private int state;

	/**
	 * 会议名称,长度小于1024个字节
	 */
	private String confName;

	/**
	 * 会议删除原因
	 */
	private ECConferenceEnums.ECConferenceDeleteNotificationType action;
	
	
	public ECConferenceEnums.ECConferenceDeleteNotificationType getAction() {
		return action;
	}

	public void setAction(ECConferenceEnums.ECConferenceDeleteNotificationType action) {
		this.action = action;
	}

	/**
	 * @return  startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return  state
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return  confName
	 */
	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	public ECConferenceDeleteNotification() {
	}

	/**
	 * Reads the base fields first through super, then startTime, state, confName and the action
	 * ordinal, matching writeToParcel. An action of -1 restores null; any other value indexes
	 * ECConferenceDeleteNotificationType.values().
	 */
	protected ECConferenceDeleteNotification(Parcel in) {
		super(in);
		this.startTime = in.readString();
		this.state = in.readInt();
		this.confName = in.readString();
		int tmpAction = in.readInt();
		this.action = tmpAction == -1 ? null : ECConferenceEnums.ECConferenceDeleteNotificationType.values()[tmpAction];
	}

	/**
	 * Gives Android a factory that rebuilds this subclass, rather than the base type, from the
	 * parcel.
	 */
	public static final Parcelable.Creator<ECConferenceDeleteNotification> CREATOR = new Parcelable.Creator<ECConferenceDeleteNotification>() {
		@Override
		public ECConferenceDeleteNotification createFromParcel(Parcel source) {
			return new ECConferenceDeleteNotification(source);
		}

		@Override
		public ECConferenceDeleteNotification[] newArray(int size) {
			return new ECConferenceDeleteNotification[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Keeps the base-first order that the Parcel constructor reads. A null action is written as
	 * -1, so it comes back as null after the round trip instead of failing on ordinal().
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.startTime);
		dest.writeInt(this.state);
		dest.writeString(this.confName);
		dest.writeInt(this.action == null ? -1 : this.action.ordinal());
	}
}
