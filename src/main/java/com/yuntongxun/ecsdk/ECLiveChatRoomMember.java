/*
 * Holds one live chat room member as public fields with getter and setter pairs: room, user, role,
 * state, mute and blacklist flags, nickname, entry time and extension data. It also flattens the
 * member to and from an Android Parcel. writeToParcel and the Parcel constructor work as a pair:
 * the constructor reads back exactly the sequence the writer emits, so any field that is added,
 * removed or moved must change in both places. Two members are equal, and hash alike, when their
 * userId values match, whatever the other fields hold.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ECLiveChatRoomMember extends Aserialize {

    /**
     * 聊天室Id
     */
    public String roomId;
    /**
     * 用户账号ID
     */
    public String userId;
    /**
     * 角色
     */
    public ECLiveEnums.ECRole role;
    /**
     * 聊天室成员状体
     */
    public ECLiveEnums.ECState state;
    /**
     * 海外聊天室成员禁言开关。取值必须为 0-关闭，1-开启
     */
    public boolean isMute;
    /**
     * 海外聊天室成员禁言时间。单位为分钟
     */
    public int muteDuration;
    /**
     * 是否加入了黑名单
     */
    public boolean isBlack;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 海外聊天室用户成员进入聊天室时间
     */
    public String enterTime;
    /**
     * 加入聊天室时的自定义字段
     */
    public String infoExt;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ECLiveEnums.ECRole getRole() {
        return role;
    }

    public void setRole(ECLiveEnums.ECRole role) {
        this.role = role;
    }

    public ECLiveEnums.ECState getState() {
        return state;
    }

    public void setState(ECLiveEnums.ECState state) {
        this.state = state;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    public int getMuteDuration() {
        return muteDuration;
    }

    public void setMuteDuration(int muteDuration) {
        this.muteDuration = muteDuration;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setIsBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getInfoExt() {
        return infoExt;
    }

    public void setInfoExt(String infoExt) {
        this.infoExt = infoExt;
    }

    /**
     * Equality rests on userId alone, so two objects for the same user compare equal even if they
     * differ in room or role. userId must be non-null on this object, since it is dereferenced
     * directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ECLiveChatRoomMember member = (ECLiveChatRoomMember) o;
        return userId.equals(member.userId);
    }

    /**
     * Matches equals by hashing only userId, so members can serve as keys in hash sets and maps.
     * The same non-null userId requirement applies.
     */
    @Override
    public int hashCode() {
        return userId.hashCode();
    }

    public ECLiveChatRoomMember() {
    }

    /**
     * Reads the fields in writeToParcel's order. Each enum comes in as its ordinal, with -1
     * meaning null: a stored -1 for role leaves role null, while 0 picks ECRole.values()[0].
     * Booleans come in as a byte, and any non-zero value reads as true.
     */
    protected ECLiveChatRoomMember(Parcel in) {
        userId = in.readString();
        int roleOrdinal = in.readInt();
        role = roleOrdinal == -1 ? null : ECLiveEnums.ECRole.values()[roleOrdinal];
        int stateOrdinal = in.readInt();
        state = stateOrdinal == -1 ? null : ECLiveEnums.ECState.values()[stateOrdinal];
        enterTime = in.readString();
        infoExt = in.readString();
        roomId = in.readString();
        nickName = in.readString();
        isMute = in.readByte() != 0;
        muteDuration = in.readInt();
        isBlack = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild members and member arrays from a parcel; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ECLiveChatRoomMember> CREATOR = new Parcelable.Creator<ECLiveChatRoomMember>() {
        @Override
        public ECLiveChatRoomMember createFromParcel(Parcel source) {
            return new ECLiveChatRoomMember(source);
        }

        @Override
        public ECLiveChatRoomMember[] newArray(int size) {
            return new ECLiveChatRoomMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userId first and each boolean flag as a single byte, 1 or 0. Enums go out by ordinal,
     * or as -1 when null, which the constructor maps back to null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(this.enterTime);
        dest.writeString(this.infoExt);
        dest.writeString(this.roomId);
        dest.writeString(this.nickName);
        dest.writeByte(this.isMute ? (byte) 1 : (byte) 0);
        dest.writeInt(this.muteDuration);
        dest.writeByte(this.isBlack ? (byte) 1 : (byte) 0);
    }
}
