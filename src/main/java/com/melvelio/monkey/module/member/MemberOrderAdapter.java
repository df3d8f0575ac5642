/*
 * Renders member orders and runs a one-second countdown on the pay button of each unpaid row.
 * Countdowns are keyed by adapter position in a map: convert starts one only when that position
 * has none, and the stop and reset methods dispose or forget them. When a countdown ends, the row
 * is marked cancelled and redrawn, which hides its buttons. The activity reads clicks through the
 * child listeners added here.
 */
package com.melvelio.monkey.module.member;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.orders.MemberOrdersBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MemberOrderAdapter extends BaseQuickAdapter<MemberOrdersBean, BaseViewHolder> {
    /**
     * Running countdown per adapter position; an entry means convert will not start another for
     * that position.
     */
    private SparseArray<Disposable> disposableSparseArray = new SparseArray<>();
    private SparseArray<Long> totalMap = new SparseArray<>();

    public MemberOrderAdapter(@Nullable List<MemberOrdersBean> data) {
        super(R.layout.item_member_order, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, final MemberOrdersBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_member_order_type, item.getOrderType() == 1 ? "VIP会员" : "项目联系方式");
        helper.setImageResource(R.id.iv_member_order, item.getOrderType() == 1 ? R.mipmap.icon_vip : R.mipmap.icon_contact);
        //操作按钮
        helper.setGone(R.id.tv_action_cancel_order, item.getPayState() == 0);
        helper.setGone(R.id.tv_action_pay_order, item.getPayState() == 0);
        if (item.getPayState() == 0) {
            final TextView payView = (TextView) helper.getView(R.id.tv_action_pay_order);
            payView.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_member_order_state, Color.parseColor("#fc7151"));
            if (disposableSparseArray.get(position) == null) {
                startCountTime(position, payView, item.getLeftTime());
            } else {
                if (item.getPayState() != 0) {
                    disposableSparseArray.get(position).dispose();
                }
            }
        } else {
            helper.setTextColor(R.id.tv_member_order_state, Color.parseColor("#999999"));
        }
        //0待付款，1已完成，2支付失败，3取消，
        String payState = item.getPayStateCn();
        // Text from the server is preferred; otherwise states 0 to 3 map to fixed labels and any
        // other state leaves the label null.
        if (TextUtils.isEmpty(payState)) {
            switch (item.getPayState()) {
                case 0:
                    payState = "待付款";
                    break;
                case 1:
                    payState = "已完成";
                    break;
                case 2:
                    payState = "支付失败";
                    break;
                case 3:
                    payState = "已取消";
                    break;
                default:
                    break;
            }
        }
        helper.setText(R.id.tv_member_order_state, payState);
        helper.setText(R.id.tv_member_order_title, item.getProductInfo());
        helper.setText(R.id.tv_member_order_in_date, String.format("有效期：%s", item.getExpireTime()));
        // Paid orders show the payment time, all others the order time, both formatted to minutes.
        helper.setText(R.id.tv_member_order_pay_time, String.format(item.getPayState() == 1 ? "支付时间：%s" : "下单时间：%s",
                DateUtil.formatDateTime(item.getPayTime(), "yyyy-MM-dd HH:mm")));
        String totalText = String.format("合计：¥%s", item.getTotalFee());
        // Colour starts at index 3, just after the three-character prefix; e.g. "合计：¥0.01" colours
        // "¥0.01", indexes 3 to 8.
        helper.setText(R.id.tv_member_order_total_money, SpannableStringUtil.setColorString(totalText, Color.parseColor("#e6fc5b31"), 3, totalText.length()));
        helper.addOnClickListener(R.id.tv_action_pay_order);
        helper.addOnClickListener(R.id.tv_action_cancel_order);
    }

    /**
     * 开启倒计时
     */
    private void startCountTime(final int position, final TextView view, final long leftTime) {
        // Emits 0 up to leftTime-1, one per second, starting at once; for leftTime 865 the first
        // tick shows 14:25 and the last, with 1 second left, shows 00:01, then it completes.
        Disposable disposable = Flowable.intervalRange(0L, leftTime, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(action -> {
                    LogUtil.e(position + " 支付倒计时：" + action);
                    long lastTime = leftTime - action;
                    int m = (int) (lastTime / 60);
                    int s = (int) (lastTime % 60);
                    String text = String.format("去支付%s:%s", String.format(Locale.getDefault(), "%02d", m), String.format(Locale.getDefault(), "%02d", s));
                    LogUtil.e(text);
                    // The view is looked up by position on each tick because holders are recycled;
                    // it is null while the row is off screen, and that tick is skipped.
                    TextView itemView = (TextView) getViewByPosition(position, R.id.tv_action_pay_order);
                    if (itemView != null) {
                        itemView.setText(text);
                    } else {
                        LogUtil.e("view is null");
                    }
                }).doOnComplete(() -> {
                    // When time runs out, the row becomes cancelled locally and is redrawn without
                    // its buttons.
                    getItem(position).setPayState(3);
                    getItem(position).setPayStateCn("已取消");
                    notifyItemChanged(position);
                }).subscribe();
        disposableSparseArray.put(position, disposable);
    }

    /**
     * Expects a countdown at position, otherwise get returns null.
     */
    public void onCancelOrder(int position) {
        disposableSparseArray.get(position).dispose();
        notifyItemChanged(position);
    }

    public void reset() {
        // Forgets countdowns without disposing them; the activity calls stop before this, so
        // nothing keeps running.
        disposableSparseArray.clear();
    }

    void stop() {
        // Only positions 0 to getItemCount()-1 are checked before the map is cleared.
        for (int i = 0; i < getItemCount(); i++) {
            if (disposableSparseArray.get(i) != null) {
                disposableSparseArray.get(i).dispose();
            }
        }
        disposableSparseArray.clear();
    }

    void stop(int position) {
        // Disposes the countdown but keeps its entry, so convert will not start a new one at that
        // position.
        disposableSparseArray.get(position).dispose();
    }
}
