/*
 * Holds one bound third-party account: its id, nickname and platform type, with plain accessors.
 */
package com.melvelio.monkey.model.bean.thirdinfo;

import com.melvelio.monkey.model.BaseBean;

/**
 * Third-party account bound to the user; type is the platform.
 */
public class ThirdPartInfoBean implements BaseBean {

    private String id;
    private String nickName;
    /**
     * type is an int, so a bean whose type was never set reports 0.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
