/* Stand-in for the IM SDK's message (see README, stubs/ecsdk). The getters are what the app stores
   as JSON and reads back (note the SDK's spelling getForm for the sender). */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ECMessage implements Parcelable {

    /**
     * Only three message types exist in this stub, while the IM SDK's Type also has others, such
     * as VIDEO, LOCATION and FILE.
     */
    public enum Type {TXT, VOICE, IMAGE}

    public enum Direction {SEND, RECEIVE}

    public enum MessageStatus {SENDING, SUCCESS, FAILED, RECEIVE}

    private Type type;
    private ECMessageBody body;
    private String from;
    private String to;
    private String msgId;
    private String sessionId;
    private String userData;
    private String nickName;
    private String apsAlert;
    private long msgTime;
    private long id;
    private boolean isRead;
    private boolean anonymity;
    private int offset;
    private int version;
    private Direction direction = Direction.SEND;
    private MessageStatus msgStatus = MessageStatus.SENDING;

    public static ECMessage createECMessage(Type type) {
        ECMessage msg = new ECMessage();
        msg.type = type;
        return msg;
    }

    private ECMessage() {
    }

    public Type getType() {
        return type;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    public String getForm() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setApsAlert(String apsAlert) {
        this.apsAlert = apsAlert;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isAnonymity() {
        return anonymity;
    }

    public void setAnonymity(boolean anonymity) {
        this.anonymity = anonymity;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    protected ECMessage(Parcel in) {
        type = Type.values()[in.readInt()];
        body = in.readParcelable(ECMessage.class.getClassLoader());
        from = in.readString();
        to = in.readString();
        msgId = in.readString();
        sessionId = in.readString();
        userData = in.readString();
        nickName = in.readString();
        apsAlert = in.readString();
        msgTime = in.readLong();
        id = in.readLong();
        isRead = in.readInt() != 0;
        anonymity = in.readInt() != 0;
        offset = in.readInt();
        version = in.readInt();
        direction = Direction.values()[in.readInt()];
        msgStatus = MessageStatus.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeParcelable(body, flags);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(msgId);
        dest.writeString(sessionId);
        dest.writeString(userData);
        dest.writeString(nickName);
        dest.writeString(apsAlert);
        dest.writeLong(msgTime);
        dest.writeLong(id);
        dest.writeInt(isRead ? 1 : 0);
        dest.writeInt(anonymity ? 1 : 0);
        dest.writeInt(offset);
        dest.writeInt(version);
        dest.writeInt(direction.ordinal());
        dest.writeInt(msgStatus.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel in) {
            return new ECMessage(in);
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };
}
