/*
 * View for the talent list: shows a paged result or an empty state, and inherits the collect
 * callback.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;

public interface ITalentView extends ITalentCollectView {
    void showTalentList(BasePagerBean<TalentBean> list);

    void showTalentEmpty();
}
