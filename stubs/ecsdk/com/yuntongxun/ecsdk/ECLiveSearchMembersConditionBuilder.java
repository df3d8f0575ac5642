/* Stand-in for the IM SDK's chat-room member search (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

public class ECLiveSearchMembersConditionBuilder {

    public String roomId;
    public String userId;
}
