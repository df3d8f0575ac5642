/*
 * Receives meeting event callbacks from the native layer and forwards each one to the registered
 * ShareMeetingCallback. create builds a handler and registers it with CShareMeetingCore, giving
 * the name and JNI descriptor of onShareMeetingCallBack so native code can invoke it. Each
 * callback converts the message to UTF-8, logs it, and switches on the event code to call the
 * matching callback method, mostly with serial number, state and message. The callback field is
 * the only shared state: it is set through setCallback, and events that arrive while it is null
 * are logged and dropped. A RemoteException from a callback method is caught and logged with the
 * text chosen for that event, and the method then returns null.
 */
package com.yuntongxun.ecsdk.core.service;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.BaseManager;
import com.yuntongxun.ecsdk.core.jni.CShareMeetingCore;
import com.yuntongxun.ecsdk.core.log.Logger2;
import com.yuntongxun.ecsdk.core.util.StringUtils2;

import org.json.JSONObject;

public class ShareMeetingCallBackHandler extends BaseManager {
    private static final String TAG = Logger2.getTag(ShareMeetingCallBackHandler.class);

    /**
     * Stays null until setCallback is called. Every case in the dispatch checks it again, so
     * events that arrive before registration are only logged.
     */
    private ShareMeetingCallback callback;


    /**
     * Private, so instances come only from create, which also registers the instance with the
     * native layer.
     */
    private ShareMeetingCallBackHandler(Context context) {
        super(context);
    }

    /**
     * Can be called again to replace the receiver. Passing null stops delivery, and later events
     * are then only logged.
     */
    public final void setCallback(ShareMeetingCallback callback) {
        Logger2.d(TAG, "set callback for  push");
        this.callback = callback;
    }


    public static ShareMeetingCallBackHandler create(Context context) {
        // The descriptor registered below reads as (int, String, int, int) returning Object. It
        // must stay in step with the parameter list and return type of onShareMeetingCallBack, or
        // the native side cannot find the method by that name and signature.
        ShareMeetingCallBackHandler handler = new ShareMeetingCallBackHandler(context);
        //native用来回调到java的方法
        CShareMeetingCore.setCallBackObj(handler, "onShareMeetingCallBack",
                "(ILjava/lang/String;II)Ljava/lang/Object;");
        return handler;
    }

