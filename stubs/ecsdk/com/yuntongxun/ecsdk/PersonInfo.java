/* Stand-in for the IM SDK's profile of the logged-in account (see README, stubs/ecsdk). */
package com.yuntongxun.ecsdk;

public class PersonInfo {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
