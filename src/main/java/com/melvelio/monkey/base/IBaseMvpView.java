/*
 * Contract views give presenters: toasts, progress dialog, and Context.
 */
package com.melvelio.monkey.base;

import android.content.Context;

public interface IBaseMvpView {
    void showToast(String toast);

    void showProgressDialog();

    void dismissProgressDialog();

    Context getContext();

}
