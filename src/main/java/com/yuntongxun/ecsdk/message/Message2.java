/*
 * Holds one received message decoded from a JSON string. parseJson keeps the raw text, then copies
 * each known key that is present into a field. It Base64-decodes the content, domain and extension
 * options, and leaves sender, nickname and receiver as plain text. Keys that are absent leave
 * their fields unchanged.
 */
package com.yuntongxun.ecsdk.message;

import android.util.Base64;

import com.yuntongxun.ecsdk.core.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public final class Message2 {
    public String content;
    public int msgType;
    public long dateCreated;
    public String sender;
    public String receiver;
    public String domain;
    public String rawMessage;
    public String senderNick;
    public String extOptions;

    public Message2() {

    }

    private static boolean hasKey(JSONObject object, String key) {
        if (object.has(key)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for null or empty input. Otherwise it decodes with Base64.DEFAULT and builds
     * the string with the platform default charset. Malformed Base64 throws
     * IllegalArgumentException, which parseJson does not catch.
     */
    private static String decodeBase64(String content) {
        if (!StringUtils2.isNullOrEmpty(content)) {
            byte[] decode = Base64.decode(content.getBytes(), Base64.DEFAULT);
            return new String(decode);
        }
        return null;
    }

    /**
     * Null or empty input returns at once with no field set. rawMessage is stored before the JSON
     * is parsed, so it holds the input even when the JSONObject constructor throws. A
     * JSONException from getInt or getString stops parsing midway and leaves the fields set so far
     * in place.
     */
    public final void parseJson(String jo) throws JSONException {
        if (StringUtils2.isNullOrEmpty(jo)) {
            return;
        }
        rawMessage = jo;
        JSONObject jell = new JSONObject(jo);
        if (hasKey(jell, "msgDateCreated")) {
            String val = jell.getString("msgDateCreated");
            long time = StringUtils2.parseLong(val, StringUtils2.currentTimeMillis());
            dateCreated = time;
            // A parsed time of zero or below is replaced by the current time; for example, a
            // stored "0" ends up as now.
            if (time <= 0) {
                dateCreated = StringUtils2.currentTimeMillis();
            }
        }
        if (hasKey(jell, "msgType")) {
            msgType = jell.getInt("msgType");
        }

        if (hasKey(jell, "msgContent")) {
            String msgContent = jell.getString("msgContent");
            content = decodeBase64(msgContent);
        }

        if (hasKey(jell, "msgSender")) {
            String msgSender = jell.getString("msgSender");
            sender = msgSender;
        }

        if (hasKey(jell, "msgSenderNick")) {
            String msgSenderNick = jell.getString("msgSenderNick");
            senderNick = msgSenderNick;
        }

        if (hasKey(jell, "msgReceiver")) {
            String msgReceiver = jell.getString("msgReceiver");
            receiver = msgReceiver;
        }

        if (hasKey(jell, "msgDomain")) {
            String msgDomain = jell.getString("msgDomain");

            domain = decodeBase64(msgDomain);
        }

        if (hasKey(jell, "extOpts")) {
            String extOpts = jell.getString("extOpts");
            extOptions = decodeBase64(extOpts);
        }
    }
}
