/*
 * Base class for conference notifications: it holds the notification type, conference id and send
 * time. Each subclass constructor and writeToParcel calls super first, so these fields come ahead
 * of every subclass's own fields in the parcel.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECConferenceEnums;

/**
 * 会议通知基类.
 * 
 */
public class ECConferenceNotification implements Parcelable {

	public ECConferenceEnums.ECConferenceNotificationType type;

	/**
	 * 会议Id(例如：1102000575313024050708000000316)
	 */
	public String conferenceId;
	/**
	 * 通知时间
	 */
	public String sendTime;

	public ECConferenceNotification() {
	}

	/**
	 * The field order must match writeToParcel.
	 */
	protected ECConferenceNotification(Parcel in) {
		this.conferenceId = in.readString();
		this.sendTime = in.readString();
		int tmpType = in.readInt();
		this.type = tmpType == -1 ? null : ECConferenceEnums.ECConferenceNotificationType.values()[tmpType];
	}

	/**
	 * Rebuilds only the base fields, so a parcel written by a subclass has to be read with that
	 * subclass's CREATOR.
	 */
	public static final Parcelable.Creator<ECConferenceNotification> CREATOR = new Parcelable.Creator<ECConferenceNotification>() {
		@Override
		public ECConferenceNotification createFromParcel(Parcel source) {
			return new ECConferenceNotification(source);
		}

		@Override
		public ECConferenceNotification[] newArray(int size) {
			return new ECConferenceNotification[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.conferenceId);
		dest.writeString(this.sendTime);
		// A null type is stored as -1, which the constructor turns back into null; any other value
		// is the enum's ordinal.
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
	}
}
