package com.melvelio.monkey.yuntongxun.tools;

/**
 * @desc 自定义全局配置常量
 */
public class AllUtilConfig {
    /**DES加密密钥*/
    public static String DES_Key;

}
