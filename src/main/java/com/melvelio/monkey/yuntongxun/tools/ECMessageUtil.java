package com.melvelio.monkey.yuntongxun.tools;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * Turns what a chat record stores (its content type, and the enum names in its message JSON) back
 * into the IM message's types.
 */
public class ECMessageUtil {

    /**
     * Content types of chat records: "2" voice, "4" picture; text, project ("8") and service ("9")
     * cards all travel as text messages.
     */
    public static ECMessage.Type getMessageType(String contentType) {
        if ("2".equals(contentType)) {
            return ECMessage.Type.VOICE;
        }
        if ("4".equals(contentType)) {
            return ECMessage.Type.IMAGE;
        }
        return ECMessage.Type.TXT;
    }

    public static ECMessage.Direction getDirection(String direction) {
        return ECMessage.Direction.valueOf(direction);
    }

    public static ECMessage.MessageStatus getMessageStatus(String status) {
        return ECMessage.MessageStatus.valueOf(status);
    }
}
