/*
 * Callback that reports a chosen pair of dictionary entries, oneDictBean and towDictBean, together
 * with a fromChoice flag.
 */
package com.melvelio.monkey.module.question.add;

import com.melvelio.monkey.model.DictsBean;

public interface IOptionSelectListener {
    void onSelectOption(DictsBean oneDictBean, DictsBean towDictBean, boolean fromChoice);
}
