/*
 * Lets the user edit an order's quoted price and delivery days, then submit them to the server.
 * The order id, starting price and days arrive as Intent extras, and the two input fields are
 * pre-filled from them. Tapping the right-hand toolbar text validates both fields and posts them.
 * On success the edited values go back to the caller as an activity result and the screen closes.
 */
package com.melvelio.monkey.module.service.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.edittext.MoneyInputEditText;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class UpdateOrderInfoActivity extends BaseActivity {

    /**
     * Validation toasts used by onRightClicked: this one for an empty price, the next for days
     * that are empty or zero.
     */
    private static final String TOAST_EMPTY_MONEY = "请输入您的报价";
    private static final String TOAST_EMPTY_TIME = "请输入工作时间";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_close_tips)
    ImageView tvCloseTips;
    @BindView(R.id.et_update_order_money)
    MoneyInputEditText etUpdateOrderMoney;
    @BindView(R.id.et_update_order_time)
    AppCompatEditText etUpdateOrderTime;
    @BindView(R.id.rl_update_order_tip)
    RelativeLayout rlUpdateOrderTip;

    /**
     * Always renders two decimals and at least one integer digit, so 12.5 becomes "12.50" and 0.5
     * becomes "0.50". It is used only to reformat the incoming price.
     */
    private DecimalFormat decimalFormat;
    /**
     * All three are filled from extras, but only productOrderId is read later; onRightClicked and
     * updateSuccess take price and days from the input fields instead.
     */
    private String productOrderId, price, days;

    public UpdateOrderInfoActivity() {
        decimalFormat = new DecimalFormat("######0.00");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改订单");
        tvRight.setText("完成");
        setSupportToolbar(toolbar);
        // Alpha 26 out of 255 leaves the banner background at about 10% opacity.
        rlUpdateOrderTip.getBackground().setAlpha(26);
        etUpdateOrderMoney.setMinValue(1);
        etUpdateOrderMoney.setMaxValue(9999999.99);

        Intent intent = getIntent();
        productOrderId = intent.getStringExtra("PRODUCT_ORDER_ID");
        price = intent.getStringExtra("price");
        days = intent.getStringExtra("days");
        // The price extra is parsed by NumberParseUtil with 0 as its second argument and
        // reformatted, so "8" shows as "8.00". The cursor then moves to the end so typing appends.
        // Days are set as given.
        if (!TextUtils.isEmpty(price)) {
            etUpdateOrderMoney.setText(decimalFormat.format(NumberParseUtil.parseStringToDouble(price, 0)));
            etUpdateOrderMoney.setSelection(etUpdateOrderMoney.getText().length());
        }
        etUpdateOrderTime.setText(days);
    }

    @Override
    protected void initData() {
        // Reads the same extra as initView, so productOrderId is set whichever of the two runs.
        productOrderId = getIntent().getStringExtra("PRODUCT_ORDER_ID");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_update_order;
    }

    @OnClick(R.id.tv_close_tips)
    public void onViewClicked() {
        rlUpdateOrderTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_right)
    public void onRightClicked() {

        // These locals shadow the fields of the same name, so submission uses what is typed rather
        // than the extras.
        String price = ViewUtil.getViewText(etUpdateOrderMoney);
        String days = ViewUtil.getViewText(etUpdateOrderTime);

        if (TextUtils.isEmpty(price)) {
            showToast(TOAST_EMPTY_MONEY);
            return;
        }
        // Days of "0", or anything that parses to 0, are rejected like empty input. The price is
        // only checked for being non-empty.
        if (TextUtils.isEmpty(days) ||
                NumberParseUtil.parseStringToInt(days, 0) == 0) {
            showToast(TOAST_EMPTY_TIME);
            return;
        }

        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("productOrderId", productOrderId);
        params.put("price", price);
        params.put("deliveryDays", days);
        // The price is sent as typed, not in decimalFormat form. An empty-data reply counts as
        // success, the same as a data reply.
        ApiRequest.getInstance().post("store/productOrderInfo/updateProductOrderPrice", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                updateSuccess();
            }

            @Override
            public void onEmptyData() {
                updateSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                // Only the dialog is dismissed here, so the screen stays open with the input
                // intact for another tap.
                dismissProgressDialog();
            }
        });
    }

    private void updateSuccess() {

        dismissProgressDialog();

        // The caller receives result code 2019 with "price" and "days" extras re-read from the
        // fields. setResult must come before finish() for the caller to get it.
        Intent intent = new Intent();
        intent.putExtra("price", ViewUtil.getViewText(etUpdateOrderMoney));
        intent.putExtra("days", ViewUtil.getViewText(etUpdateOrderTime));
        setResult(2019, intent);
        finish();
    }
}
