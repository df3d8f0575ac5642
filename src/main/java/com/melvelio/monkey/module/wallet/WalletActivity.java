/*
 * Wallet screen that asks for two things: the balance and limits through getWalletDetail, and the
 * fund records through getWalletList, paged with pageIndex and pageSize from the base refresh
 * screen. The header with the balance and the withdraw button sits above the records in one list.
 * A refresh and a PubEvent.UpdateWallet event both reload the balance and the records at
 * pageIndex; onLoadMore asks only for records. Results come back through IWalletView, which fills
 * the header or the list and sets the adapter's load-more state.
 */
package com.melvelio.monkey.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseRefreshActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.wallet.WalletBean;
import com.melvelio.monkey.model.bean.wallet.WalletListBean;
import com.melvelio.monkey.module.wallet.withdraw.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包: balance with the withdraw entry above the paged fund records; a record opens its H5
 * transaction detail.
 */
public class WalletActivity extends BaseRefreshActivity<WalletListBean> implements IWalletView {
    private WalletPresenter presenter;
    /**
     * Null until showWalletDetail runs; WithdrawActivity gets it as an extra.
     */
    private WalletBean walletBean;
    private TextView balanceTv;
    private View withdrawBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so UpdateWallet events
        // reach this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleView("我的钱包");
        initRecyclerView(new LinearLayoutManager(mContext), null);
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_wallet_header, null);
        balanceTv = header.findViewById(R.id.balanceTv);
        withdrawBtn = header.findViewById(R.id.withdrawBtn);
        // Enabled once the balance and limits are loaded, since the withdraw screen needs them.
        withdrawBtn.setEnabled(false);
        withdrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WalletBean goes into the Intent as an extra, so it must be Serializable or
                // Parcelable.
                startActivity(new Intent(mContext, WithdrawActivity.class).putExtra("walletBean", walletBean));
            }
        });
        // The adapter works on the same list field, so changes to list appear after
        // notifyDataSetChanged.
        BaseQuickAdapter<WalletListBean, BaseViewHolder> walletAdapter = new BaseQuickAdapter<WalletListBean, BaseViewHolder>(R.layout.adapter_wallet, list) {
            @Override
            protected void convert(BaseViewHolder helper, WalletListBean item) {
                helper.setText(R.id.productInfoTv, item.getProductInfo());
                helper.setText(R.id.payTimeTv, item.getPayTime());
                helper.setText(R.id.totalFeeTv, item.getTotalFee());
            }
        };
        walletAdapter.addHeaderView(header);
        // Keeps the header with the balance visible while the empty view is shown for no records.
        walletAdapter.setHeaderAndEmpty(true);
        walletAdapter.setLoadMoreView(new CustomLoadMoreView());
        setAdapter(walletAdapter);
        getBaseRecyclerView().setEmptyTextStr("还没有收支记录哦~");
    }

    @Override
    protected void initData() {
        presenter = new WalletPresenter(this);
        presenter.getWalletDetail();
        presenter.getWalletList(pageIndex, pageSize);
    }

    @Override
    public void onRefreshView() {
        presenter.getWalletDetail();
        presenter.getWalletList(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        presenter.getWalletList(pageIndex, pageSize);
    }

    @Override
    public void onRightViewClicked() {

    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        H5Common.jumpToWalletDetail(mContext, list.get(position).getOrderId());
    }

    @Override
    public void showWalletDetail(WalletBean walletBean) {
        this.walletBean = walletBean;
        // Two decimals, e.g. a balance of 12.5 shows as 12.50.
        balanceTv.setText(String.format("%.2f", walletBean.getBalance()));
        withdrawBtn.setEnabled(true);
    }

    @Override
    public void showWalletList(BasePagerBean<WalletListBean> pagerBean) {
        // The first page replaces the records; later pages append.
        if (pageIndex == 1) {
            list.clear();
            finishRefresh();
        }
        list.addAll(pagerBean.getList());
        adapter.notifyDataSetChanged();
        // count is the server's total. For example, with count 25 and pages of 20, the first page
        // leaves 20 < 25 so more can load, and the second brings the list to 25 and ends loading.
        if (list.size() >= pagerBean.getCount()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showProjectEmpty() {
        // An empty first page clears the old records so the empty view shows; on a later page the
        // records already loaded stay.
        if (pageIndex == 1) {
            list.clear();
            finishRefresh();
        }
        adapter.notifyDataSetChanged();
        // In either case there is nothing more to load.
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(int code) {
        // Ends the refresh and puts the load-more footer in its failed state; records already
        // shown are kept.
        finishRefresh();
        adapter.loadMoreFail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateWallet event) {
        // Resets to the first page so the reload replaces the records instead of appending to
        // them.
        pageIndex = 1;
        onRefreshView();
    }
}
