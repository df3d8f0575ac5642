/*
 * Callbacks the presenter drives on the contract screen: render the loaded contract, report an
 * accept or reject outcome, or signal that handling failed.
 */
package com.melvelio.monkey.module.projectcontract;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.project.ProjectContractDetailBean;

public interface IContractView extends IBaseMvpView {
    void showContractDetail(ProjectContractDetailBean detailBean);

    void disposeProjectResult(boolean result);

    void disposeError();

}
