/*
 * Receives the fetched example text for display.
 */
package com.melvelio.monkey.module.example;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IExampleView extends IBaseMvpView{
    void showContent(String content);
}
