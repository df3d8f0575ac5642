/*
 * Keeps one MediaPlayer, the path it plays and the icon that blinks for it in static fields shared
 * by every caller. A call first stops whatever plays; tapping the playing path again ends there,
 * any other path is prepared and started, and completion or the next call clears all three fields.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatActivity;

/**
 * 语音消息播放：一次只播一条，点正在播放的那条则停止；播放时语音图标闪烁
 */
public class VoicePlayUtils {

    private static MediaPlayer mediaPlayer;
    private static String playingPath;
    private static ImageView playingView;

    public static void ControlPlayVoice(String path, ChatActivity activity, ImageView imageView, boolean isSend) {
        // Worked out before stop(), which sets playingPath to null.
        boolean sameVoice = path != null && path.equals(playingPath);
        stop();
        if (sameVoice) {
            return;
        }
        // The volume keys then act on the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare() is synchronous, so the file is prepared on the calling thread.
            player.prepare();
        } catch (Exception e) {
            player.release();
            ToastUtil.showMessage("语音播放失败");
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        player.start();
        mediaPlayer = player;
        playingPath = path;
        playingView = imageView;
        Animation blink = new AlphaAnimation(1f, 0.3f);
        // Alpha goes from 1 to 0.3 in 400 ms and back, so one blink takes 800 ms and repeats until
        // clearAnimation.
        blink.setDuration(400);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(blink);
    }

    private static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingView != null) {
            playingView.clearAnimation();
            playingView = null;
        }
        playingPath = null;
    }
}
