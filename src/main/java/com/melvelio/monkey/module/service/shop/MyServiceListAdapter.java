/*
 * Fills each service row of the list with its cover image, name, price, trade count and price
 * unit. When the unit text is exactly "价格面议", the price and its two marks are hidden.
 */
package com.melvelio.monkey.module.service.shop;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

/**
 * My Service List
 */
public class MyServiceListAdapter extends BaseQuickAdapter<ServicesBean.PageData.Detail, BaseViewHolder> {
    /**
     * Used as the Glide loading context for each row's cover image.
     */
    private Context mContext;

    public MyServiceListAdapter(Context context, List<ServicesBean.PageData.Detail> data) {
        super(R.layout.adapter_myservice, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicesBean.PageData.Detail item) {

        // The launcher icon is the placeholder while the cover loads.
        GlideUtil.GlideLoad(mContext, item.getCoverFileUrl(), R.mipmap.ic_launcher,
                (ImageView) helper.getView(R.id.picIv));
        helper.setText(R.id.descTv, item.getProductName());
        helper.setText(R.id.priceTv, item.getPrice());
        helper.setText(R.id.ordersTv, "成交量：" + item.getTradeNums());
        helper.setText(R.id.unitTv, item.getPriceUnitCn());
        // setGone's flag means visible, so these views show unless the unit equals "价格面议";
        // getPriceUnitCn must not be null, since equals is called on it.
        helper.setGone(R.id.markTv1, !item.getPriceUnitCn().equals("价格面议"));
        helper.setGone(R.id.priceTv, !item.getPriceUnitCn().equals("价格面议"));
        helper.setGone(R.id.markTv2, !item.getPriceUnitCn().equals("价格面议"));

    }
}
