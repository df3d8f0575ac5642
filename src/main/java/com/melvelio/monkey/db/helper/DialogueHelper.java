/*
 * Table helper for DialogueModel rows keyed by a String, with every operation inherited from
 * BaseDbHelper.
 */
package com.melvelio.monkey.db.helper;

import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;

public class DialogueHelper extends BaseDbHelper<DialogueModel, String> {

    public DialogueHelper(DialogueModelDao dao) {
        super(dao);
    }
}
