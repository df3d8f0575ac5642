/*
 * Runs fetchData once, when the fragment's view exists and the fragment is visible to the user.
 * Visibility can be reported by setUserVisibleHint before the view is created; in that case
 * nothing loads until onResume checks again. Nothing here resets isDataInitiated, so a destroyed
 * and recreated view does not fetch again.
 */
package com.melvelio.monkey.base;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class LazyFragment extends RxFragment {
    /**
     * 标志位，标志Fragment已经初始化完成。
     */
    protected boolean isViewInitiated;
    /**
     * 标志位，Fragment数据已经初始化。
     */
    protected boolean isDataInitiated;

    public abstract void fetchData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            prepareFetchData(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInitiated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            prepareFetchData(true);
        }
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // All three must hold: a view exists, no fetch has happened yet, and the caller asks for
        // it. Passing false therefore always returns false.
        if (isViewInitiated && !isDataInitiated && forceUpdate) {
            fetchData();
            // The flag is set only after fetchData returns, so an exception thrown inside
            // fetchData leaves it false and a later call tries again.
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
