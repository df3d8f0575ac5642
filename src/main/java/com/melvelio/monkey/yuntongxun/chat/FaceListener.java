/*
 * Callbacks for sending text or recorded voice by path, picking or taking photos, quick replies
 * and calls.
 */
package com.melvelio.monkey.yuntongxun.chat;

public interface FaceListener {
    void onSendText(String text);

    void onSelectPhoto();

    void onTakePhoto();

    void onVideoCall();

    void onVoiceCall();

    void onQuickReplyCall();

    void onSendVoice(String path);

    void onVoiceDIRECTCall();
}
