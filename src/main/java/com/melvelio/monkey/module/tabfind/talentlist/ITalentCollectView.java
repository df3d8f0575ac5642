/*
 * View callback given the list position whose talent follow request completed.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

import com.melvelio.monkey.base.IBaseMvpView;

public interface ITalentCollectView extends IBaseMvpView {
    void collectTalent(int position);
}
