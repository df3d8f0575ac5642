package com.melvelio.monkey.yuntongxun.tools;

import android.media.MediaPlayer;

/**
 * 对象工具类
 */
public class ObjectUtils {

    /**
     * Length of a voice file in whole seconds, rounded, read with MediaPlayer; "0" when the file
     * can't be read.
     */
    public static String calculateVoiceTime(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return String.valueOf((player.getDuration() + 500) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            player.release();
        }
    }
}
