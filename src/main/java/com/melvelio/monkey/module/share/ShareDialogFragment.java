/*
 * Bottom-anchored dialog that lists five share targets in a one-row grid and sends the ShareBean
 * given to setShareBean to whichever platform is tapped, through ShareSDK. onCreateView styles the
 * window, binds the views and fills the grid from the share_names string array. If storage
 * permission is granted, it also writes the app logo to external storage so platforms can attach
 * it by file path. A tap goes from onItemClick to doShare, which picks the platform by grid
 * position, records an analytics event named from the fragment tag, fills ShareParams, starts the
 * share and dismisses. setShareBean must be called before an item is tapped, because doShare reads
 * the bean's fields directly.
 */
package com.melvelio.monkey.module.share;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.indexbar.CharacterParser;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.utils.AuthLoginUtil;
import com.melvelio.monkey.yuntongxun.tools.FileManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ShareDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @BindView(R.id.share_recycler_view)
    RecyclerView shareRecyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Fragment tag captured in onCreateView; it appears in each analytics label and, through
     * createId, in each event id.
     */
    private String tag;
    private ShareBean shareBean;
    /**
     * Resolved once when the class loads. ICON_IMG_DIR is built from it and is the image path for
     * every platform that sets one.
     */
    private static final String IMG_DIRECTORY = FileManager.getInstance().getStorageImageDirectory();
    private static final String ICON_NAME = "share_logo.png";
    private static final String ICON_IMG_DIR = IMG_DIRECTORY + "/" + ICON_NAME;
    // Positions in the share grid
    private static final int SHARE_WECHAT_MOMENT = 0;
    private static final int SHARE_WECHAT = 1;
    private static final int SHARE_SINA = 2;
    private static final int SHARE_QQ = 3;
    private static final int SHARE_QZONE = 4;

    /**
     * Obtained in onCreate; createId passes the tag through its getSelling method.
     */
    private CharacterParser characterParser;

    /**
     * Icons in grid order, indexed by adapter position, so this array needs an entry for every
     * name in share_names.
     */
    private int[] shareLogos = new int[]{R.mipmap.pyq_share, R.mipmap.wechart_share,
            R.mipmap.sina_share, R.mipmap.qq_share, R.mipmap.qqzone_share};

    public ShareDialogFragment() {
        // Required empty public constructor
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent background, bottom gravity and the dialog_bottom animation anchor the dialog
        // to the bottom edge. The edited attributes are written back with setAttributes so the
        // window applies them.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialog_bottom;
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(params);
        }
        // Requested before the layout is inflated and returned, because window features must be
        // set before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        String[] shareNames = getResources().getStringArray(R.array.share_names);
        tag = getTag();
        // Five columns hold all five targets in a single row.
        shareRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        ShareItemAdapter adapter = new ShareItemAdapter(R.layout.item_share_recycler, Arrays.asList(shareNames));
        shareRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The logo is copied only when storage permission is granted. After a denial or error the
        // file may be absent, but shares still pass ICON_IMG_DIR as the image path.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            copyIcon2SDCard(getActivity(), R.mipmap.share_logo, ICON_IMG_DIR);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied every time the fragment resumes. The width is the screen width minus 30 dp,
            // for example 990 px on a 1080 px screen where 30 dp is 90 px.
            window.setLayout(ViewUtil.getDisplayWidth(getActivity()) -
                    ViewUtil.dip2px(getActivity(), 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fragment keeps no references to destroyed
        // views.
        unbinder.unbind();
    }


    @OnClick(R.id.iv_dialog_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        doShare(position);
    }

    private void doShare(int which) {
        //设置tittle,titleurl,text,url,sitename,siteurl
        Platform shareplat = null;
        Platform.ShareParams params = new Platform.ShareParams();
        switch (which) {
            // Both WeChat targets share a web page with title, text, link and the local logo, but
            // only after confirming the WeChat client is installed. Otherwise a toast is shown and
            // the dialog stays open.
            case SHARE_WECHAT_MOMENT:
                if (AuthLoginUtil.isWeixinInstalled(getActivity())) {
                    YoumengClickEvent.mobClickAgent(getActivity(), createId("wechatmoment"),
                            String.format("朋友圈%s分享", tag));
                    shareplat = ShareSDK.getPlatform(WechatMoments.NAME);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle(shareBean.getTitle());
                    params.setText(shareBean.getContent());
                    params.setUrl(shareBean.getUrl());
                    params.setImagePath(ICON_IMG_DIR);
                } else {
                    ToastUtil.showMessage("您还没有安装微信，请先下载并安装后登录");
                }
                break;
            case SHARE_WECHAT:
                if (AuthLoginUtil.isWeixinInstalled(getActivity())) {
                    YoumengClickEvent.mobClickAgent(getActivity(), createId("wechat"),
                            String.format("微信%s分享", tag));
                    shareplat = ShareSDK.getPlatform(Wechat.NAME);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle(shareBean.getTitle());
                    params.setText(shareBean.getContent());
                    params.setUrl(shareBean.getUrl());
                    params.setImagePath(ICON_IMG_DIR);
                } else {
                    ToastUtil.showMessage("您还没有安装微信，请先下载并安装后登录");
                }
                break;
            // Weibo has no installed-client check and sends text only. The link is appended to
            // weiboShareContent when that is non-empty, otherwise to content. For example, content
            // "Hi " and url "u" give "Hi u".
            case SHARE_SINA:
                YoumengClickEvent.mobClickAgent(getActivity(), createId("sina"),
                        String.format("微博%s分享", tag));
                shareplat = ShareSDK.getPlatform(SinaWeibo.NAME);
                params.setShareType(Platform.SHARE_WEBPAGE);
                if (TextUtils.isEmpty(shareBean.getWeiboShareContent())) {
                    params.setText(shareBean.getContent() + shareBean.getUrl());
                } else {
                    params.setText(shareBean.getWeiboShareContent() + shareBean.getUrl());
                }
                break;
            // QQ carries the link in titleUrl rather than url; QZone below also sets siteUrl and
            // uses the app name as the site.
            case SHARE_QQ:
                if (AuthLoginUtil.isQQClientInstalled(getActivity())) {
                    YoumengClickEvent.mobClickAgent(getActivity(), createId("qq"),
                            String.format("QQ%s分享", tag));
                    shareplat = ShareSDK.getPlatform(QQ.NAME);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle(shareBean.getTitle());
                    params.setText(shareBean.getContent());
                    params.setTitleUrl(shareBean.getUrl());
                    params.setImagePath(ICON_IMG_DIR);
                }else {
                    ToastUtil.showMessage("您还没有安装QQ，请先下载并安装后登录");
                }
                break;
            case SHARE_QZONE:
                if (AuthLoginUtil.isQQClientInstalled(getActivity())) {
                    YoumengClickEvent.mobClickAgent(getActivity(), createId("qzone"),
                            String.format("QQ空间%s分享", tag));
                    shareplat = ShareSDK.getPlatform(QZone.NAME);
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle(shareBean.getTitle());
                    params.setTitleUrl(shareBean.getUrl());
                    params.setText(shareBean.getContent());
                    params.setSiteUrl(shareBean.getUrl());
                    params.setSite(getString(R.string.app_name));
                    params.setImagePath(ICON_IMG_DIR);
                }else{
                    ToastUtil.showMessage("您还没有安装QQ，请先下载并安装后登录");
                }
                break;
            default:
                break;
        }
        // Reached with null on the not-installed branches, which returns before dismiss and so
        // keeps the dialog open behind the toast.
        if (null == shareplat) {
            return;
        }
        // Every callback dismisses, as does the line after share(params), so the dialog closes as
        // soon as the share starts, whatever the result. onComplete also logs the result map.
        shareplat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismiss();
                LogUtil.e(hashMap.toString());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismiss();
            }
        });
        shareplat.share(params);
        dismiss();
    }

    /**
     * Builds ids in the form share_<getSelling(tag)>_<platform>; for example, if getSelling
     * returned "home", the QQ id would be share_home_qq.
     */
    private String createId(String s) {
        return "share_" + characterParser.getSelling(tag) + "_" + s;
    }


    private class ShareItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ShareItemAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The name comes from share_names and the icon from shareLogos at the same index, so
            // both must list platforms in the same order.
            helper.setText(R.id.tv_share_item_name, item);
            int position = helper.getAdapterPosition();
            ImageView imageView = helper.getView(R.id.iv_share_logo);
            imageView.setImageResource(shareLogos[position]);
        }
    }

    /**
     * Writes the drawable as a PNG at quality 100, and only when no file exists yet at path, so
     * later openings reuse the first copy. A bitmap that fails to decode writes nothing, and an
     * IOException is logged, not rethrown.
     */
    private static void copyIcon2SDCard(Context context, int resId, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                LogUtil.i("文件不存在，复制文件");
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if (bitmap != null) {
                    BufferedOutputStream bos;
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                    } finally {
                        // Runs in finally so the stream is closed even if compress or flush
                        // throws.
                        bos.close();
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e(e.toString());
        }
    }

}
