/*
 * Turns a raw message string into a Message2, returning null for null or empty input.
 */
package com.yuntongxun.ecsdk.message;

import com.yuntongxun.ecsdk.core.log.Logger2;
import com.yuntongxun.ecsdk.core.util.StringUtils2;

import org.json.JSONException;

public class MessageParser {

    private static final String TAG = Logger2.getLogTag(MessageParser.class);

    public static Message2 parse(String msg) {
        if (StringUtils2.isNullOrEmpty(msg)) {
            return null;
        }
        Message2 message2 = new Message2();
        try {
            message2.parseJson(msg);
        } catch (JSONException e) {
            Logger2.printErrStackTrace(TAG, e, "get JSONException");
        }
        return message2;
    }
}
