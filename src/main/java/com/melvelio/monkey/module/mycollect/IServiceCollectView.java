/*
 * View contract for a paged collection list: it receives one page, a failure signal, or an
 * empty-result signal.
 */
package com.melvelio.monkey.module.mycollect;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.service.ServicesCollectBean;

public interface IServiceCollectView extends IBaseMvpView {

	void showCollect(BasePagerBean<ServicesCollectBean> pageBean);

	void onError();

	void onResponseEmpty();
}
