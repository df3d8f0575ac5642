/*
 * Contract for submitting one feedback entry with its contact details and content.
 */
package com.melvelio.monkey.module.feedback;

public interface IFeedBackPresenter {
    void submit(boolean isBind, String typeId, String title, String email,String phone, String list, String content);
}
