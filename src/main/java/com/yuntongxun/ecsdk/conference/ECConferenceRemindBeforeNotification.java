/*
 * Carries a reminder sent ahead of a scheduled conference and parcels it after the base
 * notification fields. It holds the name, lead time in minutes, app data, duration, start time and
 * creator details. The creator appears twice: as the private ECAccountInfo in creatorInfo and as
 * the public creator id string. getCreator and setCreator reach only the account object, while
 * creator, creatorName and creatorIdType are public fields without accessors.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECAccountInfo;

public class ECConferenceRemindBeforeNotification extends ECConferenceNotification {

	/**
	 * 会议名称,长度小于1024个字节
	 */
	private String confName;
	
	/**
	 * 会议开始前提前时间，单位（分钟）
	 */
	private int remineBeforeStart;

	/**
	 * 预约会议临时数据
	 */
	private String appData;

	/**
	 * 会议时长，单位（秒）
	 */
	private String duration;

	/**
	 * 会议开始时间，格式：YYYY-DD-MM hh:mm
	 */
	private String startTime;

	/**
	 * 发起者信息
	 */
	private ECAccountInfo creatorInfo;

	/**
	 * 创建者 ID(sip号)(格式 sip: xxxxx@10.61.1.1:8910)
	 */
	public String creator;

	/**
	 * creator name
	 */
	public String creatorName;

	/**
	 * 0:sip 1：uri 2：uid sipAccount->0 accountType->1 accountId->2
	 */

	public int creatorIdType;

	/**
	 * @return  confName
	 */
	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	/**
	 * @return  remineBeforeStart
	 */
	public int getRemineBeforeStart() {
		return remineBeforeStart;
	}

	public void setRemineBeforeStart(int remineBeforeStart) {
		this.remineBeforeStart = remineBeforeStart;
	}

	/**
	 * @return  appData
	 */
	public String getAppData() {
		return appData;
	}

	public void setAppData(String appData) {
		this.appData = appData;
	}

	/**
	 * @return  duration
	 */
	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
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
	 * @return creatorInfo
	 */
	public ECAccountInfo getCreator() {
		return creatorInfo;
	}

	public void setCreator(ECAccountInfo creatorInfo) {
		this.creatorInfo = creatorInfo;
	}

	public ECConferenceRemindBeforeNotification() {
	}

	/**
	 * After the base fields, reads the same nine fields that writeToParcel writes, in the same
	 * order. creatorInfo is loaded with ECAccountInfo's class loader so the account class can be
	 * found.
	 */
	protected ECConferenceRemindBeforeNotification(Parcel in) {
		super(in);
		this.confName = in.readString();
		this.remineBeforeStart = in.readInt();
		this.appData = in.readString();
		this.duration = in.readString();
		this.startTime = in.readString();
		this.creatorInfo = in.readParcelable(ECAccountInfo.class.getClassLoader());
		this.creator = in.readString();
		this.creatorName = in.readString();
		this.creatorIdType = in.readInt();
	}
	
	public static final Parcelable.Creator<ECConferenceRemindBeforeNotification> CREATOR = new Parcelable.Creator<ECConferenceRemindBeforeNotification>() {
		@Override
		public ECConferenceRemindBeforeNotification createFromParcel(Parcel source) {
			return new ECConferenceRemindBeforeNotification(source);
		}

		@Override
		public ECConferenceRemindBeforeNotification[] newArray(int size) {
			return new ECConferenceRemindBeforeNotification[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Any new field has to be appended here and read at the same point in the constructor.
	 * Otherwise every later read lands on the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.confName);
		dest.writeInt(this.remineBeforeStart);
		dest.writeString(this.appData);
		dest.writeString(this.duration);
		dest.writeString(this.startTime);
		dest.writeParcelable(this.creatorInfo, flags);
		dest.writeString(this.creator);
		dest.writeString(this.creatorName);
		dest.writeInt(this.creatorIdType);
	}
}
