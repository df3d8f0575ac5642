/*
 * Receives the submit outcome; replies with no data arrive here as true.
 */
package com.melvelio.monkey.module.apply;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IntentionApplyView extends IBaseMvpView {

    void onApplyCallback(boolean isSuccess);

}
