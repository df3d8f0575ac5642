/*
 * The detail screen's presenter contract: load an appeal detail, or accept it on the project or
 * service side.
 */
package com.melvelio.monkey.module.service.appeal;

public interface IAppealDetailPresenter {
    void getDetailByBizId(String bizId);

    void appealAgreeProject(String projectId);

    void appealAgreeService(String productOrderId);
}
