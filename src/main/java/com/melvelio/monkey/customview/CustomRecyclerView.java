/*
 * A RecyclerView that owns one shared empty view for its BaseQuickAdapter and rewrites that view's
 * icon, text and retry button for the plain-empty, offline and server-error cases. The constructor
 * registers a NetworkConnectionReceiver on the context, which calls onNetChange. Each change
 * updates the empty view, and when the network comes back it may call the reload listener once.
 * The empty view is built in setmAdapter, so that call must come before the empty-view setters and
 * serverError; unregisterReceiver releases the receiver.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.service.NetworkConnectionReceiver;

/**
 * 自定义RecyclerView
 * 1.未联网，加载错误的空布局
 * 2.从未联网到网络顺利连接，自动加载一次数据
 * 3.设置网络不可用时自定义View布局等。
 */
public class CustomRecyclerView extends RecyclerView implements NetworkConnectionReceiver.NetChangeListener {

    private static final String defaultEmptyText = "空空如也，什么都没有～";
    private static final String netConnectErroStr = "OOPS！网络君已失联，请点击重试～";

    private ImageView emptyIconView;
    private TextView emptyTextView;
    private AppCompatButton loadAgainBtn;
    private View emptyView;
    private BaseQuickAdapter adapter;

    private NetworkConnectionReceiver connectionReceiver;
    /**
     * Cleared on each disconnect and set on the first reload after reconnecting, so several
     * "connected" broadcasts for one recovery cause only one reload.
     */
    private boolean hasNetRecoverToReload = false;
    private int emptyIconResId;
    private String emptyTextStr;
    private Context mContext;
    private ReloadClickListener reloadClickListener;
    private boolean needToReloadWhenNetRecover = true;

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.jnhRecyclerView, defStyleAttr, 0);
        // Index 0 is the empty icon and index 1 the empty text; a missing text stays null until
        // setmAdapter puts in the default.
        emptyIconResId = typedArray.getResourceId(0, R.mipmap.ic_default_empty);
        emptyTextStr = typedArray.getString(1);
        typedArray.recycle();

        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the passed context and held until unregisterReceiver is called.
        context.registerReceiver(connectionReceiver, filter);
        mContext = context;
    }

    // 点击重新加载的事件
    public void setReloadClickListener(ReloadClickListener listener) {
        this.reloadClickListener = listener;
    }

    // 是否监听网络重加载数据
    public void setNeedToReloadWhenNetRecover(boolean needToReloadWhenNetRecover) {
        this.needToReloadWhenNetRecover = needToReloadWhenNetRecover;
    }

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setmAdapter(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;

        // The empty view is created once per instance, so a later call with another adapter reuses
        // the same view with its current icon and text.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
            emptyIconView = (ImageView) emptyView.findViewById(R.id.iv_empty);
            emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
            loadAgainBtn = (AppCompatButton) emptyView.findViewById(R.id.btn_load_again);
            loadAgainBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reaches the listener only when the device is online; otherwise a toast
                    // shows the error and nothing reloads.
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        if (reloadClickListener != null) {
                            reloadClickListener.onReload();
                        }
                    } else {
                        ToastUtil.showMessage(mContext.getString(R.string.error_net_connect));
                    }
                }
            });
            emptyIconView.setImageResource(emptyIconResId);
            if (TextUtils.isEmpty(emptyTextStr)) {
                emptyTextStr = defaultEmptyText;
            }
            emptyTextView.setText(emptyTextStr);
        }
        // Attaches the shared empty view only if the adapter has none yet, so an empty view
        // already set on the adapter is kept.
        if (this.adapter.getEmptyViewCount() == 0) {
            this.adapter.setEmptyView(emptyView);
        }
        setAdapter(adapter);
    }

    /**
     * 设置空布局中的图标
     */
    public void setEmptyIconResId(int emptyIconResId) {
        this.emptyIconResId = emptyIconResId;
        // Needs emptyIconView, which exists only after setmAdapter; the stored id is also what
        // onNetChange restores after reconnecting.
        this.emptyIconView.setImageResource(emptyIconResId);
    }

    /**
     * 设置空布局中的文字
     */
    public void setEmptyTextStr(String emptyTextStr) {
        this.emptyTextStr = emptyTextStr;
        this.emptyTextView.setText(emptyTextStr);
    }

    /**
     * 设置空布局的背景颜色
     */
    public void setEmptyBackgroundColor(int color) {
        this.emptyView.setBackgroundColor(color);
        notifyEmptyView();
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        if (!isNetConnected) {  // 网络断网了
            emptyIconView.setImageResource(R.mipmap.ic_empty_net_work);
            emptyTextView.setText(netConnectErroStr);
            loadAgainBtn.setVisibility(VISIBLE);
            hasNetRecoverToReload = false;
        } else {                // 从断网到恢复连接时，刷新数据
            // Puts back the saved icon and text in place of the offline message; these setters
            // also store the values again.
            setEmptyIconResId(emptyIconResId);
            setEmptyTextStr(emptyTextStr);
            loadAgainBtn.setVisibility(GONE);
            // Example: while offline, a connectivity broadcast and a Wi-Fi broadcast both report
            // connected; the first sets the flag and reloads, and the second sees the flag and
            // skips. With needToReloadWhenNetRecover off, the empty view is still restored but no
            // reload runs.
            if (reloadClickListener != null && !hasNetRecoverToReload && needToReloadWhenNetRecover) {
                hasNetRecoverToReload = true;
                reloadClickListener.onReload();
            }
        }
        notifyEmptyView();
    }

    /**
     * 展示服务端错误时的空布局
     */
    public void serverError() {
        // This state stays until onNetChange or the setters overwrite the icon and text; the retry
        // button's visibility is left as it was.
        emptyIconView.setImageResource(R.mipmap.ic_server_error);
        emptyTextView.setText("服务器神游去外太空啦！程序员\n正在召回…");
        notifyEmptyView();
    }

    private void notifyEmptyView() {
        // Setting the empty view again and notifying makes the adapter redraw, so a changed icon,
        // text or background becomes visible.
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

    public void unregisterReceiver() {
        if (connectionReceiver != null) {
            // Call once when the view is finished with; unregistering the same receiver a second
            // time makes the context throw.
            mContext.unregisterReceiver(connectionReceiver);
        }
    }

    public interface ReloadClickListener {
        void onReload();
    }
}
