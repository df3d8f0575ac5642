/*
 * Renders one service search result per row: cover image with the launcher icon as the
 * placeholder, name, trade count, price unit and store name. When the unit is "价格面议" the price and
 * its two marks are hidden, and the unit text grows from 12 to 19 to stand in for them. A tap on
 * the shop label opens ShopDetailActivity with the item's store id.
 */
package com.melvelio.monkey.module.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.SearchServiceBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class SearchServiceAdapter extends BaseQuickAdapter<SearchServiceBean, BaseViewHolder> {
    private Context mContext;

    public SearchServiceAdapter(Context context, @Nullable List<SearchServiceBean> data) {
        super(R.layout.adapter_service, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchServiceBean item) {

        GlideUtil.GlideLoad(mContext, item.getCoverFileUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));
        helper.setText(R.id.nameTv, item.getProductName());
        helper.setText(R.id.ordersTv, "成交量" + item.getTradeNums());
        helper.setText(R.id.unitTv, item.getPriceUnitCn());
        ((TextView) helper.getView(R.id.unitTv)).setTextSize((item.getPriceUnitCn().equals("价格面议")) ? 19 : 12);
        helper.setText(R.id.companyTv, item.getStoreName());

        helper.setText(R.id.priceTv, item.getPrice());
        // setGone shows the view when the flag is true and removes it from layout when false.
        helper.setGone(R.id.markTv1, !item.getPriceUnitCn().equals("价格面议"));
        helper.setGone(R.id.priceTv, !item.getPriceUnitCn().equals("价格面议"));
        helper.setGone(R.id.markTv2, !item.getPriceUnitCn().equals("价格面议"));

        helper.setText(R.id.companyTv, item.getStoreName());

        // The listener is replaced on every bind, so a recycled row always captures its current
        // item's store id.
        helper.setOnClickListener(R.id.shopTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("storeId", item.getStoreId()));

            }
        });
    }
}
