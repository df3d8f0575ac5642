/*
 * View callbacks for loading, adding and failing third-party account bindings.
 */
package com.melvelio.monkey.module.setting;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IThirdPartBindView extends IBaseMvpView {
    void showBindList(String msg);

    void bindSuccess();

    void bindError();
}
