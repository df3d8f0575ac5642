/* Stand-in for MiPush's pushed message (see README, stubs/mipush); no push server reaches this device,
   so none is ever made here. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String topic;
    private String alias;

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
