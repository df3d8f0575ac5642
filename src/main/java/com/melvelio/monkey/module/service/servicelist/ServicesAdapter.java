/*
 * Binds one service row for each item of the list it is given, using the adapter_service layout.
 * Rows whose price unit is the text 价格面议 show that text at size 19 and hide the price and its two
 * marks. Other rows show the unit at size 12, with the price and marks visible. A tap on the shop
 * text opens ShopDetailActivity for the store of that row.
 */
package com.melvelio.monkey.module.service.servicelist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class ServicesAdapter extends BaseQuickAdapter<ServicesBean.PageData.Detail, BaseViewHolder> {

    private Context mContext;

    public ServicesAdapter(Context context, List<ServicesBean.PageData.Detail> mData) {
        super(R.layout.adapter_service, mData);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServicesBean.PageData.Detail item) {
        GlideUtil.GlideLoad(mContext, item.getCoverFileUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));
        helper.setText(R.id.nameTv, item.getProductName());
        helper.setText(R.id.priceTv, item.getPrice());
        helper.setText(R.id.ordersTv, "成交量" + item.getTradeNums());
        // getPriceUnitCn must not be null for any item, since the lines below call equals on it.
        helper.setText(R.id.unitTv, item.getPriceUnitCn());
        ((TextView) helper.getView(R.id.unitTv))
                .setTextSize(item.getPriceUnitCn().equals("价格面议") ? 19 : 12);
        helper.setText(R.id.companyTv, item.getStoreName());
        // setGone takes true to mean visible, so the price and both marks disappear only for 价格面议.
        helper.setGone(R.id.markTv1, !item.getPriceUnitCn().equals("价格面议"));
        helper.setGone(R.id.priceTv, !item.getPriceUnitCn().equals("价格面议"));
        helper.setGone(R.id.markTv2, !item.getPriceUnitCn().equals("价格面议"));

        // The listener is set again on every bind and captures this item, so a recycled row opens
        // the store of the item it now shows.
        helper.setOnClickListener(R.id.shopTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
                        .putExtra("storeId", item.getStoreId()));
            }
        });
    }
}
