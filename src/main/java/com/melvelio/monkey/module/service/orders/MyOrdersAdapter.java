/*
 * Renders each OrdersBean as a card with cover image, shop, product, price and status. Every
 * button tap goes to an OrderListener together with the order's id, its store id or the whole
 * bean. Which action buttons appear depends only on the order's business-state code and, for
 * evaluation, its appraise flag. The adapter itself performs no order actions.
 */
package com.melvelio.monkey.module.service.orders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.OrdersBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class MyOrdersAdapter extends BaseQuickAdapter<OrdersBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Receives every button tap; the adapter holds it for its whole life.
     */
    private OrderListener listener;

    public MyOrdersAdapter(Context mContext, List<OrdersBean> datas,
                           OrderListener listener) {
        super(R.layout.adapter_myorders, datas);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrdersBean item) {
        //商品图片
        GlideUtil.GlideLoad(mContext, item.getCoverFileUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));

        // footer_view is visible only on the last row. With 5 orders, row 4 equals size-1 and
        // shows it, while rows 0 to 3 hide it.
        int position = helper.getAdapterPosition();
        int size = getData().size();
        helper.setGone(R.id.footer_view, position == (size - 1));
        // Listeners are set again on every bind because holders are recycled. Each closure
        // captures the current item, so a reused row never acts on an earlier order.
        helper.setOnClickListener(R.id.closeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel(item.getId());
            }
        });

        helper.setOnClickListener(R.id.payBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.pay(item);
            }
        });

        helper.setOnClickListener(R.id.refundBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refund(item);
            }
        });

        helper.setOnClickListener(R.id.comfirmBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.comfirm(item.getId());
            }
        });

        helper.setOnClickListener(R.id.deleteBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(item.getId());
            }
        });

        helper.setOnClickListener(R.id.evaluateBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.evaluate(item.getId());
            }
        });

        // Tapping the detail area opens the store, so it passes the store id rather than the order
        // id.
        helper.setOnClickListener(R.id.detailLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toshop(item.getStoreId());
            }
        });

        helper.setOnClickListener(R.id.appealBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.appeal(item.getId());
            }
        });
        helper.setOnClickListener(R.id.appealDeatilBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.appealDetail(item.getId());
            }
        });
        helper.setText(R.id.shopNameTv, item.getStoreName());
        helper.setText(R.id.descTv, item.getProductName());
        helper.setText(R.id.priceTv, item.getPrice());
        helper.setText(R.id.statusTv, item.getBusinessStateName());

        // setGone shows the view when the condition is true and hides it as GONE otherwise.
        // getBusinessState must be non-null or these equals calls throw.
        helper.setGone(R.id.closeBtn, item.getBusinessState().equals("0") || item.getBusinessState().equals("1"));

        helper.setGone(R.id.payBtn, item.getBusinessState().equals("1"));

        helper.setGone(R.id.refundBtn, item.getBusinessState().equals("2") || item.getBusinessState().equals("3"));

        helper.setGone(R.id.comfirmBtn, item.getBusinessState().equals("3"));

        // For state "4" with appraise flag 0, only delete and evaluate show. For state "21", only
        // delete and appeal detail show.
        helper.setGone(R.id.deleteBtn, item.getBusinessState().equals("4") || item.getBusinessState().equals("5")
                || item.getBusinessState().equals("11") || item.getBusinessState().equals("21"));

        helper.setGone(R.id.evaluateBtn, item.getBusinessState().equals("4") && item.getAppraiseFlag() == 0);
        helper.setGone(R.id.appealBtn, item.getBusinessState().equals("12") || item.getBusinessState().equals("22"));
        helper.setGone(R.id.appealDeatilBtn, item.getBusinessState().equals("20") || item.getBusinessState().equals("21")
                || item.getBusinessState().equals("22"));
    }


    /**
     * Implemented by the screen that hosts the list. Each callback fires on its matching button
     * tap, and no confirmation happens here.
     */
    public interface OrderListener {
        void cancel(String orderId);

        void pay(OrdersBean ordersBean);

        void refund(OrdersBean ordersBean);

        void comfirm(String orderId);

        void delete(String orderId);

        void evaluate(String productOrderId);

        void toshop(String storeId);

        void appeal(String productOrderId);

        void appealDetail(String productOrderId);
    }
}
