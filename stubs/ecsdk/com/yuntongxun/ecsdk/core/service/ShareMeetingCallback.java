/* Stand-in for the IM SDK's share-meeting callback (see README, stubs/ecsdk): the events the bundled
   ShareMeetingCallBackHandler forwards. */
package com.yuntongxun.ecsdk.core.service;

import android.os.RemoteException;

public interface ShareMeetingCallback {

    void handleGetHistoryMemberList(int serialNumber, int state, String message) throws RemoteException;

    void onCreateMeeting(int serialNumber, int state, String message) throws RemoteException;

    void onDeleteMeeting(int serialNumber, int state, String message) throws RemoteException;

    void onUpdateMeeting(int serialNumber, int state, String message) throws RemoteException;

    void onGetMeetingInfo(int serialNumber, int state, String message) throws RemoteException;

    void onSetMemberRole(int serialNumber, int state, String message) throws RemoteException;

    void handleGetConferences(int serialNumber, int state, String message) throws RemoteException;

    void handleMemberJoin(int serialNumber, int state, String message) throws RemoteException;

    void handleMemberQuit(int serialNumber, int state, String message) throws RemoteException;

    void handleUpdateMember(int serialNumber, int state, String message) throws RemoteException;

    void handleGetMember(int serialNumber, int state, String message) throws RemoteException;

    void handleGetMemberList(int serialNumber, int state, String message) throws RemoteException;

    void handleInviteMember(int serialNumber, int state, String message) throws RemoteException;

    void handleKickMember(int serialNumber, int state, String message) throws RemoteException;

    void handleMeetingControl(int serialNumber, int state, String message) throws RemoteException;

    void handleMeetingRecorder(int serialNumber, int state, String message) throws RemoteException;

    void handleGetConfAppSetting(int serialNumber, int state, String message) throws RemoteException;

    void handleGetRoomList(int serialNumber, int state, String message) throws RemoteException;

    void handleStartPublish(int serialNumber, int state, String message) throws RemoteException;

    void handleReject(int serialNumber, int state, String message) throws RemoteException;

    void handleStopPublish(int serialNumber, int state, String message) throws RemoteException;

    void handleStartShare(int serialNumber, int state, String message) throws RemoteException;

    void handleStopShare(int serialNumber, int state, String message) throws RemoteException;

    void handleStartVoice(int serialNumber, int state, String message) throws RemoteException;

    void handleStopVoice(int serialNumber, int state, String message) throws RemoteException;

    void handleCheckInPreConference(int serialNumber, int state, String message) throws RemoteException;

    void handleCancelCheckInPreConference(int serialNumber, int state, String message) throws RemoteException;

    void handleChangePwdPreConference(int serialNumber, int state, String message) throws RemoteException;

    void handleGetAbstractList(int serialNumber, int state, String message) throws RemoteException;

    void handleUpdateAbstract(int serialNumber, int state, String message) throws RemoteException;

    void handleDeleteAbstractList(int serialNumber, int state, String message) throws RemoteException;

    void handleGetConfRoomList(int serialNumber, int state, String message) throws RemoteException;

    void handleUpdateHistoryConf(int serialNumber, int state, String message) throws RemoteException;

    void handleMeetingNotification(String message, int state) throws RemoteException;

    void handleLogicMemberVideo(boolean pushSpeakersList, String message) throws RemoteException;

    void handleReceiveSpeakingMember(String message) throws RemoteException;

    void handleCmdResult(String message, int state, int serialNumber) throws RemoteException;

    void handleSendCmd(int serialNumber, String confId, int state, String data, int router) throws RemoteException;
}
