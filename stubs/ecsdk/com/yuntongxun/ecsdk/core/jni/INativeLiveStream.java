/* Stand-in for the IM SDK's native live-stream core (see README, stubs/ecsdk); there is no native
   layer here, so a registered callback is kept and never called. */
package com.yuntongxun.ecsdk.core.jni;

public final class INativeLiveStream {

    private static Object callback;

    private INativeLiveStream() {
    }

    public static void setLiveStreamCallBackObj(Object target, String method, String signature) {
        callback = target;
    }
}
