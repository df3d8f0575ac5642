/*
 * Contract for loading a blog user's profile by user id.
 */
package com.melvelio.monkey.module.userinfo.preview;

public interface IBlogInfoPresenter {
    void geBlogInfo(String userId);
}
