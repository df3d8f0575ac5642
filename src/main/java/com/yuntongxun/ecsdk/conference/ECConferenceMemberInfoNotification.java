/*
 * Reports a change to a conference's member list, made up of a list of member records and the
 * action that caused the change. Both are parcelled after the base notification fields.
 */
package com.yuntongxun.ecsdk.conference;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.ECConferenceEnums;
import com.yuntongxun.ecsdk.ECConferenceMemberInfo;

import java.util.List;

public class ECConferenceMemberInfoNotification extends ECConferenceNotification {
	/**
	 * 
	 * 成员信息变更
	 */
	public List<ECConferenceMemberInfo> members;
	/**
	 * 成员列表变更动作 17. ECControlMediaAction_Join 加入成员 18.
	 * ECControlMediaAction_OffLine 成员离线 19. ECControlMediaAction_Online 成员上线
	 */
	public ECConferenceEnums.ECControlMediaAction action;

	public ECConferenceMemberInfoNotification() {
	}

	/**
	 * createTypedArrayList rebuilds each member with ECConferenceMemberInfo.CREATOR and returns
	 * null when a null list was written. The action is read by name, mirroring writeToParcel.
	 */
	protected ECConferenceMemberInfoNotification(Parcel in) {
		super(in);
		this.members = in.createTypedArrayList(ECConferenceMemberInfo.CREATOR);
		this.action = ECConferenceEnums.ECControlMediaAction.valueOf(in.readString());
	}

	public static final Parcelable.Creator<ECConferenceMemberInfoNotification> CREATOR = new Parcelable.Creator<ECConferenceMemberInfoNotification>() {
		@Override
		public ECConferenceMemberInfoNotification createFromParcel(Parcel source) {
			return new ECConferenceMemberInfoNotification(source);
		}

		@Override
		public ECConferenceMemberInfoNotification[] newArray(int size) {
			return new ECConferenceMemberInfoNotification[size];
		}
	};

	/**
	 * @return 成员信息列表
	 */
	public List<ECConferenceMemberInfo> getMembers() {
		return members;
	}

	public void setMembers(List<ECConferenceMemberInfo> members) {
		this.members = members;
	}

	/**
	 * @return action
	 */
	public ECConferenceEnums.ECControlMediaAction getAction() {
		return action;
	}

	public void setAction(ECConferenceEnums.ECControlMediaAction action) {
		this.action = action;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Writes the element count and then each member, or a null marker when the list is null.
		dest.writeTypedList(this.members);
		// A null action is written as ECControlMediaAction_OpenListen because name() needs a
		// value. The constructor's valueOf then returns OpenListen, so a null action does not
		// survive the round trip.
		dest.writeString((this.action != null ? this.action : ECConferenceEnums.ECControlMediaAction.ECControlMediaAction_OpenListen).name());
	}
}
