/* Stand-in for the Meiqia SDK's customer-service client (see README, stubs/meiqia). The
   customer-service cloud cannot be reached here: the client keeps the visitor's info and no
   conversation starts. */
package com.meiqia.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MQManager {

    private static MQManager instance;

    private final Map<String, String> clientInfo = new HashMap<>();

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    /** The visitor's details (name, phone, avatar) shown to the agent of a conversation. */
    public void setClientInfo(Map<String, String> info) {
        clientInfo.clear();
        clientInfo.putAll(info);
    }

    public void closeMeiqiaService() {
        clientInfo.clear();
    }
}
