/*
 * Maps each offset an AppBarLayout reports to EXPANDED, COLLAPSED or IDLE, and calls
 * onStateChanged only when that state differs from the last one seen.
 */
package com.melvelio.monkey.utils;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offsets into fully open, fully closed or in between, and reports only the
 * changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a first offset of 0 is reported as EXPANDED, while a first partial
     * offset is not reported at all.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        State state;
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
