/*
 * Shows one shop's profile from a ShopInfoBean passed in the launching Intent, and lets the viewer
 * collect the shop or open a chat with its owner. initView reads the Intent extras and fills two
 * sets of header views; isSelf decides whether the action bar (bottomLayout) or the stats block
 * (dataLayout) is visible. initData creates the presenter that collect clicks go through. The
 * presenter reports back through shopCollectResult, which updates the flag and count in bean and
 * on screen without reloading the shop.
 */
package com.melvelio.monkey.module.service.shop;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.ShopInfoBean;
import com.melvelio.monkey.module.service.shop.homepage.IShopInfoView;
import com.melvelio.monkey.module.service.shop.homepage.ShopInfoPresenter;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShopMainActivity extends BaseActivity implements IShopInfoView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headCIV)
    CircleImageView headCIV;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.ordersTv)
    TextView ordersTv;
    @BindView(R.id.collectNumTv)
    TextView collectNumTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.collectIFTv)
    IconFontTextView collectIFTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.contactIFTv)
    IconFontTextView contactIFTv;
    @BindView(R.id.contactTv)
    TextView contactTv;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.ordersTv1)
    TextView ordersTv1;
    @BindView(R.id.collectNumTv1)
    TextView collectNumTv1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.headCIV1)
    CircleImageView headCIV1;

    /**
     * Created in initData; onViewClicked calls it directly, so a collect click before initData has
     * run would hit null.
     */
    private ShopInfoPresenter presenter;
    /**
     * The shop being shown. It is kept so shopCollectResult can change its collect flag and count
     * in place and later clicks use the new values.
     */
    private ShopInfoBean bean;
    /**
     * Read from the Intent; true hides the collect and contact bar and shows the stats block
     * instead, false does the reverse.
     */
    private boolean isSelf = false;

    @Override
    protected void initView() {
        tvTitle.setText("我的店铺");
        setSupportToolbar(toolbar);

        // The Intent must carry a ShopInfoBean under "shopInfoBean", because every later step here
        // dereferences bean without a null check.
        bean = (ShopInfoBean) getIntent().getSerializableExtra("shopInfoBean");
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        bottomLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        dataLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);


        // A logo containing "http" is loaded as a URL. Anything else, including null or empty, is
        // loaded as a local file path, and null becomes an empty path because new File(null) would
        // throw.
        if (!StringUtil.isNullOrEmpty(bean.getStoreLogo()) && bean.getStoreLogo().contains("http")) {
            // Both avatar views get the same logo, since either layout can be the visible one.
            GlideUtil.GlideLoad(mContext, bean.getStoreLogo(), R.mipmap.default_tx140, headCIV);
            GlideUtil.GlideLoad(mContext, bean.getStoreLogo(), R.mipmap.default_tx140, headCIV1);
        } else {
            GlideUtil.GlideLoadFile(mContext, new File(bean.getStoreLogo() == null ? "" : bean.getStoreLogo()), R.mipmap.default_tx140, headCIV);
            GlideUtil.GlideLoadFile(mContext, new File(bean.getStoreLogo() == null ? "" : bean.getStoreLogo()), R.mipmap.default_tx140, headCIV1);
        }
        shopNameTv.setText(bean.getStoreName());
        descTv.setText(bean.getStoreDesc());
        // Trade and collect counts are written to both layouts; only collectNumTv is refreshed
        // later by shopCollectResult.
        ordersTv.setText("成交量" + bean.getTradeNums());
        collectNumTv.setText("收藏数" + bean.getCollectNums());
        ordersTv1.setText("成交量" + bean.getTradeNums());
        collectNumTv1.setText("收藏数" + bean.getCollectNums());

        // Flag "0" shows the grey uncollected state; any other value, such as "1", shows the
        // collected label and icon in the accent color. A null flag would throw here.
        if (bean.getCollectFlag().equals("0")) {
            collectTv.setText("收藏");
            collectTv.setTextColor(getResources().getColor(R.color.color666666));
            collectIFTv.setTextColor(getResources().getColor(R.color.color666666));
            collectIFTv.setText(Html.fromHtml("&#xe642;"));
        } else {
            collectTv.setText("已收藏");
            collectTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
            collectIFTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
            collectIFTv.setText(Html.fromHtml("&#xe644;"));
        }

        // When the shop's owner is the logged-in user, the contact label and icon turn a lighter
        // grey. Only the color changes; the contact click is still wired.
        if (bean.getUserId().equals(ShareCacheHelper.getUserId(mContext))) {
            contactTv.setTextColor(getResources().getColor(R.color.color999999));
            contactIFTv.setTextColor(getResources().getColor(R.color.color999999));
        } else {
            contactTv.setTextColor(getResources().getColor(R.color.color666666));
            contactIFTv.setTextColor(getResources().getColor(R.color.color666666));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_shopmain;
    }

    @Override
    protected void initData() {
        presenter = new ShopInfoPresenter(mContext, this);
    }

    /**
     * Collect sends the shop id to the presenter, which answers through shopCollectResult. Contact
     * opens a chat using the owner's id, name and logo.
     */
    @OnClick({R.id.collectLayout, R.id.contactLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collectLayout:
                presenter.shopCollect(bean.getId());
                break;
            case R.id.contactLayout:
                IMChatUtil.startChatActivity(mContext, bean.getUserId(), bean.getUserName(), bean.getUserLogo());
                break;
        }
    }

    /**
     * Left empty; this screen takes its shop data from the Intent, not from the presenter.
     */
    @Override
    public void getShopInfo(ShopInfoBean bean) {

    }

    @Override
    public void shopCollectResult(boolean isSuc) {
        // Posted before the result is checked, so EventBus subscribers are told to refresh whether
        // isSuc is true or false.
        EventBus.getDefault().post(new PubEvent.UpdateCollect());
        try {
            // True marks the shop as collected and adds one to the count; false marks it as not
            // collected and subtracts one. For example, a count of "12" becomes "13" or "11".
            if (isSuc) {
                bean.setCollectFlag("1");
                collectTv.setText("已收藏");
                collectTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
                collectIFTv.setTextColor(getResources().getColor(R.color.colorFC5B31));
                collectIFTv.setText(Html.fromHtml("&#xe644;"));
                // parseInt throws on a non-numeric or null count. The catch below handles it, but
                // by then the flag, label and icon have already changed, so only the count text
                // keeps its old value.
                int num = Integer.parseInt(bean.getCollectNums()) + 1;
                bean.setCollectNums(num + "");
                collectNumTv.setText("收藏数" + bean.getCollectNums());
            } else {
                bean.setCollectFlag("0");
                collectTv.setText("收藏");
                collectTv.setTextColor(getResources().getColor(R.color.color666666));
                collectIFTv.setTextColor(getResources().getColor(R.color.color666666));
                collectIFTv.setText(Html.fromHtml("&#xe642;"));
                int num = Integer.parseInt(bean.getCollectNums()) - 1;
                bean.setCollectNums(num + "");
                collectNumTv.setText("收藏数" + bean.getCollectNums());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
