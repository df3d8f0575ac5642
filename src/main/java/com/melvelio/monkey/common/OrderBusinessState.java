package com.melvelio.monkey.common;

/**
 * 订单状态
 */

public class OrderBusinessState {
    /**
     * 待认证
     */
    public static final int ORDER_STATE_WAIT_CHECK = 0;

    /**
     * 待支付
     */
    public static final int ORDER_STATE_WAIT_PAY = 1;

    /**
     * 服务中
     */
    public static final int ORDER_STATE_IN_SERVICE = 2;

    /**
     * 待验收
     */
    public static final int ORDER_STATE_FOR_ACCEPTANCE = 3;

    /**
     * 订单完成
     */
    public static final int ORDER_STATE_FINISHED = 4;

    /**
     * 订单关闭
     */
    public static final int ORDER_STATE_CLOSED = 5;

    /**
     * 退款申请中
     */
    public static final int ORDER_STATE_ON_REFUND = 10;

    /**
     * 已退款
     */
    public static final int ORDER_STATE_REFUNDED = 11;

    /**
     * 拒绝退款
     */
    public static final int ORDER_STATE_REFUSE_REFUND = 12;

    /**
     * 投诉中
     */
    public static final int ORDER_STATE_IN_THE_COMPLAIN = 20;

    /**
     * 投诉成功
     */
    public static final int ORDER_STATE_COMPLAIN_SUCCESS = 21;

    /**
     * 投诉失败
     */
    public static final int ORDER_STATE_COMLAIN_FAIL = 22;
}
