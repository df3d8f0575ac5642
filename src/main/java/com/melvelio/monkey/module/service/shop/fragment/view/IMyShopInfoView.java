/*
 * Callbacks a view implements to receive store detail data and the boolean outcome of an
 * open-store request.
 */
package com.melvelio.monkey.module.service.shop.fragment.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.shop.ShopDetailBean;

public interface IMyShopInfoView extends IBaseMvpView {
    void showShopInfo(ShopDetailBean shopDetailBean);

    void openShopCallback(boolean result);
}
