/*
 * Announces a change to a conference and parcels it after the base notification fields. It carries
 * the operating member, new name, app data, action code, new start time and topic. It also holds
 * live-streaming values for start time and board info, plus a state code.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECAccountInfo;

/**
 * Update notice.
 */
public class ECConferenceUpdateNotification extends ECConferenceNotification {
	/**
	 * 操作者信息
	 */
	public ECAccountInfo member;
	/**
	 * 会议名称,长度小于1024个字节
	 */
	public String confName;
	public String appData;
	/*
	 *  17.修改,18.删除
	 */
	public int action;

	/**
	 * 新修改的会议的开始时间
	 */
	public String startTime;

	/**
	 * 修改的会议topic
	 */
	public String confTopic;

	public String getConfTopic() {
		return confTopic;
	}

	public void setConfTopic(String confTopic) {
		this.confTopic = confTopic;
	}

	/**
	 * @return 直播专用
	 */
	public String getLiveStartTime() {
		return liveStartTime;
	}

	/**
	 * 直播专用
	 */
	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
	}

	/**
	 * 		 直播使用，因为直播没有startTime。存这个值。
	 */
	private String liveStartTime;

	/**
	 * 		 直播专用
	 */
	private String wbInfo;
	public int state;

	public String getWbInfo() {
		return wbInfo;
	}

	public void setWbInfo(String wbInfo) {
		this.wbInfo = wbInfo;
	}

	public int getState () {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public ECConferenceUpdateNotification() {
	}

	/**
	 * @return action
	 */
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * @return confName
	 */
	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	/**
	 * The order must mirror writeToParcel: member, name, appData, action, startTime, confTopic,
	 * liveStartTime, wbInfo, then state.
	 */
	protected ECConferenceUpdateNotification(Parcel in) {
		// The base fields lead the parcel, so super has to read before anything else.
		super(in);
		// Uses ECAccountInfo's class loader so the account class can be found when unmarshalling;
		// a null member comes back as null.
		this.member = in.readParcelable(ECAccountInfo.class.getClassLoader());
		this.confName = in.readString();
		this.appData = in.readString();
		this.action = in.readInt();
		this.startTime = in.readString();
		this.confTopic = in.readString();
		this.liveStartTime = in.readString();
		this.wbInfo = in.readString();
		this.state = in.readInt();
	}

	/**
	 * Creator resolves without the Parcelable prefix because the nested interface is inherited
	 * through the base class, which implements Parcelable.
	 */
	public static final Creator<ECConferenceUpdateNotification> CREATOR = new Creator<ECConferenceUpdateNotification>() {
		@Override
		public ECConferenceUpdateNotification createFromParcel(Parcel source) {
			return new ECConferenceUpdateNotification(source);
		}

		@Override
		public ECConferenceUpdateNotification[] newArray(int size) {
			return new ECConferenceUpdateNotification[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the base fields through super before this class's fields, in the order the
	 * constructor reads them. member is written with the caller's flags.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.member, flags);
		dest.writeString(this.confName);
		dest.writeString(this.appData);
		dest.writeInt(this.action);
		dest.writeString(this.startTime);
		dest.writeString(this.confTopic);
		dest.writeString(this.liveStartTime);
		dest.writeString(this.wbInfo);
		dest.writeInt(this.state);
	}
}
