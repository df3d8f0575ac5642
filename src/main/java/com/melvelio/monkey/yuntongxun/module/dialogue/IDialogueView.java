/*
 * View callback that receives the conversation model, on top of the base MVP view methods.
 */
package com.melvelio.monkey.yuntongxun.module.dialogue;

import com.melvelio.monkey.base.IBaseMvpView;

public interface IDialogueView extends IBaseMvpView {
    void success(DialogueModel model);
}
