/*
 * Star toggle that only goes one way: setLiked sets the state and icon without animation or
 * callback, while a tap on an unliked star sets it, pops it from 60% to full size with an
 * overshoot, and notifies the listener.
 */
package com.melvelio.monkey.customview.likebutton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Like icon: a tap on an unliked button lights it with a short pop and reports liked; a tap on a
 * liked button does nothing.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public void onClick(View v) {
        // An already liked button ignores taps, so the listener fires at most once per like.
        if (liked) {
            return;
        }
        setLiked(true);
        // Scale is set before the animation starts so the icon grows back to 1 over 300 ms.
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
        if (onLikeListener != null) {
            onLikeListener.liked(this);
        }
    }
}
