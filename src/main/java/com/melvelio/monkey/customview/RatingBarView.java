/*
 * Builds five star ImageViews. Each star's click listener lights stars up to its own number
 * through setRating and then tells the listener, if one is set.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; tapping the n-th star lights stars 1 to n and reports n as the rating.
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private OnRatingChangeListener onRatingChangeListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            // Each listener keeps its own final copy of the star's number, from 1 to 5.
            final int rating = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(rating);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // The bar starts with no stars lit. setRating is private, so outside code can set a rating
        // only by a tap.
        setRating(0);
    }

    /**
     * Children below the rating are on. For rating 3, children 0, 1 and 2 light up and 3 and 4
     * stay off.
     */
    private void setRating(int rating) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        /**
         * The whole-number rating from 1 to 5 reaches the listener as a float, such as 3.0.
         */
        void onRatingChange(float ratingCount);
    }
}
