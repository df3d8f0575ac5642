/*
 * Contract to submit a nickname with its avatar and to upload an avatar file.
 */
package com.melvelio.monkey.module.register;

import java.io.File;

public interface IRegisterNickPresenter {
    void submitNickName(String nickName, String headerUrl);

    void uploadAvatar(File fileToBitmap);

}
