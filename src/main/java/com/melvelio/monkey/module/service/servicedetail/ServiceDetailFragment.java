/*
 * Hosts one service's detail page in a JavaScript-bridged WebView and keeps the native toolbar and
 * a three-tab indicator in step with it. A network-change callback hides the page and reloads it
 * with auth headers whenever connectivity returns; the page-finished callback reveals it again.
 * The page reports its section heights through the "heightTransfer" bridge handler, and the scroll
 * listener and tab clicks use those heights to pick the active tab and jump between sections. The
 * scroll listener also fades the toolbar from transparent to white. The share button works only
 * after an EventBus event supplies the product name used to build the share data.
 */
package com.melvelio.monkey.module.service.servicedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.jsbridge.BridgeHandler;
import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.commonlibrary.jsbridge.BridgeWebViewClient;
import com.melvelio.commonlibrary.jsbridge.CallBackFunction;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.service.AddServiceActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.service.NetworkConnectionReceiver;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements NetChangeListener so that connectivity changes, not view creation, decide when the
 * page is loaded.
 */
public class ServiceDetailFragment extends BaseFragment implements
        NetworkConnectionReceiver.NetChangeListener {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.loadingIV)
    ImageView loadingIV;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.backLayout)
    RelativeLayout backLayout;
    @BindView(R.id.backTv)
    IconFontTextView backTv;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;
    @BindView(R.id.shareTv)
    IconFontTextView shareTv;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.lineView)
    View lineView;
    /**
     * Extra HTTP headers sent with every loadUrl; filled once in initData.
     */
    private HashMap<String, String> header = new HashMap<>();
    private String url;
    private AnimationDrawable animationDrawable;
    /**
     * Boxed colors set in initView before initMagicIndicator; the indicator adapter passes
     * greyColor and blueColor to int parameters, so a null here would fail on unboxing.
     */
    private Integer whiteColor;
    private Integer blueColor;
    private CommonNavigator commonNavigator;//指示器
    private Integer greyColor;
    private NetworkConnectionReceiver connectionReceiver;
    /**
     * Section heights in dp from the page: indexes 0 to 2 are the three sections and index 3 is
     * the gap between them. They stay 0 until the page reports; with all zeros, px2dip(scrollY) +
     * 70 is never below 0, so scrolling always selects tab 2.
     */
    private float[] heightArr = new float[4]; //各个模块的高度
    private String productId;
    private ShareDialogFragment shareDialog;
    /**
     * Null until the first ShowServiceDetail event; sharing is ignored while it is null.
     */
    private ShareBean shareBean;

    /**
     * The bundle keys "URL" and "productId" must match the ones read in onCreate.
     */
    public static ServiceDetailFragment getInstance(String url, String productId) {
        ServiceDetailFragment fragment = new ServiceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and productId stay null, and the load and edit actions use null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("URL");
            productId = arguments.getString("productId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register calls in initData; the null check covers a view destroyed before
        // initData created the receiver.
        EventBus.getDefault().unregister(this);
        if (connectionReceiver != null)
            mContext.unregisterReceiver(connectionReceiver);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView(View view) {
        // JavaScript must be on for the bridge handlers registered below to receive calls from the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //设置页面自适应
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置UA
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";" +
                "ytkjapp");
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // No cache, so each reload after an edit or a reconnect fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Colors are resolved before initMagicIndicator, whose adapter reads them.
        whiteColor = getResources().getColor(R.color.colorWhite);
        blueColor = getResources().getColor(R.color.color0083ff);
        greyColor = getResources().getColor(R.color.color333333);
        initMagicIndicator();
        // The loading animation runs until onPageFinished hides loadingLayout.
        loadingIV.setImageResource(R.drawable.loading);
        animationDrawable = (AnimationDrawable) loadingIV.getDrawable();
        animationDrawable.start();
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reveals the page and share button that onNetChange hid before loading; any
                // exception while changing visibility is printed and swallowed.
                super.onPageFinished(view, url);
                try {
                    loadingLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The scroll listener API exists only from API 23; below that, the toolbar and indicator
        // keep their layout state while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The indicator shows only once the page has scrolled past the 70 dp header zone.
                mIndicator.setVisibility(scrollY > ViewUtil.dip2px(mContext, 70) ? View.VISIBLE :
                        View.GONE);
                //改变指示器状态
                if (ViewUtil.px2dip(mContext, scrollY) + 70 < heightArr[0] + heightArr[3]) {
                    onPageChange(0);
                } else if (ViewUtil.px2dip(mContext, scrollY) + 70 < heightArr[0] + heightArr[3] +
                        heightArr[1] + heightArr[3]) {
                    onPageChange(1);
                } else {
                    onPageChange(2);

                }
                // There are three bands: at the top, round translucent buttons with white icons on
                // a transparent toolbar; up to 70 dp, a fade; beyond 70 dp, an opaque white
                // toolbar with grey icons and a divider.
                if (scrollY <= 0) {
                    backLayout.setBackgroundResource(R.drawable.bg_servicedetail_title);
                    shareLayout.setBackgroundResource(R.drawable.bg_servicedetail_title);
                    backTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    shareTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.colortransparent));
                    lineView.setVisibility(View.GONE);
                } else if (scrollY <= ViewUtil.dip2px(mContext, 70)) {

                    // The fraction is taken against 200 dp, so inside the 70 dp band it reaches
                    // only 0.35. For example, at 35 dp the fraction is 0.175, and the button alpha
                    // is (1 - 0.175) * 179 = 147.
                    float scrollPercent = scrollY / (float) ViewUtil.dip2px(mContext, 200);
                    int alpha;
                    // 按钮背景和图标随滚动淡出，标题栏渐显
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setColor(Color.parseColor("#000000"));
                    alpha = (int) ((1 - scrollPercent) * 179);
                    drawable.setAlpha(alpha);
                    backLayout.setBackground(drawable);
                    shareLayout.setBackground(drawable);
                    backTv.setTextColor(Color.argb(
                            alpha,
                            Color.red(whiteColor), Color
                                    .green(whiteColor), Color.blue(whiteColor)));
                    shareTv.setTextColor(Color.argb(
                            alpha,
                            Color.red(whiteColor), Color
                                    .green(whiteColor), Color.blue(whiteColor)));
                    // The toolbar background alpha rises with the same fraction; at 35 dp it is
                    // 255 * 0.175 = 44.
                    alpha = (int) (255 * scrollPercent);
                    toolbar.setBackgroundColor(Color.argb(
                            alpha,
                            Color.red(whiteColor), Color
                                    .green(whiteColor), Color.blue(whiteColor)));
                    lineView.setVisibility(View.GONE);
                } else {
                    // Past the fade band, the button backgrounds turn transparent and the icons
                    // grey.
                    backLayout.setBackgroundColor(mContext.getResources().getColor(R
                            .color.colortransparent));
                    shareLayout.setBackgroundColor(mContext.getResources().getColor(R
                            .color.colortransparent));
                    backTv.setTextColor(greyColor);
                    shareTv.setTextColor(greyColor);
                    toolbar.setBackgroundColor(whiteColor);
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        });
        }

        // The page sends its section heights as JSON strings. A missing or non-numeric field
        // throws and is printed, leaving earlier fields updated and later ones unchanged. The
        // callback is never answered.
        webView.registerHandler("heightTransfer", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    heightArr[0] = Float.parseFloat(jsonObject.getString("topicOne"));
                    heightArr[1] = Float.parseFloat(jsonObject.getString("topicTwo"));
                    heightArr[2] = Float.parseFloat(jsonObject.getString("topicThree"));
                    heightArr[3] = Float.parseFloat(jsonObject.getString("interval"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Ignores the data and asks, over EventBus, for tab 1 of the service detail screen.
        webView.registerHandler("lookAll", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                EventBus.getDefault().post(new PubEvent.SwitchServiceDetailTab(1));
            }

        });

        // Opens the edit screen for this fragment's productId; the edit reaches this fragment
        // again as AddProductEvent or OperProductStateEvent, which reload the page.
        webView.registerHandler("toEdit", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(mContext, AddServiceActivity.class).putExtra("productId",
                        productId));
            }

        });
    }

    @Override
    protected void initData() {
        // The page is loaded only from onNetChange, since nothing else in this class calls
        // loadUrl, so the first load depends on this receiver reporting a network state.
        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi是打开还是关闭状态
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi连接状态
        mContext.registerReceiver(connectionReceiver, intentFilter);
        // Identity headers come from the shared cache at this moment, so a later change of token
        // is not seen until initData runs again.
        header.put("client_type", "11");
        header.put("token", ShareCacheHelper.getCacheToken(mContext));
        header.put("userId", ShareCacheHelper.getUserId(mContext));
        header.put("valid_tag", "d3d3Lmp1bml1aHVpLmNvbQ==");

        // If shareBean survived from an earlier view, the new dialog gets it straight away;
        // otherwise the ShowServiceDetail handler supplies it later.
        shareDialog = new ShareDialogFragment();
        if (shareBean != null) shareDialog.setShareBean(shareBean);
        // The subscription lasts until onDestroyView unregisters it.
        EventBus.getDefault().register(this);

    }

    @OnClick({R.id.backLayout, R.id.shareLayout})
    public void onViewClicked(View view) {
        // Back closes the whole host activity, not just this fragment.
        switch (view.getId()) {
            case R.id.backLayout:
                getActivity().finish();
                break;
            case R.id.shareLayout:
                // Clicks before the share data exists do nothing, with no feedback.
                if (shareBean == null) return;
                shareDialog.show(getChildFragmentManager(), "服务");
                break;
        }
    }

    @Override
    public void onNetChange(boolean netWorkState) {
        // Each state change hides the page and share button. If connected, the page reloads with
        // the headers and stays hidden until onPageFinished; if not, the error view replaces the
        // loader.
        shareLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        if (netWorkState) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            webView.loadUrl(url, header);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fixed three-tab navigator, not tied to any ViewPager, that is driven by scroll
     * position and tab clicks through onPageChange.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(20, 0, 20, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);

                // The titles map index 0, 1 and 2 to the three page sections in the order of
                // heightArr.
                colorTransitionPagerTitleView.setText(index == 0 ? "服务" : index == 1 ? "评价" : "详情");

                colorTransitionPagerTitleView.setMinScale(1f);
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setPadding(40, 0, 40, 0);
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setNormalColor(greyColor);
                colorTransitionPagerTitleView.setSelectedColor(blueColor);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab clicks scroll to a section's top minus the 70 dp header, with a
                        // fixed 8 dp gap. For example, with a first section of 300 dp, tab 1
                        // scrolls to 238 dp converted to pixels.
                        switch (index) {
                            case 0:
                                webView.scrollTo(0, 0);
                                break;
                            case 1:
                                webView.scrollTo(0, ViewUtil.dip2px(mContext, heightArr[0] + 8 - 70));
                                break;
                            case 2:
                                webView.scrollTo(0, ViewUtil.dip2px(mContext, heightArr[0] + 8 +
                                        heightArr[1] + 8 - 70));
                                break;
                        }
                        // The indicator is set directly as well, since the scroll listener only
                        // runs on API 23 and above.
                        onPageChange(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                return 1f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // Exact mode keeps the underline at a fixed 30 dp wide and 3 dp high under the
                // selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(blueColor);
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
    }

    /**
     * Feeds the indicator the calls a ViewPager would make when settling on a page (settling,
     * selected, zero offset, then idle), so it jumps to the tab without a pager.
     */
    private void onPageChange(int position) {
        mIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        mIndicator.onPageSelected(position);
        mIndicator.onPageScrolled(position, 0, 0);
        mIndicator.onPageScrollStateChanged(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_servicedetail;
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ShowServiceDetail event) {
        // Only the first event builds the share data; later ones are ignored.
        if (shareBean == null) {
            shareBean = new ShareBean();
            shareBean.setTitle(event.bean.getProductDetail().getProductName());
            // Appends the flag with '&', so the shared link is the page URL followed by
            // isShare=true.
            shareBean.setUrl(url + "&isShare=true");
            shareBean.setWeiboShareContent("不是每个人都有勇气去展现能力，但我有~" + event.bean.getProductDetail().getProductName());
            shareBean.setContent("不是每个人都有勇气去展现能力，但我有~");
            shareDialog.setShareBean(shareBean);
        }
    }

    @Subscribe
    public void onEventMainThread(PubEvent.OperProductStateEvent event) {
        // Product state changes reload the current page without refreshing the headers.
        webView.reload();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.AddProductEvent event) {
        webView.reload();
    }
}
