/*
 * Callbacks the attention presenter makes: a loaded page, an empty result, a failed load and a
 * confirmed follow change at a row; dismissProgressDialog comes from IBaseMvpView.
 */
package com.melvelio.monkey.module.userinfo.attention;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.attention.AttentionBean;

public interface IAttentionView extends IBaseMvpView {
    void showAttentionInfo(BasePagerBean<AttentionBean> response);

    void showAttentionEmpty();

    void showError();

    void changeAttentionState(int position);
}
