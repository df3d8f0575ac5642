/*
 * Shows an order form for one service and sends the filled-in form to BuyServicePresenter. Store
 * and product details come from the ServiceDetailBean passed in the Intent. Phone and WeChat
 * fields are pre-filled from cached user data, and text watchers keep the price, time and
 * description fields within their input rules. On a successful order the form closes and the order
 * detail screen opens.
 */
package com.melvelio.monkey.module.service.buyservice;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.ScrollEditText;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.module.service.orders.detail.OrderDetailActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.SoftHideKeyBoardUtil;

import java.text.DecimalFormat;

public class BuyServiceActivity extends BaseActivity implements IBuyServiceView {

    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.shopPicIv)
    ImageView shopPicIv;
    @BindView(R.id.detailTv)
    TextView detailTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.descEdit)
    ScrollEditText descEdit;
    @BindView(R.id.phoneEdit)
    AppCompatEditText phoneEdit;
    @BindView(R.id.wxEdit)
    AppCompatEditText wxEdit;
    @BindView(R.id.amountEdit)
    AppCompatEditText amountEdit;
    @BindView(R.id.timeEdit)
    AppCompatEditText timeEdit;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.countTv)
    TextView countTv;

    private BuyServicePresenter presenter;
    private UserInfoBean.UserBaseInfo baseInfo;
    /**
     * Read from the Intent in initView and used without null checks there and in onViewClicked, so
     * the launching Intent has to carry it.
     */
    private ServiceDetailBean serviceDetailBean;

    @Override
    protected void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        serviceDetailBean = (ServiceDetailBean) getIntent().getSerializableExtra("serviceDetailBean");
        //单价输入框
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // Hides the price preview when the field is empty.
                priceLayout.setVisibility(StringUtil.isNullOrEmpty(temp) ? View.GONE : View.VISIBLE);
                //不能以0或小数点开头
                //小数点后超过两位时删除第三位
                if (temp.equals("")) {
                    return;
                }
                // Editing the Editable here fires this watcher again on the shorter text, so "007"
                // loses one zero per pass and ends as "7".
                if (temp.startsWith("0")) {
                    editable.delete(0, 1);
                    return;
                }
                if (temp.startsWith(".")) {
                    editable.delete(0, 1);
                    return;
                }
                //小数点的位置
                int posDot = temp.indexOf(".");
                // "12.345" has its dot at index 2, which leaves three decimals; deleting index 5
                // gives "12.34".
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                        return;
                    }
                }

                //整数部分最多7位
                if (posDot < 0 && temp.length() > 7) {
                    editable.delete(temp.length() - 1, temp.length());
                    return;
                }
                // Only text that passed every check reaches this point; a trimmed value updates
                // the preview on the pass that follows its edit.
                if (!StringUtil.isNullOrEmpty(temp)) {
                    // For example, "12.5" shows as "12.50".
                    priceTv.setText(new DecimalFormat("0.00").format(Double.parseDouble(temp)));
                }
            }
        });
        //时间
        timeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // Strips leading zeros one per pass, as the price field does.
                if (temp.startsWith("0")) {
                    editable.delete(0, 1);
                    return;
                }
            }
        });

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the whole field against a 1000-character display.
                int j = descEdit.getText().length();
                countTv.setText(String.format("%s/1000", j));
            }
        });
        baseInfo = ShareCacheHelper.getUserInfo(mContext).getUserBaseInfo();
        // Without cached base info, the WeChat field stays empty.
        if (baseInfo != null) {
            wxEdit.setText(baseInfo.getWechat());
        }
        phoneEdit.setText(ShareCacheHelper.getCacheTelephone(mContext));
        GlideUtil.GlideLoad(mContext, serviceDetailBean.getProductDetail().getCoverFileUrl(), R.mipmap.ic_launcher, shopPicIv);
        shopNameTv.setText(serviceDetailBean.getStoreInfo().getStoreName());
        detailTv.setText(serviceDetailBean.getProductDetail().getProductName());
        // Joins the product's type and subtype names with "/".
        typeTv.setText("服务分类：" + serviceDetailBean.getProductDetail().getProductTypeCn() + "/" + serviceDetailBean.getProductDetail().getProductSubtypeCn());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_buyservice;
    }

    @Override
    protected void initData() {
        // Created in initData, so the commit button works only after initData has run.
        presenter = new BuyServicePresenter(mContext, this);
    }

    @OnClick({R.id.commitBtn, R.id.detailLayout, R.id.iv_back_base})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                // Sends the product id plus the raw texts of the amount, time, phone, WeChat and
                // description fields, in that order.
                presenter.addProductOrder(serviceDetailBean.getProductDetail().getId(), ViewUtil.getViewText(amountEdit), ViewUtil.getViewText(timeEdit)
                        , ViewUtil.getViewText(phoneEdit), ViewUtil.getViewText(wxEdit), ViewUtil.getViewText(descEdit));
                break;
            case R.id.iv_back_base:
                finish();
                break;
            case R.id.detailLayout:
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("storeId", serviceDetailBean.getStoreInfo().getStoreId()));
                break;
        }
    }

    @Override
    public void result(boolean isSuccess, String productOrderId) {
        if (isSuccess) {
            // Finishing before opening the order detail removes the form from the back stack; a
            // failed order keeps the form open.
            finish();
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("PRODUCT_ORDER_ID", productOrderId);
            intent.putExtra("PRODUCT_ORDER_STATE", "0");
            intent.putExtra("IS_ORDER_DETAIL_USER_TYPE", false);
            startActivity(intent);
        }
    }

}
