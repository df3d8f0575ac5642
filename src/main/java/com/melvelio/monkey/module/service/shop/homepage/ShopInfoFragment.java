/*
 * Shows a shop's home-page image in the first pager tab. The image source arrives in
 * ShowStoreHomePage events: an address containing "http" loads over the network with a
 * placeholder, and any other non-null value loads as a local file path.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.utils.GlideUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopInfoFragment extends BaseFragment {

    @BindView(R.id.picIv)
    ImageView picIv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopinfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers as soon as the fragment is created, before its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate has already registered the first time the view is created, and EventBus throws
        // when an object registers twice. So registration is repeated only after onDestroyView
        // removed it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering in onDestroyView instead of onDestroy means events posted while the view
        // is gone are missed. Reregistering happens in onViewCreated when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowStoreHomePage(PubEvent.ShowStoreHomePage event) {

        if (event.homepage != null && event.homepage.contains("http")) {
            GlideUtil.GlideLoad(mContext, event.homepage, R.mipmap.ic_sample_default1, picIv);
        } else if (event.homepage != null) {
            GlideUtil.GlideLoadFile(mContext, new File(event.homepage), picIv);
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }
}
