/*
 * Declares two no-argument calls, implemented by AddThirdPresenterImpl as server posts.
 */
package com.melvelio.monkey.yuntongxun.base;

public interface AddThirdPresenter {
    void addThird1();

    void addThird2();
}
