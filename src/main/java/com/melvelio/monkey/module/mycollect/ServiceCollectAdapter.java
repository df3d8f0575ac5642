/*
 * Binds collected service products to list rows. Each row shows the product picture, the store and
 * product names, the price or a negotiable-price label, and a favourite toggle. Tapping the
 * favourite area goes through a CollectPresenter owned by this adapter. That presenter answers
 * through collectResult, which rewrites the item's string flag and rebinds the row. Tapping the
 * detail area opens the store's detail page.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.model.bean.service.ServicesCollectBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class ServiceCollectAdapter extends BaseQuickAdapter<ServicesCollectBean,BaseViewHolder> implements ICollectView {

	private Context mContext;
	private CollectPresenter presenter;

	public ServiceCollectAdapter(Context context, List<ServicesCollectBean> data){
		super(R.layout.adapter_service_collect,data);
		mContext = context;
		presenter = new CollectPresenter(this);
	}
	@Override
	protected void convert(BaseViewHolder helper, final ServicesCollectBean item) {
		// setGone shows the view when the flag is true, so the footer appears only on the last
		// row.
		helper.setGone(R.id.footer_view, helper.getAdapterPosition() == (getData().size()-1));

		GlideUtil.GlideLoad(mContext,item.getPicUrl(),R.mipmap.ic_launcher,(ImageView) helper.getView(R.id.picIv));

		helper.setText(R.id.shopNameTv,item.getStoreName());
		helper.setText(R.id.descTv,item.getProductName());
		helper.setText(R.id.priceTv,item.getPrice());
		// The flag is compared as the string "1"; any other value shows the not-collected state.
		helper.setText(R.id.collectTv, item.getCollectFlag().equals("1") ? "已收藏" : "收藏");
		((IconFontTextView)helper.getView(R.id.collectIFTV)).setText(Html.fromHtml(item.getCollectFlag().equals("1")
				? "&#xe644;" : "&#xe642;"));
		((IconFontTextView)helper.getView(R.id.collectIFTV)).setTextColor(item.getCollectFlag().equals("1") ? mContext.getResources().getColor(R.color.colorFC5B31):mContext.getResources().getColor(R.color.color333333));
		helper.setText(R.id.unitTv,item.getPriceUnitCn());
		// When the unit is "价格面议" (price negotiable), the price and its two marks are hidden and
		// only the unit text remains visible.
		helper.setGone(R.id.markTv1,!item.getPriceUnitCn().equals("价格面议"));
		helper.setGone(R.id.priceTv,!item.getPriceUnitCn().equals("价格面议"));
		helper.setGone(R.id.markTv2,!item.getPriceUnitCn().equals("价格面议"));

		helper.setOnClickListener(R.id.collectLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always sends "1", whatever the item's current flag.
				presenter.shopCollect(item.getId(), "1", helper.getAdapterPosition());
			}
		});

		helper.setOnClickListener(R.id.detailLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes only the store id, so the detail screen opens for the store and not for
				// the product.
				mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
						.putExtra("storeId",item.getStoreId()));
			}
		});
	}

	@Override
	public void collectResult(boolean isCollected, int position) {
		// The flag is stored as "1" or "0" to match the string comparison used in convert.
		getData().get(position).setCollectFlag(isCollected ? "1" : "0");
		notifyItemChanged(position);
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.showMessage(msg);
	}

	@Override
	public void showProgressDialog() {
		ProgressDialogUtil.showProgressDialog(mContext);
	}

	@Override
	public void dismissProgressDialog() {
		ProgressDialogUtil.hideshowProgressDialog();
	}

	@Override
	public Context getContext() {
		return mContext;
	}
}
