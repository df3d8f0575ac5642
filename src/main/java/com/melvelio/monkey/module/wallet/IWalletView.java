package com.melvelio.monkey.module.wallet;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.wallet.WalletBean;
import com.melvelio.monkey.model.bean.wallet.WalletListBean;

/**
 * Callbacks for the wallet screen's balance, records, empty and error results.
 */
public interface IWalletView extends IBaseMvpView {
    void showWalletDetail(WalletBean walletBean);

    void showWalletList(BasePagerBean<WalletListBean> pagerBean);

    void showProjectEmpty();

    void showError(int code);
}
