/*
 * Callbacks through which the add-service presenter returns dictionary lists, save outcomes and
 * product details to the screen.
 */
package com.melvelio.monkey.module.service;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.orders.ProductDetailBean;

import java.util.List;

public interface IAddServiceView extends IBaseMvpView {
    void cloneProductTypeBean(List<DictsBean> beanList);

    void cloneUnitBean(List<DictsBean> unitBeans);

    void saveCallback(int opType, boolean success);

    void showProductDetail(ProductDetailBean productDetailBean);
}
