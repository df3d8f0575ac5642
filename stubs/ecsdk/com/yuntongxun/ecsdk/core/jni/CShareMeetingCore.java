/* Stand-in for the IM SDK's native share-meeting core (see README, stubs/ecsdk); there is no native
   layer here, so a registered callback is kept and never called. */
package com.yuntongxun.ecsdk.core.jni;

public final class CShareMeetingCore {

    private static Object callback;

    private CShareMeetingCore() {
    }

    public static void setCallBackObj(Object target, String method, String signature) {
        callback = target;
    }
}
