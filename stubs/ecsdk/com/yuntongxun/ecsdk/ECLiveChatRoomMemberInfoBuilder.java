/* Stand-in for the IM SDK's chat-room member info (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

public class ECLiveChatRoomMemberInfoBuilder {

    public String nickName;
    public String infoExt;
}
