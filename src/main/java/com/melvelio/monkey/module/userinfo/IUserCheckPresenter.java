/*
 * Contract for submitting the current user's authentication for review.
 */
package com.melvelio.monkey.module.userinfo;

/**
 * Function：申请审核
 */
public interface IUserCheckPresenter {

    void check();

}
