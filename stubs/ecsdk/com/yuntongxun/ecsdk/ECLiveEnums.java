/* Stand-in for the IM SDK's live chat-room enums (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

public class ECLiveEnums {

    public enum ECRole {CREATOR, ADMIN, MEMBER}

    public enum ECState {NORMAL, MUTED, KICKED}
}
