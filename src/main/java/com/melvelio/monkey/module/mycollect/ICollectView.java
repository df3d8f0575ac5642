/*
 * Callback through which a favourite toggle reports its outcome for one list row.
 */
package com.melvelio.monkey.module.mycollect;

import com.melvelio.monkey.base.IBaseMvpView;

public interface ICollectView extends IBaseMvpView {

    void collectResult(boolean success, int position);
}
