/*
 * Static constants for the yuntongxun app key and token, the SharedPreferences file name and the
 * local folder paths. Each folder is given as an array of path segments. The arrays share the same
 * first two entries and end in a per-purpose directory for downloads, original images, previews,
 * voice or compressed images.
 */
package com.melvelio.monkey.yuntongxun.tools;

public class AppConfig {
    public static final String yuntongxun_appkey = "YOUR_YUNTONGXUN_APPKEY";
    public static final String yuntongxun_token = "YOUR_YUNTONGXUN_TOKEN";
    /**
     * SharedPreferences名称
     */
    public static final String SP_FILE_NAME = "config";
    /**
     * 文件下载地址
     */
    public static final String[] DOWNLOAD_FILE_FOLDER = {
            "/youtian",
            "/jnh",
            "/download"
    };
    /**
     * 原图文件夹地址
     */
    public static final String[] IMAGE_FILE_FOLDER = {
            "/youtian",
            "/jnh",
            "/image"
    };
    /**
     * 预览图文件夹地址
     */
    public static final String[] PREVIEW_IMAGE_FILE_FOLDER = {
            "/youtian",
            "/jnh",
            "/preview"
    };
    /**
     * 音频文件夹地址
     */
    public static final String[] VOICE_FILE_FOLDER = {
            "/youtian",
            "/jnh",
            "/voice"
    };
    /**
     * 压缩图片地址
     */
    public static final String[] COMPRESSED_FOLDER = {
            "/youtian",
            "/jnh",
            "/compressed"
    };
}
