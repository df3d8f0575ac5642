/*
 * Collects public string constants that, going by the comments beside them, name the
 * picture-viewing broadcasts, the preview-page actions and one login key. Each value is a fixed
 * literal, so a sender and a receiver that compare against these fields match only when both use
 * the same field.
 */
package com.melvelio.monkey.yuntongxun.tools;

/**
 * 类型类
 */
public class SType {
    // 将状态封装为常量
    /****************************
     * 查看图片
     *******************************/
    public static final String ChatRefreshBroadcast = "ChatRefreshBroadcast";
    // 将状态封装为常量, 发送一个要添加图片的type
    public final static String TYPE_CHAT_ADD_PICTURE = "CHAT_ADD_PICTURE";

    // 发送的广播, 通知问题界面添加图片
    public final static String BROADCAT_QUESTION_ADD_PICTURE = "CHAT_QUESTION_ADD_PICTURE";

    /** 跳转到预览页面要携带的数据 */
    // 携带全部的图片地址
    public final static String ACTION_CHAT_ALL_PICTURE_PREVIEW = "CHAT_ALL_PICTURE_PREVIEW";
    // 携带一个图片地址, 需要显示添加按钮
    public final static String ACTION_ADDED_PICTURE_PREVIEW = "ADDED_PICTURE_PREVIEW";
    // 携带正在添加的所有图片地址, 不显示添加按钮
    public final static String ACTION_ADDING_ALL_PICTURE_PREVIEW = "ADDING_ALL_PICTURE_PREVIEW";
    // 携带正在添加且选中的图片地址, 不显示添加按钮
    public final static String ACTION_ADDING_SELECTED_PICTURE_PREVIEW = "ADDING_SELECTED_PICTURE_PREVIEW";
    // 携带聊天时的图片mid数组、图片地址数组、选中图片位置的mid
    public final static String ACTION_CHAT_PICTURE_LIST_PREVIEW = "CHAT_PICTURE_LIST_PREVIEW";
    // 携带聊天的选中图片的信息
    public final static String ACTION_CHAT_SELECTED_PICTURE_PREVIEW = "CHAT_SELECTED_PICTURE_PREVIEW";


    /**
     * The value has no underscore, unlike the field name, so any code that matches on the raw
     * literal must use "LoginDoctorInfoModel".
     */
    public final static String Login_DoctorInfoModel = "LoginDoctorInfoModel";

}
