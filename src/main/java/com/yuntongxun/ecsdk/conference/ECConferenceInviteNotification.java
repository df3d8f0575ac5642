/*
 * Holds the details of a conference invitation and parcels them after the base notification
 * fields. These cover the inviter and creator account objects, conference id, name, password, app
 * data, invite time, media type, state, start time and the creator and inviter names. Most fields
 * are public and also have getters and setters. inviter and creator are private and can be reached
 * only through accessors, while creatorName, inviterName and callImmediately have no accessors
 * here. The write and read sides list sixteen subclass fields in the same sequence.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECAccountInfo;

/**
 * 视频会议接口被邀请人信息.
 *
 */
public class ECConferenceInviteNotification extends ECConferenceNotification {

	/**
	 * 邀请人信息
	 */
	private ECAccountInfo inviter;
	/**
	 * 创建者信息
	 */
	private ECAccountInfo creator;
	/**
	 * Hides the base class's public conferenceId. This field and the inherited one are separate
	 * values, and both go into the parcel. Code that reads through an ECConferenceNotification
	 * reference sees the inherited field, not this one.
	 */
	public String conferenceId;
	/**
	 * 会议名称
	 */
	public String confName;
	/**
	 * 会议密码(公网会议为空) 海外会议不支持
	 */
	public String password;
	/**
	 * 预约会议临时数据,App对该数据处理 长度小于250字节
	 */
	public String appData;
	/**
	 * 会议邀请时间
	 */
	public long inviteTime;
	/**
	 * 现网私有会议填2（私有云为0） 0：音频 1：视频 2：私有 国内会议不支持
	 */
	public int mediaType;

	/**
	 * 会议状态。0-普通会议（正常） 1- 还在开始时间之前 2-会议已经开始，但是当前人数超过了最大容纳人数，加入不进去。 3-会议已被删除，加入不进去。 4-预约会议数已达上限
	 * 新增场景：邀请入会时，查询的会议状态不为0， 直接调用SDK返回最终状态状态，即是结果
	 * 离线时推送的会议状态有0/3/其他
	 */
	public int state;

	/**
	 * 会议开始时间
	 */
	public String startTime;

	/**
	 * 是否为预约会议 0:预约会议，1即时会议
	 */
	public int reserveEnable;

	/**
	 * creator name
	 */
	public String creatorName;
	/**
	 * 0:sip 1：uri 2：uid sipAccount->0 accountType->1 accountId->2
	 */

	public int creatorIdType;

	/**
	 * 邀请人名称
	 */
	public String inviterName;
	/**
	 * 0: 语音 1：视频
	 */

	public int callImmediately;
	/**
	 * mConfId
	 */
	public String creatorId;

	public ECConferenceInviteNotification() {
	}

	/**
	 * Order must match writeToParcel. creatorIdType and callImmediately are parcelled last.
	 */
	protected ECConferenceInviteNotification(Parcel in) {
		// Reads the two account objects with ECAccountInfo's class loader so the parcel can locate
		// that class when unmarshalling. A null written on the other side comes back as null.
		super(in);
		this.inviter = in.readParcelable(ECAccountInfo.class.getClassLoader());
		this.creator = in.readParcelable(ECAccountInfo.class.getClassLoader());
		this.conferenceId = in.readString();
		this.confName = in.readString();
		this.password = in.readString();
		this.appData = in.readString();
		this.inviteTime = in.readLong();
		this.mediaType = in.readInt();
		this.state = in.readInt();
		this.startTime = in.readString();
		this.reserveEnable = in.readInt();
		this.creatorName = in.readString();
		this.inviterName = in.readString();
		this.creatorId = in.readString();
		this.creatorIdType = in.readInt();
		this.callImmediately = in.readInt();
	}

	/**
	 * Lets Android rebuild this subclass, with all of its fields, from a parcel.
	 */
	public static final Parcelable.Creator<ECConferenceInviteNotification> CREATOR = new Parcelable.Creator<ECConferenceInviteNotification>() {
		@Override
		public ECConferenceInviteNotification createFromParcel(Parcel source) {
			return new ECConferenceInviteNotification(source);
		}

		@Override
		public ECConferenceInviteNotification[] newArray(int size) {
			return new ECConferenceInviteNotification[size];
		}
	};

	/**
	 * @return inviter
	 */
	public ECAccountInfo getInviter() {
		return inviter;
	}

	public void setInviter(ECAccountInfo inviter) {
		this.inviter = inviter;
	}

	/**
	 * @return creator
	 */
	public ECAccountInfo getCreator() {
		return creator;
	}

	public void setCreator(ECAccountInfo creator) {
		this.creator = creator;
	}

	/**
	 * @return conferenceId
	 */
	public String getConferenceId() {
		return conferenceId;
	}

	public void setConferenceId(String conferenceId) {
		this.conferenceId = conferenceId;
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
	 * @return password
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return appData
	 */
	public String getAppData() {
		return appData;
	}

	public void setAppData(String appData) {
		this.appData = appData;
	}

	/**
	 * @return inviteTime
	 */
	public long getInviteTime() {
		return inviteTime;
	}

	public void setInviteTime(long inviteTime) {
		this.inviteTime = inviteTime;
	}

	/**
	 * @return mediaType
	 */
	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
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
	 * @return  startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	public int getReserveEnable() {
		return reserveEnable;
	}

	public void setReserveEnable(int reserveEnable) {
		this.reserveEnable = reserveEnable;
	}

	public int getCreatorIdType() {
		return creatorIdType;
	}

	public void setCreatorIdType(int creatorIdType) {
		this.creatorIdType = creatorIdType;
	}

	/**
	 * @return get mConfId
	 */
	public String getInvitationId() {
		return creatorId;
	}

	public void setInvitationId(String invitationId) {
		this.creatorId = invitationId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the base fields through super first, then the two account objects, passing the
	 * caller's flags down to their own writeToParcel. The scalar fields follow in the order the
	 * constructor reads them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.inviter, flags);
		dest.writeParcelable(this.creator, flags);
		dest.writeString(this.conferenceId);
		dest.writeString(this.confName);
		dest.writeString(this.password);
		dest.writeString(this.appData);
		dest.writeLong(this.inviteTime);
		dest.writeInt(this.mediaType);
		dest.writeInt(this.state);
		dest.writeString(this.startTime);
		dest.writeInt(this.reserveEnable);
		dest.writeString(this.creatorName);
		dest.writeString(this.inviterName);
		dest.writeString(this.creatorId);
		dest.writeInt(this.creatorIdType);
		dest.writeInt(this.callImmediately);
	}
}
