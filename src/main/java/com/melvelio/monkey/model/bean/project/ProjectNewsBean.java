/*
 * Holds one ticker entry: who took which action on which item, for what fee and with what result,
 * plus the numeric kind of item. The fields are independent and unchecked, and the string fields
 * stay null until they are set.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

/**
 * Ticker line on the home page; rotationType 0 project, 1 service, 2 question.
 */
public class ProjectNewsBean implements BaseBean {

    private String id;
    private String nickName;
    private String action;
    private String businessName;
    /**
     * The fee is text, so it is shown as given and never parsed here.
     */
    private String businessFee;
    private String result;
    /**
     * This is a primitive int, so an entry whose kind was never set reads as 0, the same as the
     * project kind. Nothing here rejects values outside 0 to 2.
     */
    private int rotationType;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessFee() {
        return businessFee;
    }

    public void setBusinessFee(String businessFee) {
        this.businessFee = businessFee;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getRotationType() {
        return rotationType;
    }

    public void setRotationType(int rotationType) {
        this.rotationType = rotationType;
    }
}
