/*
 * Binds each collected-shop record to a list row showing its picture, name, business and trade
 * count, plus contact and collect buttons whose look depends on whether the shop belongs to the
 * logged-in user and on the record's collect flag. The adapter also serves as the view for its own
 * CollectPresenter. Tapping collect hands the presenter the row's position, and the presenter
 * reports back through collectResult, which rewrites that item's flag and redraws only that row.
 * Toast and progress-dialog requests from the presenter go to shared utilities using the stored
 * context.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.bean.service.ServicesCollectBean;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.util.List;

public class ShopCollectAdapter extends BaseQuickAdapter<ServicesCollectBean, BaseViewHolder>
		implements ICollectView {
	private Context             mContext;
	private CollectPresenter mPresenter;

	public ShopCollectAdapter(Context context, List<ServicesCollectBean> data) {
		super(R.layout.adapter_shop_collect, data);
		mContext = context;
		// The presenter keeps this adapter as its view, so its results come back through
		// collectResult below.
		mPresenter = new CollectPresenter(this);
	}

	@Override
	protected void convert(final BaseViewHolder helper, final ServicesCollectBean item) {
		// setGone shows the footer only when the condition holds, so only the last row gets it;
		// with 5 items, position 4 shows the footer and positions 0 to 3 hide it.
		helper.setGone(R.id.footer_view, helper.getAdapterPosition() == getData().size() - 1);
		GlideUtil.GlideLoad(mContext, item.getPicUrl(), R.mipmap.ic_launcher, (ImageView) helper.getView(R.id.picIv));
		helper.setText(R.id.shopNameTv, item.getStoreName());
		helper.setText(R.id.descTv, item.getBusiness());
		helper.setText(R.id.ordersTv, "已成交" + item.getTradeNums() + "单");
		String userId = ShareCacheHelper.getUserId(mContext);
		TextView contactTv = (TextView) helper.getView(R.id.contactTv);
		// The isEmpty check covers a missing stored user id. The logged-in user's own shop gets
		// the grey selected contact style, but the contact click listener below is attached in
		// both cases.
		if (!TextUtils.isEmpty(userId) && userId.equals(item.getUserId())) {
			contactTv.setTextColor(mContext.getResources().getColor(R.color
					.color999999));
			contactTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable
					(R.mipmap.icon_find_talentpool_contact_sel), null, null, null);
		} else {
			contactTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
			contactTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable
					(R.mipmap.icon_find_talentpool_contact_nor), null, null, null);
		}
		TextView collectTv = (TextView) helper.getView(R.id.collectTv);
		// Only the exact string "1" counts as collected; a null, empty or any other flag shows the
		// uncollected text and icon.
		if (!TextUtils.isEmpty(item.getCollectFlag()) && item.getCollectFlag().equals("1")) {
			collectTv.setText("已收藏");
			collectTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable
					(R.mipmap.icon_find_talentpool_collection_sel), null, null, null);
		} else {
			collectTv.setText("收藏");
			collectTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable
					(R.mipmap.icon_find_talentpool_collection_nor), null, null, null);
		}
		helper.setOnClickListener(R.id.contactLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IMChatUtil.startChatActivity(mContext, item
						.getUserId(), item.getUserName(), item.getUserLogo());
			}
		});
		helper.setOnClickListener(R.id.shopLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
						.putExtra("storeId", item.getId()));
			}
		});
		helper.setOnClickListener(R.id.collectLayout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than captured at bind time, so it
				// matches the row's current place when collectResult later indexes getData().
				mPresenter.shopCollect(item.getId(), "0", helper.getAdapterPosition());
			}
		});
	}

	@Override
	public void collectResult(boolean succeed, int pos) {
		// A failed request also writes "0", so after any failure the item shows as uncollected
		// whatever its earlier flag was.
		getData().get(pos).setCollectFlag(succeed ? "1" : "0");
		notifyItemChanged(pos);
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
