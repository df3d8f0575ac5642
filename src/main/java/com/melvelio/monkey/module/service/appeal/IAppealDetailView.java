/*
 * Callbacks for loaded appeal detail and for a completed acceptance.
 */
package com.melvelio.monkey.module.service.appeal;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.service.AppealDetailBean;

public interface IAppealDetailView extends IBaseMvpView {
    void appealDetail(AppealDetailBean data);

    void appealAgree();
}
