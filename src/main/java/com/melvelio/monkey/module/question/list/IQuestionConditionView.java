/*
 * View contract that receives a loaded ConditionBean through showCondition, on top of the base MVP
 * view.
 */
package com.melvelio.monkey.module.question.list;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.question.ConditionBean;

public interface IQuestionConditionView extends IBaseMvpView {

    void showCondition(ConditionBean condition);

}
