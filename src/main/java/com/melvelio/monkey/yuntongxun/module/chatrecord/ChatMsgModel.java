package com.melvelio.monkey.yuntongxun.module.chatrecord;

import java.io.Serializable;

/**
 * Page of chat history as the server returns it; the chat screen keeps its records locally and
 * reads no member of it.
 */
public class ChatMsgModel implements Serializable {
}
