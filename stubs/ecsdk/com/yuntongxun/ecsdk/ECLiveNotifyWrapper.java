/* Stand-in for the IM SDK's chat-room notice (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

public class ECLiveNotifyWrapper {

    public String notifyExt;
}
