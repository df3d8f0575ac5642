/*
 * Carries one project refund record as a plain bean of private fields with getters and setters,
 * with no validation or derived values. Identifiers and times are Strings kept exactly as set,
 * while refundCountdown, executeTimes and refundState are primitive ints that read as 0 when never
 * set. ProjectDetailBean holds one of these in its refundInfo field.
 */
package com.melvelio.monkey.model.bean.project;

import com.melvelio.monkey.model.BaseBean;

public class ProjectRefundInfo implements BaseBean {


    /**
     * id and projectId are Strings here, while ProjectDetailBean keeps its own id as a long, so
     * comparing them needs a conversion.
     */
    private String id;
    private String projectId; // 项目ID
    private String refundNo; // 项目退款号
    private int refundCountdown; // 退款执行时长
    private String refundApplyTime; // 退款发起时间
    private String refundReason; // 退款理由
    private String refundTime; // 退款时间
    /**
     * executeTimes is an int and executeTime a String; their names differ by one letter, so check
     * which accessor pair you are using.
     */
    private int executeTimes;
    private String executeTime;
    private String refundRejectReason; // 拒绝退款理由
    private String refundRejectTime; // 拒绝退款时间
    /**
     * Returned as an int here, while ProjectDetailBean.getRefundState returns its own refundState
     * as a String.
     */
    private int refundState; // 退款状态
    private String refundStateCn; // 退款状态

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public int getExecuteTimes() {
        return executeTimes;
    }

    public void setExecuteTimes(int executeTimes) {
        this.executeTimes = executeTimes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    /**
     * No unit or range is enforced, so negative or zero values are stored as given.
     */
    public int getRefundCountdown() {
        return refundCountdown;
    }

    public void setRefundCountdown(int refundCountdown) {
        this.refundCountdown = refundCountdown;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getRefundRejectTime() {
        return refundRejectTime;
    }

    public void setRefundRejectTime(String refundRejectTime) {
        this.refundRejectTime = refundRejectTime;
    }

    public int getRefundState() {
        return refundState;
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public String getRefundStateCn() {
        return refundStateCn;
    }

    public void setRefundStateCn(String refundStateCn) {
        this.refundStateCn = refundStateCn;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }
}
