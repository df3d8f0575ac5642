/*
 * Shows an order's cover, shop name, product name, delivery days and price from an OrdersBean
 * passed in the launching Intent, and starts payment for it. initView sets the title and toolbar,
 * and initData fills the views from the bean. A click on the commit button picks a channel from
 * the radio buttons, and zfbPay posts a prepay request and hands the response to AlipayHelp or
 * WechatPayHelp. A click on the detail layout opens ShopDetailActivity for the order's store.
 */
package com.melvelio.monkey.module.service.pay;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.AlipayHelp;
import com.melvelio.monkey.common.WechatPayHelp;
import com.melvelio.monkey.customview.ServiceImageView;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.service.OrdersBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 订单付款页
 */

public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.picIv)
    ServiceImageView picIv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.priceTv1)
    TextView priceTv1;
    @BindView(R.id.zfbRBtn)
    RadioButton zfbRBtn;
    @BindView(R.id.wxRBtn)
    RadioButton wxRBtn;

    /**
     * Read from the Intent in initData and used afterwards by both click targets and by zfbPay, so
     * it must be set before any click arrives.
     */
    private OrdersBean ordersBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_orderpay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单信息");
        setSupportToolbar(toolbar);
    }

    @Override
    protected void initData() {
        // The launching Intent must carry an OrdersBean under the key "ordersBean"; without it the
        // bean is null and the next line throws.
        ordersBean = (OrdersBean) getIntent().getSerializableExtra("ordersBean");
        GlideUtil.GlideLoad(mContext, ordersBean.getCoverFileUrl(), R.mipmap.ic_launcher, picIv);
        shopNameTv.setText(ordersBean.getNickName());
        descTv.setText(ordersBean.getProductName());
        timeTv.setText("服务时间：" + ordersBean.getDeliveryDays() + "天");
        priceTv.setText(ordersBean.getPrice());
        // Both price views show the same string from the bean.
        priceTv1.setText(ordersBean.getPrice());
    }

    @OnClick({R.id.detailLayout, R.id.commitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detailLayout:
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("storeId", ordersBean.getStoreId()));
                break;
            case R.id.commitBtn:
                // Any state other than zfbRBtn checked, including neither button checked, sends
                // 32.
                if (zfbRBtn.isChecked()) {
                    zfbPay(21);
                } else {
                    zfbPay(32);
                }
                break;
        }
    }

    /**
     * Sends tradeChannel, the fixed businessOrderType "26" and the order id to the prepay
     * endpoint, with a progress dialog shown until one of the three callbacks runs.
     */
    private void zfbPay(final int tradeChannel) {
        Map<String, Object> map = new HashMap<>();
        map.put("tradeChannel", tradeChannel);
        map.put("businessOrderType", "26");
        map.put("businessOrderId", ordersBean.getId());
        showProgressDialog();
        ApiRequest.getInstance().post("order/payOrder/businessPrepay", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> response) {
                dismissProgressDialog();
                // The captured tradeChannel picks the path: 21 passes only the "tradeBody" entry
                // to AlipayHelp, and any other value passes the whole response map to
                // WechatPayHelp.
                if (tradeChannel == 21) {
                    String tradeBody = response.get("tradeBody");
                    AlipayHelp.getInstance().doAlipay(OrderPayActivity.this, tradeBody, 1);
                } else {
                    WechatPayHelp.getHelp().doRequestPay(OrderPayActivity.this, response);
                }

            }

            @Override
            public void onError(int error, ApiResponseBean bean) {
                // Failure and empty data only close the dialog; the page stays as it is and can be
                // submitted again.
                dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                dismissProgressDialog();
            }
        });
    }

}
