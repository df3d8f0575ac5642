/*
 * Carries one order's details as plain fields: seller and buyer identity and contacts, store and
 * product summary, price, status codes, and the payment, acceptance, cancellation and refund
 * records. Most accessors read or write a field unchanged. Every time getter instead passes its
 * stored string and the shared DATE_FORMAT pattern to DateUtil.formatDateTime, so reading a time
 * gives display text while writing keeps the raw value. Numeric codes and the countdown are
 * primitives, so any that are left unset read as 0. No method checks one field against another,
 * and no call order is required.
 */
package com.melvelio.monkey.model.bean.orders;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.model.BaseBean;

public class OrderDetailBean implements BaseBean {

    /**
     * Seller and buyer data come in parallel groups of id, nickname, mobile and WeChat ID. The
     * matching avatar fields are declared further down, next to their accessors.
     */
    private String id;
    private String sellerUserId;
    private String sellerNickName;
    private String sellerUserMobile;
    private String sellerWechat;

    private String buyerUserId;
    private String buyerNickName;
    private String buyerUserMobile;
    private String buyerWechat;

    private String storeId;
    private String storeName;

    private String productId;
    private String productName;
    private String coverFileId;
    private String coverFileUrl;
    private String productTypeName;
    private String productSubtypeName;
    private String priceUnitName;
    /**
     * Price is kept as text and returned unchanged; this class does no arithmetic or formatting on
     * it.
     */
    private String price;
    /**
     * This is a primitive int, so an order that never sets it reports 0 days rather than null.
     */
    private int deliveryDays;
    /**
     * The state code and its display name in businessStateName are stored independently, and
     * nothing here derives one from the other. A caller that changes the code has to set the name
     * as well.
     */
    private int businessState;
    private String businessAction;

    private String businessStateName;

    /**
     * Returns display text, not the stored value. The raw acceptancePayTime and the pattern
     * yyyy.MM.dd HH:mm are handed to DateUtil.formatDateTime, and its result is returned as is.
     */
    public String getAcceptancePayTime() {
        return DateUtil.formatDateTime(acceptancePayTime, DATE_FORMAT);
    }

    /**
     * Stores the argument unformatted. Passing a getter's output back in would store the already
     * formatted text rather than the original value.
     */
    public void setAcceptancePayTime(String acceptancePayTime) {
        this.acceptancePayTime = acceptancePayTime;
    }

    public String getSellerAvatar() {
        return sellerAvatar;
    }

    public void setSellerAvatar(String sellerAvatar) {
        this.sellerAvatar = sellerAvatar;
    }

    public String getBuyerAvatar() {
        return buyerAvatar;
    }

    public void setBuyerAvatar(String buyerAvatar) {
        this.buyerAvatar = buyerAvatar;
    }

    /**
     * Java resolves instance fields by name, so declaring them after the methods that use them has
     * no effect on behaviour.
     */
    private String sellerAvatar;
    private String buyerAvatar;
    private String paymentNo;
    /**
     * Payment state is a String while refundState is an int, so the two states cannot be compared
     * or switched on in the same way.
     */
    private String paymentState;//付款状态
    private String paymentTime;//付款时间

    private String deliveryTime;//发货时间

    private String acceptancePayNo;//验收付款单号
    private String acceptancePayTime;//验收付款时间
    private String acceptanceTime;//验收时间

    // 取消时间，也叫"交易取消时间"
    private String cancelTime;

    private String refundNo;//退款单号
    /**
     * This is a primitive, so an unset refund state reads as 0 and cannot be told apart from an
     * explicit code of 0.
     */
    private int refundState;//退款状态
    private String refundTime;//退款时间


    /**
     * These contact details are separate from both the seller fields and the buyer fields, and
     * nothing in the class links them.
     */
    private String linkMobile;//联系人手机号
    private String linkWeixin;//联系人微信号

    private String createTime;//订单创建时间
    private String updateTime;//订单更新时间

    /**
     * The free-text note is kept verbatim, with no length or emptiness check.
     */
    private String requirements;// 发起购买需求时的备注留言


    private String refundReason;//申请退款原因
    private String refundRejectReason;//拒绝退款原因

    // 最近一次申请退款时间
    private String refundApplyTime;
    // 最近一次驳回退款时间
    private String refundRejectTime;

    // 退款申请倒计时
    private long refundCountdown;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public String getSellerNickName() {
        return sellerNickName;
    }

    public void setSellerNickName(String sellerNickName) {
        this.sellerNickName = sellerNickName;
    }

