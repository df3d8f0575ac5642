/* Stand-in for the IM SDK's stored meeting row (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.meeting;

public class MeetingInfo {

    public String meetingNo;
    public String meetingNoUnlisten;
    public int listen;
    public int type;
    public String reserved2;
}
