/*
 * Shared constants for the chat code: integer and string codes for left, center and right message
 * views, intent extra keys, string codes for send status, message type, upload status and chat
 * type, and a lookup from message type to a bracketed label. Every status and type code is a
 * String, so callers must compare with equals, not ==. The groups reuse the same few digits with
 * different meanings. For example, "1" is SEND_STATUS_FAIL, MSG_TYPE_TEXT, RESOURCE_STATUS_SUCCESS
 * and CHAT_TYPE_SINGLE, so a value can only be read against the field it came from.
 */
package com.melvelio.monkey.yuntongxun;

import java.util.HashMap;
import java.util.Map;

public class ChatConstant {


    /**
     * The integer view types run 1 to 3, and each has a string twin below (left, center, right),
     * so a change to one form must be matched in the other.
     */
    public static final int VIEW_TYPE_LEFT = 0x01;
    public static final int VIEW_TYPE_CENTER = 0x02;
    public static final int VIEW_TYPE_RIGHT = 0x03;

    public static final String VIEW_TYPE_LEFT_STR = "left";
    public static final String VIEW_TYPE_CENTER_STR = "center";
    public static final String VIEW_TYPE_RIGHT_STR = "right";


    public static final String INTENT_CONVERSATION_ID = "INTENT_CONVERSATION_ID";
    public static final String INTENT_CONTACT_ID = "INTENT_CONTACT_ID";
    public static final String BROADCAT_CHAT_ADD_PICTURE = "IJ_CHAT_ADD_PICTURE";


    /**
     * 发送状态 ： 发送中
     */
    public static final String SEND_STATUS_ING = "0";
    /**
     * 发送状态 ： 发送失败
     */
    public static final String SEND_STATUS_FAIL = "1";
    /**
     * 发送状态 ： 发送成功
     */
    public static final String SEND_STATUS_SUCCESS = "2";
    /**
     * 消息类型 ： 文本消息
     */
    public static final String MSG_TYPE_TEXT = "1";
    /**
     * 消息类型 ： 语音
     */
    public static final String MSG_TYPE_VOICE = "2";
    /**
     * 消息类型 ： 小视频
     */
    public static final String MSG_TYPE_VIDEO = "3";
    /**
     * 消息类型 ： 图片
     */
    public static final String MSG_TYPE_IMAGE = "4";
    /**
     * 消息类型 ： 位置
     */
    public static final String MSG_TYPE_LOCATION = "5";
    /**
     * 消息类型 ： 文件
     */
    public static final String MSG_TYPE_FILE = "6";


    /**
     * 文件上传状态 ： 未开始
     */
    public static final String RESOURCE_STATUS_UNBEGIN = "0";
    /**
     * 文件上传状态 ： 上传成功
     */
    public static final String RESOURCE_STATUS_SUCCESS = "1";
    /**
     * 文件上传状态 ： 上传失败
     */
    public static final String RESOURCE_STATUS_FAIL = "2";
    /**
     * 文件上传状态 ： 正在上传/下载
     */
    public static final String RESOURCE_STATUS_ING = "3";

    /**
     * Chat type codes share the digits "1" and "2" with the message type codes, so a stored value
     * does not say by itself which group it belongs to.
     */
    public static final String CHAT_TYPE_SINGLE = "1";
    public static final String CHAT_TYPE_GROUP = "2";


    /**
     * 最近联系人 聊天记录内容 中，用来显示消息类型的提示
     */
    public static final Map<String, String> CHAT_CONTENT_TYPE_MAP = new HashMap<String, String>();

    static {
        // MSG_TYPE_TEXT gets no entry, so a get with "1" returns null, as does a get with any code
        // not put here. The map is filled once, when the class is loaded.
        CHAT_CONTENT_TYPE_MAP.put(ChatConstant.MSG_TYPE_VOICE, "[声音]");
        CHAT_CONTENT_TYPE_MAP.put(ChatConstant.MSG_TYPE_VIDEO, "[小视频]");
        CHAT_CONTENT_TYPE_MAP.put(ChatConstant.MSG_TYPE_IMAGE, "[图片]");
        CHAT_CONTENT_TYPE_MAP.put(ChatConstant.MSG_TYPE_LOCATION, "[位置]");
        CHAT_CONTENT_TYPE_MAP.put(ChatConstant.MSG_TYPE_FILE, "[文件]");

    }
}
