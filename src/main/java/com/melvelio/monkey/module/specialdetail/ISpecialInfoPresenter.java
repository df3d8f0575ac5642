/*
 * Presenter contract that loads profile information for a given user id.
 */
package com.melvelio.monkey.module.specialdetail;

public interface ISpecialInfoPresenter {

    void getSpecialInfo(String userId);
}
