package com.melvelio.monkey.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;

/**
 * Base of the fragments: onCreateView inflates getLayoutId(), binds the views, then runs
 * initView(View) and initData(). Subclasses that unbind do it themselves. fetchData (lazy loading,
 * see LazyFragment) does nothing unless overridden.
 */
public abstract class BaseFragment extends LazyFragment implements IBaseMvpView {
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showMessage(toast);
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogUtil.showProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtil.hideshowProgressDialog();
    }
}
