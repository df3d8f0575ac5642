/* Stand-in for the Meiqia SDK's message store (see README, stubs/meiqia): no conversation runs here, so
   it holds no message and no agent. */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;

public final class MQMessageManager {

    private static final MQMessageManager INSTANCE = new MQMessageManager();

    private MQMessageManager() {
    }

    public static MQMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The received message with this id, or null. */
    public MQMessage getMQMessage(String msgId) {
        return null;
    }

    /** The agent of the running conversation, or null. */
    public MQAgent getCurrentAgent() {
        return null;
    }
}
