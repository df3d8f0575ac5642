/*
 * Screen that prepays a project and starts payment through AlipayHelp. initView reads the project
 * id and price from the launching intent and shows the price; initData puts the project id and a
 * fixed trade channel into the shared request map; the pay button posts that map until a prepay
 * succeeds, caches the returned tradeBody, and reuses it on later taps.
 */
package com.melvelio.monkey.module.wallet.pay;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.AlipayHelp;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PayActivity extends BaseActivity {

    @BindView(R.id.et_money_pay)
    TextView etMoneyPay;
    @BindView(R.id.btn_action_pay)
    AppCompatButton btnActionPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request body for the prepay call, filled in initData and sent unchanged on each retry.
     */
    private Map<String, Object> map = new HashMap<>();
    private String comfrimPrice;
    private String projectId;
    /**
     * Cached prepay result; stays null until a prepay succeeds, and decides whether a tap calls
     * the server.
     */
    private String tradeBody;

    @Override
    protected void initView() {
        tvTitle.setText("支付项目金额");
        setSupportToolbar(toolbar);
        projectId = getIntent().getStringExtra("PROJECT_ID");
        comfrimPrice = getIntent().getStringExtra("COMFRIM_PRICE");
        etMoneyPay.setText(comfrimPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // projectId is only assigned in initView, so this entry holds null unless initView has
        // already run.
        map.put("projectId", projectId);
        map.put("tradeChannel", 21);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay;
    }

    @OnClick(R.id.btn_action_pay)
    public void onViewClicked() {
        LogUtil.e("tradeBody", tradeBody);
        // Empty means no prepay has succeeded yet, including after an earlier error or empty
        // reply, so the request is retried; otherwise the cached body is passed to doAlipay again
        // without a new request.
        if (TextUtils.isEmpty(tradeBody)) {
            showProgressDialog();
            ApiRequest.getInstance().post("order/payOrder/projectPrepay", map, new ResponseCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> response) {
                    dismissProgressDialog();
                    tradeBody = response.get("tradeBody");
                    AlipayHelp.getInstance().doAlipay(PayActivity.this, tradeBody, 1);
                }

                @Override
                public void onError(int status, ApiResponseBean response) {
                    dismissProgressDialog();
                }

                @Override
                public void onEmptyData() {
                    dismissProgressDialog();
                }
            });
        } else {
            AlipayHelp.getInstance().doAlipay(PayActivity.this, tradeBody, 1);
        }
    }
}