    public String getSellerUserMobile() {
        return sellerUserMobile;
    }

    public void setSellerUserMobile(String sellerUserMobile) {
        this.sellerUserMobile = sellerUserMobile;
    }

    public String getSellerWechat() {
        return sellerWechat;
    }

    public void setSellerWechat(String sellerWechat) {
        this.sellerWechat = sellerWechat;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(String buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public void setBuyerNickName(String buyerNickName) {
        this.buyerNickName = buyerNickName;
    }

    public String getBuyerUserMobile() {
        return buyerUserMobile;
    }

    public void setBuyerUserMobile(String buyerUserMobile) {
        this.buyerUserMobile = buyerUserMobile;
    }

    public String getBuyerWechat() {
        return buyerWechat;
    }

    public void setBuyerWechat(String buyerWechat) {
        this.buyerWechat = buyerWechat;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCoverFileId() {
        return coverFileId;
    }

    public void setCoverFileId(String coverFileId) {
        this.coverFileId = coverFileId;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductSubtypeName() {
        return productSubtypeName;
    }

    public void setProductSubtypeName(String productSubtypeName) {
        this.productSubtypeName = productSubtypeName;
    }

    public String getPriceUnitName() {
        return priceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        this.priceUnitName = priceUnitName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    /**
     * Declared between its accessors; like the avatar fields, its position does not matter.
     */
    private String businessNo;

    public int getBusinessState() {
        return businessState;
    }

    public void setBusinessState(int businessState) {
        this.businessState = businessState;
    }

    public String getBusinessStateName() {
        return businessStateName;
    }

    public void setBusinessStateName(String businessStateName) {
        this.businessStateName = businessStateName;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    /**
     * Like the other nine time getters, this returns formatted text built from paymentTime and
     * DATE_FORMAT, while the setter below keeps the raw string.
     */
    public String getPaymentTime() {
        return DateUtil.formatDateTime(paymentTime, DATE_FORMAT);
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getDeliveryTime() {
        return DateUtil.formatDateTime(deliveryTime, DATE_FORMAT);
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getAcceptancePayNo() {
        return acceptancePayNo;
    }

    public void setAcceptancePayNo(String acceptancePayNo) {
        this.acceptancePayNo = acceptancePayNo;
    }

    public String getAcceptanceTime() {
        return DateUtil.formatDateTime(acceptanceTime, DATE_FORMAT);
    }

    public void setAcceptanceTime(String acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    public String getCancelTime() {
        return DateUtil.formatDateTime(cancelTime, DATE_FORMAT);
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    /**
     * Returned unchanged as the int code. Refunds have no matching name field, unlike
     * businessState.
     */
    public int getRefundState() {
        return refundState;
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public String getRefundTime() {
        return DateUtil.formatDateTime(refundTime, DATE_FORMAT);
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getLinkWeixin() {
        return linkWeixin;
    }

    public void setLinkWeixin(String linkWeixin) {
        this.linkWeixin = linkWeixin;
    }

    /**
     * Creation and update times are also read back formatted, so comparing them as strings
     * compares display text, not the raw values.
     */
    public String getCreateTime() {
        return DateUtil.formatDateTime(createTime, DATE_FORMAT);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return DateUtil.formatDateTime(updateTime, DATE_FORMAT);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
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

    public String getRefundApplyTime() {
        return DateUtil.formatDateTime(refundApplyTime, DATE_FORMAT);
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public String getRefundRejectTime() {
        return DateUtil.formatDateTime(refundRejectTime, DATE_FORMAT);
    }

    public void setRefundRejectTime(String refundRejectTime) {
        this.refundRejectTime = refundRejectTime;
    }

    /**
     * The countdown is returned exactly as stored. Unlike the time strings, it is a long that this
     * class never formats or changes.
     */
    public long getRefundCountdown() {
        return refundCountdown;
    }

    public void setRefundCountdown(long refundCountdown) {
        this.refundCountdown = refundCountdown;
    }

    /**
     * Returned as stored text; this class does not relate it to businessState.
     */
    public String getBusinessAction() {
        return businessAction;
    }

    public void setBusinessAction(String businessAction) {
        this.businessAction = businessAction;
    }

    /**
     * This is the shared pattern for every time getter: four-digit year, dotted two-digit month
     * and day, then 24-hour hour and minute, with no seconds. Because it is static final, it is
     * set when the class initializes, so its place at the end of the body does not matter to the
     * getters above.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd HH:mm";
}