    /**
     * jni回调上来的cmd响应
     */
    public Object onShareMeetingCallBack(int event, String message, int state, int serialNumber) {
        // The converted text is what most cases pass on. Case 707 instead parses the raw message.
        String sUTF8Message = StringUtils2.toUtf8(message);
        Logger2.log(TAG, "[onShareMeetingCallBack]  event: " + event + ", id: " + ", message: "
                + sUTF8Message + ", state: " + state + " ,serialNumber: " + serialNumber);
        // Only a log line and no early return: the switch still runs, and each case skips its own
        // call.
        if (callback == null) {
            Logger2.log(TAG, "onShareMeetingCallBack found callback is null");
        }
        // Each case assigns this before calling the callback, so the outer catch can log which
        // handler threw. It stays null for 707 and for unknown codes, since neither reaches that
        // catch with a RemoteException.
        String errorMessage = null;
        try {
            // Event codes not listed here fall to default and are ignored without a log entry.
            switch (event) {
                //获取历史会议成员列表返回回调
                case 92000:
                    errorMessage = "get RemoteException on handleGetHistoryMemberList";
                    if (callback != null) {
                        callback.handleGetHistoryMemberList(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90000:
                    errorMessage = "get RemoteException on onCreateMeeting";
                    if (callback != null) {
                        callback.onCreateMeeting(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90001:
                    errorMessage = "get RemoteException on onDeleteMeeting";
                    if (callback != null) {
                        callback.onDeleteMeeting(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90002:
                    errorMessage = "get RemoteException on onUpdateMeeting";
                    if (callback != null) {
                        callback.onUpdateMeeting(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90003:
                    errorMessage = "get RemoteException on onGetMeetingInfo";
                    if (callback != null) {
                        callback.onGetMeetingInfo(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 81111:
                    errorMessage = "get RemoteException on onSetMemberRole";
                    if (callback != null) {
                        callback.onSetMemberRole(serialNumber, state, sUTF8Message);
                    }
                    break;
                // Two different event codes both go to handleGetConferences.
                case 90004:
                case 92001:
                    errorMessage = "get RemoteException on handleGetConferences";
                    if (callback != null) {
                        callback.handleGetConferences(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90005:
                    errorMessage = "get RemoteException on handleMemberJoin";
                    if (callback != null) {
                        callback.handleMemberJoin(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90006:
                    errorMessage = "get RemoteException on handleMemberQuit";
                    if (callback != null) {
                        callback.handleMemberQuit(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90007:
                    errorMessage = "get RemoteException on handleUpdateMember";
                    if (callback != null) {
                        callback.handleUpdateMember(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90008:
                    errorMessage = "get RemoteException on handleGetMember";
                    if (callback != null) {
                        callback.handleGetMember(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90009:
                    errorMessage = "get RemoteException on handleGetMemberList";
                    if (callback != null) {
                        callback.handleGetMemberList(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90010:
                    errorMessage = "get RemoteException on handleInviteMember";
                    if (callback != null) {
                        callback.handleInviteMember(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90011:
                    errorMessage = "get RemoteException on handleKickMember";
                    if (callback != null) {
                        callback.handleKickMember(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90012:
                    errorMessage = "get RemoteException on handleMeetingControl";
                    if (callback != null) {
                        callback.handleMeetingControl(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90013:
                    errorMessage = "get RemoteException on handleMeetingRecorder";
                    if (callback != null) {
                        callback.handleMeetingRecorder(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93000:
                    errorMessage = "get RemoteException on handleGetConfAppSetting";
                    if (callback != null) {
                        callback.handleGetConfAppSetting(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93001:
                    errorMessage = "get RemoteException on handleGetConfAppSetting";
                    if (callback != null) {
                        callback.handleGetRoomList(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90015:
                    errorMessage = "get RemoteException on handleStartPublish";
                    if (callback != null) {
                        callback.handleStartPublish(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90022:
                    errorMessage = "get RemoteException on handleReject";
                    if (callback != null) {
                        callback.handleReject(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90016:
                    errorMessage = "get RemoteException on handleStopPublish";
                    if (callback != null) {
                        callback.handleStopPublish(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90017:
                    errorMessage = "get RemoteException on handleStartShare";
                    if (callback != null) {
                        callback.handleStartShare(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90018:
                    errorMessage = "get RemoteException on handleStopShare";
                    if (callback != null) {
                        callback.handleStopShare(serialNumber, state, sUTF8Message);
                    }
                    break;

                case 90032:
                    errorMessage = "get RemoteException on handleStartVoice";
                    if (callback != null) {
                        callback.handleStartVoice(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 90033:
                    errorMessage = "get RemoteException on handleStopVoice";
                    if (callback != null) {
                        callback.handleStopVoice(serialNumber, state, sUTF8Message);
                    }
                    break;
                // The notification handler takes the message and state only; no serial number is
                // passed.
                case 90019:
                    errorMessage = "get RemoteException on handleMeetingNotification";
                    if (callback != null) {
                        callback.handleMeetingNotification(sUTF8Message, state);
                    }
                    break;
                case 90020:
                case 90021:
                    errorMessage = "get RemoteException on handleLogicMemberVideo";
                    // The two codes differ only in this flag: 90021 gives true and 90020 gives
                    // false. Neither state nor serialNumber is forwarded.
                    boolean isPushSpeaksList = (event == 90021) ? true : false;
                    if (callback != null) {
                        callback.handleLogicMemberVideo(isPushSpeaksList, sUTF8Message);
                    }
                    break;
                case 93003:
                    errorMessage = "get RemoteException on handlerGetRoomList";
                    if (callback != null) {
                        callback.handleCheckInPreConference(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93004:
                    errorMessage = "get RemoteException on handlerGetRoomList";
                    if (callback != null) {
                        callback.handleCancelCheckInPreConference(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93005:
                    errorMessage = "get RemoteException on handlerGetRoomList";
                    if (callback != null) {
                        callback.handleChangePwdPreConference(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93007:
                    errorMessage = "get RemoteException on handlerGetAbstractList";
                    if (callback != null) {
                        callback.handleGetAbstractList(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93008:
                    errorMessage = "get RemoteException on handlerUpdateAbstract";
                    if (callback != null) {
                        callback.handleUpdateAbstract(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93009:
                    errorMessage = "get RemoteException on handlerDeleteAbstractList";
                    if (callback != null) {
                        callback.handleDeleteAbstractList(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93010:
                    errorMessage = "get RemoteException on handlerSendCmd";
                    if (callback != null) {
                        callback.handleGetConfRoomList(serialNumber, state, sUTF8Message);
                    }
                    break;
                case 93006:
                    errorMessage = "get RemoteException on handlerUpdateHistoryConf";
                    if (callback != null) {
                        callback.handleUpdateHistoryConf(serialNumber, state, sUTF8Message);
                    }
                    break;
                // Only the message is forwarded for this event.
                case 93002:
                    errorMessage = "get RemoteException on handleReceiveSpeakingMember";
                    if (callback != null) {
                        callback.handleReceiveSpeakingMember(sUTF8Message);
                    }
                    break;
                // The argument order differs from the other cases: message, then state, then
                // serial number.
                case 110:
                    errorMessage = "get RemoteException on handlerSendCmd";
                    if (callback != null) {
                        callback.handleCmdResult(sUTF8Message, state, serialNumber);
                    }
                    break;
                // Parses the raw message as JSON and reads three optional keys. Absent keys keep
                // their defaults of "", "" and 0. For example, {"confId":"c1","router":2} yields
                // confId "c1", sData "" and value 2.
                case 707:
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String confId = "";
                        String sData = "";
                        int value = 0;
                        if(jsonObject.has("confId")) {
                            confId = jsonObject.getString("confId");
                        }
                        if (jsonObject.has("data")) {
                            sData = jsonObject.getString("data");
                        }

                        if(jsonObject.has("router")) {
                            // getInt throws if "router" is present but cannot be read as an int.
                            // The inner catch then swallows it, and handleSendCmd is not called.
                            value = jsonObject.getInt("router");
                        }
                        if(callback != null) {
                            callback.handleSendCmd(serialNumber, confId, state, sData, value);
                        }
                    } catch (Exception e) {
                        // This catch covers JSON errors and any RemoteException from
                        // handleSendCmd, so the outer catch never sees errors from this case.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught here. Any other exception from a callback method
            // propagates to the native caller.
            Logger2.logException(TAG, e, errorMessage);
        }
        // The JNI descriptor declares an Object return, but no case produces a value, so null is
        // returned.
        return null;
    }
}
