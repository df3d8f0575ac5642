/*
 * A confirm-order dialog that shows an order's price and delivery days and reports the user's
 * choice. Callers set a ConfirmOrderListener, then call show with a SoldOutOrderBean or showDialog
 * with raw price and day strings. The bean is stored before the fragment is shown, so onCreateView
 * can fill the views from it. Cancel calls refuseOrder and confirm calls confirmOrder, and each of
 * the three bound clicks dismisses the dialog.
 */
package com.melvelio.monkey.module.service.shop.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.MoneyView;
import com.melvelio.monkey.model.bean.orders.SoldOutOrderBean;

public class ConfirmOrderDialog extends DialogFragment {
    @BindView(R.id.tv_confirm_order_money)
    MoneyView            tvConfirmOrderMoney;
    @BindView(R.id.tv_confirm_order_days)
    TextView             tvConfirmOrderDays;
    private   View       contentView;
    /**
     * Set by show before the dialog appears; if it is null, initView leaves the views unfilled and
     * the listener receives null.
     */
    private   SoldOutOrderBean outOrderBean;

    private ConfirmOrderListener listener;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is set up before inflation: the transparent background lets the layout's own
        // shape show. gravity() returns CENTER, which is not zero, so the BOTTOM fallback is not
        // taken.
        Window window = getDialog().getWindow();
        if (window!=null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams attributes = window.getAttributes();
            // The check only guards against a zero id; getWindowAnimationId returns the
            // dialog_bottom style resource.
            if (getWindowAnimationId() != 0) {
                attributes.windowAnimations = getWindowAnimationId();
            }
            attributes.gravity = gravity() == 0 ? Gravity.BOTTOM : gravity();
            getDialog().getWindow().setAttributes(attributes);

        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题
        // A touch outside never closes the dialog, while the back key follows isCancelable, which
        // is true unless setCancelable(false) was called on the fragment.
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setCancelable(isCancelable());

        contentView = inflater.inflate(getContentViewId(), container, false);
        // Binding must happen before initView, because initView writes to the bound MoneyView and
        // TextView.
        ButterKnife.bind(this, contentView);
        initView(contentView);
        return contentView;
    }

    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window!=null) {
            // The width is applied in onResume, once the dialog window exists. It is 270dp in
            // pixels, for example 810 px at density 3; WRAP_CONTENT is used only if that
            // conversion gives 0.
            window.setLayout(getLayoutParamsWidth() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : getLayoutParamsWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int getLayoutParamsWidth() {
        return ViewUtil.dip2px(getActivity(), 270);
    }

    private void initView(View view){
        if(outOrderBean==null){
            return;
        }
        // The price string goes to MoneyView with "元" as its unit.
        tvConfirmOrderMoney.setText(outOrderBean.getPrice(),"元");
        String  text = outOrderBean.getDeliveryDays()+"天";
        // Only the "天" suffix is resized to 10sp. For deliveryDays 7 the text is "7天" and the span
        // runs from index 1 to 2.
        SpannableString spannableString = SpannableStringUtil.setStringSize(text,
                ViewUtil.sp2px(getActivity(),10),
                text.indexOf("天"),
                text.length());
        tvConfirmOrderDays.setText(spannableString);
    }


    private int getContentViewId() {
        return R.layout.dialog_confrim_order;
    }

    private int getWindowAnimationId() {
        return R.style.dialog_bottom;
    }

    private int gravity(){
        return Gravity.CENTER;
    }

    /**
     * Cancel and confirm notify the listener when one is set. The close icon falls to default, so
     * it only dismisses.
     */
    @OnClick({R.id.tv_cancel_confrim_action, R.id.tv_confirm_order_action,R.id.iv_close_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_confrim_action:
                if(listener!=null){
                    listener.refuseOrder(outOrderBean);
                }
                break;
            case R.id.tv_confirm_order_action:
                if(listener!=null){
                    listener.confirmOrder(outOrderBean);
                }
                break;
            default:
                break;
        }
        dismiss();
    }


    public void show(FragmentManager manager,SoldOutOrderBean outOrderBean) {
        this.outOrderBean = outOrderBean;
        // The product id becomes the fragment tag, so the bean must not be null here.
        show(manager, outOrderBean.getProductId());
    }

    /**
     * 显示确认弹框
     */
    public void showDialog(FragmentManager manager,String price,String days){
        // Builds a fresh bean holding only price and delivery days, with no product id set. A days
        // string that does not parse becomes 0, so "abc" shows as "0天".
        outOrderBean = new SoldOutOrderBean();
        outOrderBean.setPrice(price);
        outOrderBean.setDeliveryDays(NumberParseUtil.parseStringToInt(days,0));
        show(manager,outOrderBean);
    }


    /**
     * Without a listener, the buttons only dismiss the dialog.
     */
    public void setListener(ConfirmOrderListener listener) {
        this.listener = listener;
    }
}
