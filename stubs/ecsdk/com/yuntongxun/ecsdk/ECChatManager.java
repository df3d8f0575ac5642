/* Stand-in for the IM SDK's chat manager (see README, stubs/ecsdk): sends through the in-process relay
   of ECDevice (media files go to the relay's file server), sends read receipts, fetches a
   message's media from its remote URL (http(s), file: or a path), and keeps the account's muted sessions. */
package com.yuntongxun.ecsdk;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageReadNotify;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;
import java.util.UUID;

public class ECChatManager {

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    public interface OnReadMessageListener {
        void onReadMessageResult(ECError error, ECMessage message);
    }

    public interface OnDownloadMessageListener {
        void onDownloadMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    public interface OnSetDisturbListener {
        void onSetDisturbComplete(ECError error, String sessionId);
    }

    public interface OnGetSessionsOfDisturbListener {
        void onGetSessionsOfDisturbComplete(ECError error, String[] sessionIds);
    }

    ECChatManager() {
    }

    /** Mutes or unmutes a session for the account logged in: the relay shows no notification for its messages. */
    public void setMuteNotification(final String sessionId, boolean mute, final OnSetDisturbListener listener) {
        String me = ECDevice.account();
        final int code = me == null ? ECDevice.ERR_NOT_LOGGED_IN : TextUtils.isEmpty(sessionId) ? ECDevice.ERR_PARAMS : ECDevice.OK;
        if (code == ECDevice.OK) {
            Set<String> muted = ECDevice.muted(me);
            if (mute) {
                muted.add(sessionId);
            } else {
                muted.remove(sessionId);
            }
            ECDevice.setMuted(me, muted);
        }
        ECDevice.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetDisturbComplete(new ECError(code), sessionId);
            }
        });
    }

    /** The sessions the account logged in has muted. */
    public void getSessionsOfDisturb(final OnGetSessionsOfDisturbListener listener) {
        String me = ECDevice.account();
        final int code = me == null ? ECDevice.ERR_NOT_LOGGED_IN : ECDevice.OK;
        final String[] sessions = me == null ? new String[0] : ECDevice.muted(me).toArray(new String[0]);
        ECDevice.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetSessionsOfDisturbComplete(new ECError(code), sessions);
            }
        });
    }

    /**
     * Gives the message its id, sender and time, keeps a copy of a media file on the relay's file
     * server as its remote URL, and relays the message to its addressee; the listener then gets 200 and status SUCCESS, or an error
     * and FAILED.
     */
    public void sendMessage(final ECMessage msg, final OnSendMessageListener listener) {
        String me = ECDevice.account();
        msg.setMsgId(UUID.randomUUID().toString());
        msg.setFrom(me);
        msg.setSessionId(msg.getTo());
        msg.setMsgTime(System.currentTimeMillis());
        msg.setDirection(ECMessage.Direction.SEND);
        if (TextUtils.isEmpty(msg.getNickName())) {
            msg.setNickName(ECDevice.nickName());
        }
        final int code = me == null ? ECDevice.ERR_NOT_LOGGED_IN
                : TextUtils.isEmpty(msg.getTo()) ? ECDevice.ERR_PARAMS
                : upload(msg) ? ECDevice.OK : ECDevice.ERR_FILE;
        msg.setMsgStatus(code == ECDevice.OK ? ECMessage.MessageStatus.SUCCESS : ECMessage.MessageStatus.FAILED);
        if (code == ECDevice.OK) {
            Parcel parcel = Parcel.obtain();
            msg.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ECMessage copy = ECMessage.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            copy.setDirection(ECMessage.Direction.RECEIVE);
            copy.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
            copy.setSessionId(me);
            if (copy.getBody() instanceof ECFileMessageBody) {
                ((ECFileMessageBody) copy.getBody()).setLocalUrl(null);
            }
            ECDevice.relay(msg.getTo(), copy);
            ECDevice.served(msg);
        }
        ECDevice.post(new Runnable() {
            @Override
            public void run() {
                listener.onSendMessageComplete(new ECError(code), msg);
            }
        });
    }

    /** Sends the message's sender a read receipt from the account logged in here. */
    public void readMessage(final ECMessage msg, final OnReadMessageListener listener) {
        String me = ECDevice.account();
        final int code = me == null ? ECDevice.ERR_NOT_LOGGED_IN
                : TextUtils.isEmpty(msg.getForm()) || TextUtils.isEmpty(msg.getMsgId()) ? ECDevice.ERR_PARAMS : ECDevice.OK;
        if (code == ECDevice.OK) {
            msg.setIsRead(true);
            ECDevice.relay(msg.getForm(), new ECMessageReadNotify(msg.getMsgId(), me));
        }
        ECDevice.post(new Runnable() {
            @Override
            public void run() {
                listener.onReadMessageResult(new ECError(code), msg);
            }
        });
    }

    public void downloadMediaMessage(ECMessage msg, OnDownloadMessageListener listener) {
        download(msg, listener);
    }

    /** The relay keeps no separate thumbnails, so this fetches the media itself. */
    public void downloadThumbnailMessage(ECMessage msg, OnDownloadMessageListener listener) {
        download(msg, listener);
    }

    private static boolean upload(ECMessage msg) {
        if (!(msg.getBody() instanceof ECFileMessageBody)) {
            return true;
        }
        ECFileMessageBody body = (ECFileMessageBody) msg.getBody();
        try {
            File file = new File(body.getLocalUrl());
            String name = body.getFileName() != null ? body.getFileName() : file.getName();
            File copy = new File(ECDevice.dir("media"), msg.getMsgId() + "_" + name);
            ECDevice.copy(new FileInputStream(file), copy);
            body.setRemoteUrl(copy.getAbsolutePath());
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Runs on a worker thread and sets the body's local URL to the fetched file. */
    private static void download(final ECMessage msg, final OnDownloadMessageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = ECDevice.ERR_FILE;
                if (msg.getBody() instanceof ECFileMessageBody) {
                    ECFileMessageBody body = (ECFileMessageBody) msg.getBody();
                    try {
                        String url = body.getRemoteUrl();
                        InputStream in = url.startsWith("http://") || url.startsWith("https://") ? new URL(url).openStream()
                                : new FileInputStream(url.startsWith("file:") ? Uri.parse(url).getPath() : url);
                        File file = new File(ECDevice.dir("download"), msg.getMsgId() + "_" + body.getFileName());
                        ECDevice.copy(in, file);
                        body.setLocalUrl(file.getAbsolutePath());
                        code = ECDevice.OK;
                    } catch (IOException | RuntimeException e) {
                        code = ECDevice.ERR_FILE;
                    }
                }
                final int result = code;
                ECDevice.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadMessageComplete(new ECError(result), msg);
                    }
                });
            }
        }).start();
    }
}
