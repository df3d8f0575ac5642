/*
 * Relays customer-service chat broadcasts from the Meiqia SDK. The new-message action looks up the
 * message by its msgId extra and then posts a ReceivedMQMsg event for subscribers. The
 * agent-change action queries the current agent. The agent-typing action and any other action do
 * nothing.
 */
package com.melvelio.monkey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQMessageManager;
import com.melvelio.monkey.even.PubEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MQMessageManager manager = MQMessageManager.getInstance(context);
        if ("new_msg_received_action".equals(action)) {
            // 收到新消息
            String msgId = intent.getStringExtra("msgId");
            manager.getMQMessage(msgId);
            EventBus.getDefault().post(new PubEvent.ReceivedMQMsg());
            return;
        }

        if ("agent_inputting_action".equals(action)) {
            return;
        }

        if ("agent_change_action".equals(action)) {
            manager.getCurrentAgent();
            return;
        }
    }
}
