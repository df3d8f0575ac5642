package com.melvelio.monkey.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Animations shared by several screens: unfolding and folding a view, a spinning refresh icon and
 * a pulsing badge.
 */
public class AnimationUtil {
    private static final int DURATION = 300;
    private RotateAnimation rotateAnimation1;

    public AnimationUtil() {
    }

    public AnimationUtil(Context context) {
    }

    /**
     * Shows the view and grows it from its current height to the given height in px.
     */
    public void animOpen(final View view, int height) {
        view.setVisibility(View.VISIBLE);
        animHeight(view, view.getHeight(), height, null);
    }

    /**
     * Shrinks the view to no height and then hides it.
     */
    public void animClose(final View view) {
        animHeight(view, view.getHeight(), 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    private void animHeight(final View view, int from, int to, AnimatorListenerAdapter listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(DURATION);
        animator.start();
    }

    /**
     * Prepares the endless spin that getRotateAnimation1 returns.
     */
    public void initRotateAnimation1() {
        rotateAnimation1 = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setDuration(1000);
        rotateAnimation1.setRepeatCount(Animation.INFINITE);
        rotateAnimation1.setInterpolator(new LinearInterpolator());
    }

    public RotateAnimation getRotateAnimation1() {
        return rotateAnimation1;
    }

    /**
     * An endless pulse, growing the badge by a fifth and back.
     */
    public Animation getBadgeAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
