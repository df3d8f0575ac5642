/*
 * Shows one project's detail as a hybrid screen. A BridgeWebView loads the page URL from the
 * intent, with the user id appended and custom headers, while the presenter fetches the same
 * project by number and answers through showProjectDetail. That callback stores the bean and works
 * out the state, whether the current user published or applied, and the refund state. From those
 * it rebuilds the native footer, the title's right-hand action and the popup menu, with refund
 * handling applied last. JavaScript bridge handlers open native screens, and EventBus events or
 * push notices call refreshProject, which reloads both the page and the bean.
 */
package com.melvelio.monkey.module.projectdetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.jsbridge.BridgeHandler;
import com.melvelio.commonlibrary.jsbridge.BridgeWebView;
import com.melvelio.commonlibrary.jsbridge.CallBackFunction;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.exception.ApiException;
import com.melvelio.monkey.model.bean.project.ProjectApplyUserBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.model.bean.share.ShareBean;
import com.melvelio.monkey.module.apply.ApplySpecialityListActivity;
import com.melvelio.monkey.module.apply.ExpertIntentionApplyActivity;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.projectappeal.AppealRecordActivity;
import com.melvelio.monkey.module.projectappeal.ProjectAppeaActivity;
import com.melvelio.monkey.module.projectcheck.CheckRecordActivity;
import com.melvelio.monkey.module.projectcheck.ProjectCheckActivity;
import com.melvelio.monkey.module.projectcommitcheck.ProjectCommitCheckActivity;
import com.melvelio.monkey.module.projectcontract.ProjectContractActivity;
import com.melvelio.monkey.module.projectdetail.dialog.CloseProjectDialogFragment;
import com.melvelio.monkey.module.projectdetail.dialog.PopupMenu;
import com.melvelio.monkey.module.projectdetail.refund.ExpertHandlerRefundActivity;
import com.melvelio.monkey.module.projectdetail.refund.ProjectRefundActivity;
import com.melvelio.monkey.module.release.ReleaseActivity;
import com.melvelio.monkey.module.service.appeal.AppeaDetailActivity;
import com.melvelio.monkey.module.share.ShareDialogFragment;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 对外Hybrid项目详情页
 */
public class ProjectDetailActivity extends BaseActivity implements PopupMenu.ProjectMenuClickedListener
        , IProjectDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.btn_apply)
    AppCompatButton btnApply;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    BridgeWebView webView;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_chat_project_detail)
    AppCompatButton btnChatProjectDetail;
    @BindView(R.id.btn_update_project)
    AppCompatButton btnUpdateProject;
    @BindView(R.id.btn_deal_with_employ)
    AppCompatButton btnDealWithEmploy;
    @BindView(R.id.btn_cancel_employ)
    AppCompatButton btnCancelEmploy;
    /**
     * Error panel (ll_empty). It is shown when onResume finds no network and by showError, and
     * hidden again by the retry button or the next resume.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llError;
    /**
     * Payment row. changeShowFooterView shows it only to the publisher in state "6"; its text view
     * opens PayProjectActivity.
     */
    @BindView(R.id.ll_pay_project_detail)
    LinearLayout llPayProjectDetail;

    @BindView(R.id.btn_load_again)
    AppCompatButton btnLoadAgagin;
    @BindView(R.id.tv_action_chat_project_detail)
    AppCompatTextView tvActionChatView;
    @BindView(R.id.tv_pay_project_detail)
    TextView tvPayProjectDetail;
    @BindView(R.id.btn_submit_check_project)
    AppCompatButton btnSubmitCheckProject;
    @BindView(R.id.btn_deal_with_check_project)
    AppCompatButton btnDealWithCheckProject;
    /**
     * Shows the frame animation from R.drawable.loading. The WebChromeClient stops it when page
     * progress reaches 100.
     */
    @BindView(R.id.loadingIV)
    ImageView loadingIV;
    /**
     * Created in initData. Every network request goes through it, and every IProjectDetailView
     * callback below is its answer.
     */
    private ProjectDetailPresenter presenter;
    /**
     * Base page URL from the "URL" extra. Query strings such as "?userId=" and "?isshare=true" are
     * appended to it directly.
     */
    private String url;
    /**
     * Stays null until the first showProjectDetail. Click handlers that read it (apply, chat,
     * contract, edit, pay) depend on the detail having loaded.
     */
    private ProjectDetailBean projectBean;
    // 项目(0待审核、1已拒绝、2公示中、3待开工、4执行中、5已完成、6待付款、7待验收、8待评价、9禁用、10验收不通过、11结束公示中、12已结束 、13投诉中 、14投诉完成)
    private String projectState;
    /**
     * Recomputed on each detail load by comparing the bean's publisher with the cached user id.
     */
    private boolean isSelfPublish = false; //是否是我发布的项目
    /**
     * Sent with every loadUrl. setHeaderInfo overwrites the same three keys, so calling it again
     * only refreshes their values, such as the token.
     */
    private HashMap<String, String> header = new HashMap<>();
    private ShareBean shareBean;
    private String projectNo;
    /**
     * Created once in initView. Its ShareBean is attached on the first detail load.
     */
    private ShareDialogFragment shareDialog;
    private PopupMenu popupMenu;
    /**
     * String form of the bean's id, set in showProjectDetail. It stays null until then, and bridge
     * handlers and menu items pass it on as it is.
     */
    private String projectId;
    /**
     * Built lazily on first use, so its remark listener is set only once.
     */
    private CloseProjectDialogFragment closeReasonDialog;
    /**
     * Set when onApplyProjectAction sends the user to login. The next onResume consumes it and
     * rebuilds the headers so the new cached token is sent.
     */
    private boolean isLoginResume = false;
    /**
     * Read by goBack and onKeyDown. When true and the WebView has history, back steps the page
     * back instead of closing the screen. onResume clears it after hiding the error panel,
     * showError and the download handler clear it, and the edit action sets it again.
     */
    private boolean isNeedGoBack = true;
    /**
     * True when the cached user id equals the id of any entry in the bean's applicant list. It is
     * reset to false before each scan.
     */
    private boolean hasApply = false;
    /**
     * The loading frames. They start in initView, restart on retry if stopped, and stop when
     * progress reaches 100.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on every resume, including the return from any child screen. It either shows the
     * offline panel and stops, or reloads the page and requests the detail again, so state changed
     * elsewhere shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Offline: hides the loading overlay and progress bar and shows the error panel with the
        // network image and retry button. Nothing is loaded and the presenter is not called.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            findViewById(R.id.loadingLayout).setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            btnLoadAgagin.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivEmpty.setImageResource(R.mipmap.ic_empty_net_work);
            tvEmpty.setText(R.string.net_error_tips);
            return;
        }
        // For example, with cached user id 42 the page loads url + "?userId=42".
        String userUrl = url + "?userId=" + ShareCacheHelper.getUserId(mContext);
        // Coming back from login: the flag is consumed once, back is set to close the screen, and
        // the header map is refilled so the token header carries the newly cached token.
        if (isLoginResume) {
            isLoginResume = false;
            isNeedGoBack = false;
            setHeaderInfo();
        }
        // Hides a leftover error panel once after the screen opens or after the edit screen
        // returns, then clears the flag so back closes the screen.
        if (isNeedGoBack) {
            llError.setVisibility(View.GONE);
            isNeedGoBack = false;
        }
        // The header map travels with the request, so client type, token and tag are sent with
        // every page load made here.
        webView.loadUrl(userUrl, header);
        presenter.getProjectDetail(projectNo);
    }

    /**
     * getIntentData must run before anything reads url or projectState. The popup menu is prepared
     * from the intent's state with isSelfPublish still false, and showProjectDetail corrects it
     * once the bean arrives.
     */
    @Override
    protected void initView() {
        tvTitle.setText("项目详情");
        setSupportToolbar(toolbar);
        findViewById(R.id.iv_back_base).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        setHeaderInfo();
        getIntentData();
        // Starts the loading animation before the page begins to load; the progress callback stops
        // it.
        loadingIV.setImageResource(R.drawable.loading);
        animationDrawable = (AnimationDrawable) loadingIV.getDrawable();
        animationDrawable.start();
        // The error panel starts hidden. Its retry button is made visible ahead of time so it
        // appears whenever the panel does.
        llError.setVisibility(View.GONE);
        btnLoadAgagin.setVisibility(View.VISIBLE);
        btnLoadAgagin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry works only when a network is present; otherwise it shows a toast and
                // nothing reloads. On success it hides the panel, restarts the animation if
                // stopped, shows the loading overlay, loads the page with the userId query and
                // then calls refreshProject, which reloads the page and requests the detail.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    llError.setVisibility(View.GONE);
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                    findViewById(R.id.loadingLayout).setVisibility(View.VISIBLE);
                    webView.loadUrl(url + "?userId=" + ShareCacheHelper.getUserId(mContext), header);
                    refreshProject();
                } else {
                    showToast(getString(R.string.error_net_connect));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the animation stops and the loading overlay and bar are hidden. Any lower
                // value shows the bar with that progress, for example 40 shows 40 of the bar's
                // range.
                if (progressBar != null) {
                    if (newProgress == 100) {
                        animationDrawable.stop();
                        findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
        // Pinch zoom works without on-screen controls. Wide viewport with overview mode fits the
        // page to the screen. DOM storage and geolocation are on, and LOAD_NO_CACHE makes each
        // load fetch fresh content.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content mode exists only from Lollipop on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The page receives the WebView's default user agent with ";ytkjapp" appended.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";ytkjapp");

        shareDialog = new ShareDialogFragment();
        // This activity is the menu's listener, so menu taps arrive in onMenuClicked. setSeller
        // gets the still-false isSelfPublish until the detail loads.
        popupMenu = new PopupMenu(this);
        popupMenu.setListener(this);
        popupMenu.setSeller(isSelfPublish);
        popupMenu.showMenu(projectState);
        interAction();
    }

    /**
     * Reads the "PROJECT_STATE", "URL" and "PROJECT_NO" extras. A missing extra leaves its field
     * null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        projectState = intent.getStringExtra("PROJECT_STATE");
        url = intent.getStringExtra("URL");
        projectNo = intent.getStringExtra("PROJECT_NO");
    }

    /**
     * Fills the headers sent with each page load: a fixed client_type of "11", the cached token,
     * and a fixed valid_tag string.
     */
    private void setHeaderInfo() {
        header.put("client_type", "11");
        header.put("token", ShareCacheHelper.getCacheToken(mContext));
        header.put("valid_tag", "d3d3Lmp1bml1aHVpLmNvbQ==");
    }

    /**
     * Toolbar back arrow. It follows the same rule as the back key except that it does not close
     * the popup first.
     */
    private void goBack() {
        if (isNeedGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Creates the presenter that onResume and the bridge handlers rely on. The logged url comes
     * from getIntentData in initView.
     */
    @Override
    protected void initData() {
        LogUtil.e("url", url);
        presenter = new ProjectDetailPresenter(this);
    }

    /**
     * Registers the named handlers the page's JavaScript can call. Data arrives as a JSON string
     * parsed with fastjson, and none of the handlers replies through the CallBackFunction.
     */
    private void interAction() {
        webView.registerHandler("jumpExpertList", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // Ignores the data. startSpecialityList reads projectBean, so it needs the detail
                // to have loaded.
                startSpecialityList();
            }
        });
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects {"phone": ...}. An empty or missing phone does nothing. Otherwise it
                // asks for CALL_PHONE through RxPermissions, and a denial or an error from the
                // request is silently dropped.
                JSONObject parseObject = JSON.parseObject(data);
                final String phone = parseObject.getString("phone");
                if (!TextUtils.isEmpty(phone)) {
                    RxPermissions.getInstance(mContext)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean grantResult) {
                                    if (grantResult) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        // Checks the permission again after the grant. If the
                                        // system still reports it missing, the user is sent to
                                        // this app's details screen in system settings instead of
                                        // the dialer.
                                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            //当前是否具有CALL_PHONE权限   返回结果不是PackageManager.PERMISSION_GRANTED，说明当前是没有通话权限的。
                                            showToast("请到设置中开启通话权限");
                                            Intent intent1 = new Intent();
                                            intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent1.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                            startActivity(intent1);
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });

                }
            }
        });

        //下载文件
        webView.registerHandler("dowmloadurl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reads url, fileName and fileSize from the page data and passes them to
                // ProjectFilePreviewActivity as extras.
                JSONObject parseObject = JSON.parseObject(data);
                String fileUrl = parseObject.getString("url");
                String fileName = parseObject.getString("fileName");
                parseObject.getString("fileId");
                String fileSize = parseObject.getString("fileSize");
                // Clears the back flag before the preview opens, so back on this screen closes it
                // rather than walking page history.
                isNeedGoBack = false;
                startActivity(new Intent(mContext, ProjectFilePreviewActivity.class)
                        .putExtra("FILE_NAME", fileName).putExtra("FILE_SIZE", fileSize)
                        .putExtra("FILE_URL", fileUrl));
            }
        });
        //跳转个人中心
        webView.registerHandler("toPersonalCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the expert profile for the userId and nickName the page sent, both passed
                // as strings.
                JSONObject parseObject = JSON.parseObject(data);
                String userId = parseObject.getString("userId");
                String nickName = parseObject.getString("nickName");
                startActivity(new Intent(mContext, SpecialDetailActivity.class)
                        .putExtra("EXPERT_NAME", nickName).putExtra("USER_ID", userId));
            }
        });

        webView.registerHandler("clickImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects "linkUrls" as a JSON array string of objects and "index" as a position.
                // Entries without a "url" key are skipped. For example, linkUrls
                // [{"url":"a"},{"url":"b"}] with index "1" opens the pager on list [a, b] with
                // image_index "1", passed as a string.
                JSONObject dataJson = JSON.parseObject(data);
                String dataJsonJSONArray = dataJson.getString("linkUrls");
                String imageUrlPosition = dataJson.getString("index");
                JSONArray jsonArray = JSONArray.parseArray(dataJsonJSONArray);
                ArrayList<String> imageList = new ArrayList<>();
                for (int m = 0; m < jsonArray.size(); m++) {
                    JSONObject imageObj = jsonArray.getJSONObject(m);
                    if (imageObj.containsKey("url")) {
                        imageList.add(imageObj.getString("url"));
                    }
                }
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", imageList);
                intent.putExtra("image_index", imageUrlPosition);
                ActivityUtil.getInstance().startActivity(mContext, intent);
            }
        });

        // Opens appeal details for this project with type 0. The page data is ignored.
        webView.registerHandler("toHandleReject", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(mContext, AppeaDetailActivity.class)
                        .putExtra("bizId", projectId)
                        .putExtra("type", 0));
            }
        });

        // Appeal detail type depends on role: 1 for the publisher, 2 for anyone else.
        webView.registerHandler("seeAppeal", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(mContext, AppeaDetailActivity.class)
                        .putExtra("bizId", projectId)
                        .putExtra("type", isSelfPublish ? 1 : 2));
            }
        });

        //延期项目
        webView.registerHandler("toDelayProject", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // Expiry prompt offering a 30-day extension. Confirming shows progress and calls
                // delayProject, whose answer arrives in doDelayProjectResult. Cancelling opens the
                // close-project remark dialog.
                DialogUtil.showProjectDetailDialog(mContext, "到期提醒",
                        "你发布的项目即将到期，是否延期（30天），若未处理将在项目到期后自动关闭！", "延期", true
                        , new DialogClickListener() {
                            @Override
                            public void onConfirmClick() {
                                showProgressDialog();
                                presenter.delayProject(projectId);
                            }

                            @Override
                            public void onCancelClick() {
                                showCloseProjectRemarkDialog();
                            }
                        });
            }
        });
        //重新刷新
        webView.registerHandler("refresh", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                //停止定时器就重新刷新项目详情
                EventBus.getDefault().post(new PubEvent.ProjectCountDownFinishEvent());
                refreshProject();
            }
        });
    }

    /**
     * Passes the project id, budget text and name to the speciality list. It needs projectBean to
     * be loaded.
     */
    private void startSpecialityList() {
        startActivity(new Intent(mContext, ApplySpecialityListActivity.class)
                .putExtra("PROJECT_ID", projectId)
                .putExtra("PROJECT_BUDGET", projectBean.getProjectBudgetCn())
                .putExtra("PROJECT_NAME", projectBean.getProjectName())
        );
    }

    /**
     * 右上角设置图标
     */
    private void titleRightView() {
        tvRight.setText("");
        ivRight.setImageResource(0);
        ivRight.setClickable(true);
        tvRight.setClickable(true);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        switch (projectState) {
            case "2":
                if (isSelfPublish) {
                    // 只有自己发布的项目才显示分享
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.ic_title_more);
                } else {
                    // 非自己发布的项目，可以分享
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("分享");
                }
                break;
            // State "3": both views stay hidden and are made non-clickable.
            case "3":
                ivRight.setClickable(false);
                tvRight.setClickable(false);
                break;

            // States "4" and "9" show "分享" to every user regardless of role.
            case "4":
            case "9":
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("分享");
                tvRight.setClickable(true);
                break;
            case "1"://待审核
                if (isSelfPublish) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("关闭项目");
                }
                break;
            case "5": // 已完成
                if (isSelfPublish) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("查看合同");
                }
                break;
            case "6": //待付款
            case "7": // 待验收
            case "8": // 待评论
            case "10": // 验收未通过
            case "11":// 结束公示中
            case "14": // 项目投诉完成 && 项目有授权合同
                if (hasApply || isSelfPublish) {
                    // 自己发布的项目或自己申请的项目
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.ic_title_more);
                }
                break;
            // "33" shows the more icon to anyone, without a role check.
            case "33":// 对外: 项目被投诉,且技术团队未处理
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.mipmap.ic_title_more);
                break;
            // Any other state, including "0" and "12", leaves both views hidden.
            default:
                tvRight.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 改变按钮的状态
     */
    private void changeShowFooterView() {
        tvActionChatView.setVisibility(View.GONE);
        btnChatProjectDetail.setVisibility(View.GONE);
        btnUpdateProject.setVisibility(View.GONE);
        btnDealWithEmploy.setVisibility(View.GONE);
        btnCancelEmploy.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        btnSubmitCheckProject.setVisibility(View.GONE);
        btnDealWithCheckProject.setVisibility(View.GONE);
        llPayProjectDetail.setVisibility(View.GONE);
        llFooter.setVisibility(View.VISIBLE);
        switch (projectState) {
            // 待审核0、已拒绝1、公示中
            case "2":
                // State "2": the publisher gets no footer; everyone else gets chat and apply.
                if (isSelfPublish) {
                    llFooter.setVisibility(View.GONE);
                } else {
                    tvActionChatView.setVisibility(View.VISIBLE);
                    btnApply.setVisibility(View.VISIBLE);
                }
                break;
            case "1": // 待审核
                llFooter.setVisibility(View.GONE);
                break;
            // State "5": the publisher can cancel the employment and others can handle it, and
            // both see the chat text.
            case "5": // 已完成
                btnApply.setVisibility(View.GONE);
                if (isSelfPublish) {
                    btnCancelEmploy.setVisibility(View.VISIBLE);
                } else {
                    btnDealWithEmploy.setVisibility(View.VISIBLE);
                }
                btnChatProjectDetail.setVisibility(View.GONE);
                tvActionChatView.setVisibility(View.VISIBLE);
                break;
            // State "3": only the publisher gets "修改项目". Anyone else sees the container with
            // nothing enabled.
            case "3": // 3 待开工
                if (isSelfPublish) {
                    btnApply.setVisibility(View.GONE);
                    btnUpdateProject.setText("修改项目");
                    btnUpdateProject.setVisibility(View.VISIBLE);
                }
                break;
            case "4": // 4 执行中
            case "9": // 9 已关闭
                // States "4" and "9": the publisher gets no footer; others get the chat button.
                if (isSelfPublish) {
                    llFooter.setVisibility(View.GONE);
                } else {
                    btnApply.setVisibility(View.GONE);
                    btnUpdateProject.setText("修改项目");
                    btnChatProjectDetail.setVisibility(View.VISIBLE);
                }
                break;
            // State "6": the publisher sees chat and the payment row; others see the chat button.
            case "6": //待付款
                btnApply.setVisibility(View.GONE);
                if (isSelfPublish) {
                    tvActionChatView.setVisibility(View.VISIBLE);
                    llPayProjectDetail.setVisibility(View.VISIBLE);
                } else {
                    btnChatProjectDetail.setVisibility(View.VISIBLE);
                }
                break;
            case "7": //待验收
                llFooter.setVisibility(View.GONE);
                break;
            // State "8": the publisher gets chat and an applicant can submit for acceptance.
            // Anyone else loses the footer and refund handling is skipped.
            case "8": // 已验收
                //待评价
                btnApply.setVisibility(View.GONE);
                if (isSelfPublish) {
                    btnChatProjectDetail.setVisibility(View.VISIBLE);
                    llFooter.setVisibility(View.VISIBLE);
                } else if (hasApply) {
                    btnSubmitCheckProject.setVisibility(View.VISIBLE);
                    tvActionChatView.setVisibility(View.VISIBLE);
                } else {
                    llFooter.setVisibility(View.GONE);
                    return;
                }
                break;
            // State "10": chat text for everyone who stays. The publisher handles acceptance and
            // an applicant resubmits. Anyone else loses the footer and refund handling is skipped.
            case "10": // 验收不通过
                //验收未通过
                btnApply.setVisibility(View.GONE);
                tvActionChatView.setVisibility(View.VISIBLE);
                if (isSelfPublish) {
                    btnDealWithCheckProject.setVisibility(View.VISIBLE);
                } else if (hasApply) {
                    btnSubmitCheckProject.setVisibility(View.VISIBLE);
                } else {
                    llFooter.setVisibility(View.GONE);
                    return;
                }

                break;
            case "11":// 结束公示中
                // For a user who neither published nor applied, this returns with the container
                // still visible and every button hidden, and refund handling does not run.
                if (!hasApply && !isSelfPublish) {
                    return;
                }
                btnApply.setVisibility(View.GONE);
                btnChatProjectDetail.setVisibility(View.VISIBLE);
                break;
            case "13":// 投诉中
            case "12": //已结束 如需继续执行项目 则与发布者重新协商定制方案 取得同意后修改项目 项目修改成功后 项目状态为执行中
                // States "12" and "13": only the publisher keeps a footer, with "修改项目".
                if (isSelfPublish) {
                    llFooter.setVisibility(View.VISIBLE);
                    btnApply.setVisibility(View.GONE);
                    btnUpdateProject.setText("修改项目");
                    btnUpdateProject.setVisibility(View.VISIBLE);
                } else {
                    llFooter.setVisibility(View.GONE);
                }
                break;

            // State "14": the publisher chats. An applicant gets chat and the employment button,
            // which onViewClicked routes to commit check in this state. Anyone else loses the
            // footer.
            case "14": // 投诉完成
                //显示底部联系接单人和已经申请了的项目
                btnApply.setVisibility(View.GONE);
                if (isSelfPublish) {
                    btnChatProjectDetail.setVisibility(View.VISIBLE);
                } else if (hasApply) {
                    tvActionChatView.setVisibility(View.VISIBLE);
                    btnDealWithEmploy.setVisibility(View.VISIBLE);
                } else {
                    llFooter.setVisibility(View.GONE);
                    return;
                }
                break;
        }
        showRefundState();

    }

    /**
     * 针对退款的展示 保证优先级
     */
    private void showRefundState() {
        if (projectBean.getRefundState().equals("0")) {
            return;
        }
        switch (projectBean.getRefundState()) {
            case "22":// 退款处理中
            case "30":// 退款审核通过
            case "32":// 退款处理完成
                //显示底部联系发布人
                btnChatProjectDetail.setVisibility(View.VISIBLE);
                btnUpdateProject.setVisibility(View.GONE);
                tvActionChatView.setVisibility(View.GONE);
                break;
            // These are refund codes, separate from the project state codes. The publisher can
            // edit the project again, and others lose the footer.
            case "33":// 退款申诉
            case "23": // 退款驳回
                if (isSelfPublish) {
                    btnApply.setVisibility(View.GONE);
                    btnUpdateProject.setText("修改项目");
                    btnUpdateProject.setVisibility(View.VISIBLE);
                    btnChatProjectDetail.setVisibility(View.GONE);
                } else {
                    llFooter.setVisibility(View.GONE);
                }
                break;
            case "20":// 退款申请
                if (isSelfPublish) {
                    btnChatProjectDetail.setVisibility(View.VISIBLE);
                    btnUpdateProject.setVisibility(View.GONE);
                    tvActionChatView.setVisibility(View.GONE);
                } else {
                    //显示底部和处理退款按钮
                    btnApply.setVisibility(View.GONE);
                    btnUpdateProject.setText("处理退款");
                    btnUpdateProject.setVisibility(View.VISIBLE);
                    tvActionChatView.setVisibility(View.VISIBLE);
                }
                break;
            // Refund "21" keeps the footer chosen by project state.
            case "21":// 退款取消
                break;
        }
    }

    /**
     * One handler for all footer and title actions, routed by view id.
     */
    @OnClick({R.id.tv_action_chat_project_detail, R.id.tv_pay_project_detail, R.id.btn_deal_with_check_project,
            R.id.btn_chat_project_detail, R.id.btn_update_project, R.id.iv_right,
            R.id.tv_right, R.id.btn_deal_with_employ, R.id.btn_submit_check_project,
            R.id.btn_cancel_employ, R.id.tv_cancel_employ_project_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action_chat_project_detail:
            case R.id.btn_chat_project_detail: //底部
                // The publisher chats with the first entry of the applicant list, so that list
                // must be non-empty. Other users go through the checks in onClickToChatPublisher.
                if (isSelfPublish) {
                    IMChatUtil.startChatActivity(mContext, projectBean.getApplyUser().get(0).getUserId()
                            , projectBean.getApplyUser().get(0).getNickName(), projectBean.getApplyUser().get(0).getUserAvatar(), projectBean);
                } else {
                    onClickToChatPublisher();
                }
                break;
            case R.id.tv_cancel_employ_project_detail:  //撤销雇佣
            case R.id.btn_cancel_employ:  //撤销雇佣
                showCancelTipDialog();
                break;
            case R.id.btn_deal_with_check_project: //项目处理验收（主动选择项目）
                YoumengClickEvent.mobClickAgent(mContext, "dispose_check_acept", "项目处理验收次数");
                startActivity(new Intent(mContext, ProjectCheckActivity.class)
                        .putExtra("PROJECT_ID", projectId));
                break;
            case R.id.btn_deal_with_employ: //处理雇佣
                // The same button opens the contract, except in state "14", where it starts commit
                // check.
                if (!projectState.equals("14")) {
                    startEmployContract();
                } else {
                    startProjectCommitCheck();
                }
                break;
            case R.id.btn_submit_check_project://提交验收
                startProjectCommitCheck();
                break;
            case R.id.btn_update_project://修改项目
                onUpdateProjectButtonClickAction();
                break;
            case R.id.iv_right://更多操作
                // Does nothing if the popup is already showing, or if tvRight holds text, because
                // then the text action owns that slot.
                if (popupMenu != null && popupMenu.isShowing()) {
                    return;
                }
                if (!TextUtils.isEmpty(tvRight.getText().toString().trim())) {
                    return;
                }
                // Right-aligns the popup under the icon. For example, a display 1080 wide and a
                // popup 400 wide give an x offset of 680.
                int x = ViewUtil.getDisplayWidth(mContext) - popupMenu.getWidth();
                popupMenu.showAsDropDown(ivRight, x, 0);
                break;
            case R.id.tv_pay_project_detail:
                startActivity(new Intent(mContext, PayProjectActivity.class)
                        .putExtra("PROJECT_DETAIL", projectBean));
                break;
            case R.id.tv_right://查看合同或者自定义功能
                onRightClicked();
                break;
        }
    }

    /**
     * Uses applyType 0. It opens the chat only when onApplyProjectAction returns true, then chats
     * with the first publisher entry, turning the numeric id into a string.
     */
    private void onClickToChatPublisher() {
        if (!onApplyProjectAction(0)) {
            return;
        }
        ProjectApplyUserBean userBean = projectBean.getPusherUserInfo().get(0);
        IMChatUtil.startChatActivity(mContext, userBean.getUserId() + "",
                userBean.getNickName(), userBean.getUserAvatar(), projectBean);
    }

    /**
     * 修改项目按钮的点击事件
     */
    private void onUpdateProjectButtonClickAction() {
        if (projectBean.getRefundState().equals("0") || projectBean.getRefundState().equals("23")
                || projectBean.getRefundState().equals("33")) {
            YoumengClickEvent.mobClickAgent(mContext, "update_project", "修改项目次数");
            isNeedGoBack = true;
            startActivity(new Intent(mContext, ReleaseActivity.class)
                    .putExtra("PROJECT_DETAIL", projectBean));
        } else {
            startActivity(new Intent(mContext, ExpertHandlerRefundActivity.class)
                    .putExtra("PROJECT_DETAIL", projectBean));
        }
    }

    /**
     * 取消雇佣关系
     */
    private void showCancelTipDialog() {
        DialogUtil.showConfirmDialog(mContext, "提示", "确认取消雇佣该专家吗", "取消", "确认",
                new DialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        presenter.cancelEmploy(projectId
                                , projectBean.getApplyUser().get(0).getUserId());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * 查看合同或者自定义功能
     */
    private void onRightClicked() {
        switch (tvRight.getText().toString()) {
            case "分享":
                shareDialog.show(getSupportFragmentManager(), "项目");
                break;
            case "关闭项目":
                showCloseProjectRemarkDialog();
                break;
            case "查看合同":
                startEmployContract();
                break;
        }
    }

    /**
     * The dialog is built once and reused. The remark entered shows progress and goes to
     * closeProject, whose result arrives in closeProjectBack.
     */
    private void showCloseProjectRemarkDialog() {
        if (closeReasonDialog == null) {
            closeReasonDialog = new CloseProjectDialogFragment();
            closeReasonDialog.setListener(remark -> {
                showProgressDialog();
                presenter.closeProject(projectId, remark);
            });
        }
        closeReasonDialog.show(getSupportFragmentManager(), "closeReason");
    }

    /**
     * Apply button: runs the checks with applyType 1 and ignores the boolean result.
     */
    @OnClick(R.id.btn_apply)
    public void onViewClicked() {
        onApplyProjectAction(1);
    }

    /**
     * Returns true only when the caller may go on. No network, no login or no cached user info
     * returns false; login also sets isLoginResume. Profile states 0, 1 and 3 show a prompt and
     * return false. State 2 with type 1 requests the apply limit and returns true. With type 0, a
     * project in state "2" shows an apply prompt and returns false, and any other project state
     * returns true. Any other profile state returns true with no action.
     */
    private boolean onApplyProjectAction(int applyType) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            showToast(getString(R.string.error_net_connect));
            return false;
        }
        if (!ShareCacheHelper.isLogin(mContext) || ShareCacheHelper.getUserInfo(mContext) == null) {
            isLoginResume = true;
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        } else {
            int userState = ShareCacheHelper.getUserInfo(mContext).getUserState();
            switch (userState) {
                case 0:
                    showDialog("你还未完善个人主页哦", "马上去完善");
                    return false;
                case 1:
                    showDialog("你提交的个人主页还未通过哦！", "前往查看");
                    return false;
                case 2:
                    if (applyType == 0) { //底部的操作
                        if (projectBean.getProjectState().equals("2")) {
                            // 立即申请
                            DialogUtil.showProjectDetailDialog(mContext, "", "请先申请项目吧！", "马上去申请"
                                    , new DialogClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            presenter.getLimitApply(projectId, "");
                                        }

                                        @Override
                                        public void onCancelClick() {
                                        }
                                    });
                            return false;
                        }
                        break;
                    }
                    // The apply limit arrives in applyLimitCount; the second argument is always an
                    // empty string here.
                    presenter.getLimitApply(projectId, "");
                    break;
                case 3:
                    showDialog("你的个人主页未审核通过，请重新修改后提交审核！", "马上去");
                    return false;
            }
        }
        return true;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_project_detail;
    }

    /**
     * Dismisses a showing popup before the window goes away, then destroys the WebView and stops
     * receiving EventBus events.
     */
    @Override
    protected void onDestroy() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
        super.onDestroy();
        webView.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back first closes an open popup, then steps back in page history when the flag allows and
     * history exists. Otherwise the default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
                return true;
            }
            if (isNeedGoBack && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Receives taps from PopupMenu by item id.
     */
    @Override
    public void onMenuClicked(int menuId) {
        switch (menuId) {
            case R.id.tv_appeal_record: // 申诉记录
                startActivity(new Intent(mContext, AppealRecordActivity.class)
                        .putExtra("PROJECT_ID", projectId)
                );
                break;
            case R.id.tv_check_record: // 验收记录
                startActivity(new Intent(mContext, CheckRecordActivity.class)
                        .putExtra("PROJECT_ID", projectId)
                );
                break;
            case R.id.tv_close_project: // 关闭项目
                showCloseProjectRemarkDialog();
                break;
            case R.id.tv_menu_share: // 分享
                // Share needs the ShareBean, which is built on the first detail load, so before
                // that the tap is ignored.
                if (shareBean == null) {
                    return;
                }
                shareDialog.show(getSupportFragmentManager(), "shareProject");

                break;
            case R.id.tv_look_contract: // 查看合同
                startEmployContract();
                break;
            case R.id.tv_require_appeal: // 申诉
                YoumengClickEvent.mobClickAgent(mContext, "require_appeal", "项目申诉次数");
                startActivity(new Intent(mContext, ProjectAppeaActivity.class)
                        .putExtra("PROJECT_ID", projectId)
                );
                break;
            // Passes the whole bean, as the pay, edit and refund-handling screens also do.
            case R.id.rl_require_refund: // 我要退款
                startActivity(new Intent(mContext, ProjectRefundActivity.class)
                        .putExtra("PROJECT_DETAIL", projectBean));
                break;
            case R.id.rl_appeal_detail: // 申诉详情
                startActivity(new Intent(mContext, AppeaDetailActivity.class)
                        .putExtra("bizId", projectId)
                        .putExtra("type", 0));
                break;
            case R.id.rl_refund_detail: // 退款详情
                H5Common.jumpProjectRefundDetailPage(mContext, projectBean.getId());
                break;
            // This last case has no break, but it is the final branch, so nothing falls through.
            case R.id.tv_result_refund_complain: // 投诉结果
                startActivity(new Intent(mContext, AppeaDetailActivity.class)
                        .putExtra("bizId", projectId)
                        .putExtra("type", 2));
        }
    }

    /**
     * The expert name is added only when the applicant list is non-empty. The publisher id is
     * turned into a string, and the current local state is passed along.
     */
    private void startEmployContract() {
        Intent intent = new Intent(mContext, ProjectContractActivity.class);
        if (projectBean.getApplyUser() != null && projectBean.getApplyUser().size() > 0) {
            intent.putExtra("EXPERT_NAME", projectBean.getApplyUser().get(0).getNickName());
        }
        intent.putExtra("PROJECT_ID", projectId);
        intent.putExtra("PUBLISHER_ID", projectBean.getPublisher() + "");
        intent.putExtra("PROJECT_STATE", projectState);
        startActivity(intent);
    }

    /**
     * 提交项目验收(项目结束使用)
     */
    private void startProjectCommitCheck() {
        YoumengClickEvent.mobClickAgent(mContext, "submit_check_accept", "项目提交验收次数");
        Intent intent = new Intent(mContext, ProjectCommitCheckActivity.class);
        intent.putExtra("PROJECT_ID", projectId);
        intent.putExtra("PROJECT_STATE", projectState);
        intent.putExtra("PUBLISHER_ID", projectBean.getPublisher() + "");
        startActivity(intent);
    }

    /**
     * Main data callback. It stores the bean and derives projectState, projectId, isSelfPublish
     * and hasApply, then rebuilds the popup, footer and title from them.
     */
    @Override
    public void showProjectDetail(ProjectDetailBean requestModel) {
        dismissProgressDialog();
        projectBean = requestModel;
        projectState = projectBean.getProjectState();
        projectId = projectBean.getId() + "";
        String userId = ShareCacheHelper.getUserId(mContext);
        // For example, a publisher of 42 and a cached user id of "42" give true. An unparsable id
        // falls back to 0L, which matches only a publisher of 0.
        isSelfPublish = projectBean.getPublisher() == NumberParseUtil.parseStringToLong(userId, 0L);
        popupMenu.setSeller(isSelfPublish);
        // Without a refund the menu follows the project state; otherwise it is built from the
        // refund and project states together.
        if (projectBean.getRefundState().equals("0")) {
            popupMenu.showMenu(projectState);
        } else {
            //显示项目的退款状态详情
            popupMenu.showRefundState(projectBean.getRefundState(), projectState);
        }
        // hasApply compares applicant ids with the cached id as strings, so it is recomputed from
        // scratch on every load.
        hasApply = false;
        if (projectBean.getApplyUser() != null && projectBean.getApplyUser().size() > 0) {
            for (ProjectApplyUserBean item : projectBean.getApplyUser()) {
                if (item.getUserId().equals(userId)) {
                    hasApply = true;
                    break;
                }
            }
        }
        // The footer runs before the title. Both read the fields just set above.
        changeShowFooterView();
        titleRightView();
        // Built only on the first load. Later loads keep the first title, budget and name, and the
        // share link is url + "?isshare=true".
        if (shareBean == null) {
            shareBean = new ShareBean();
            shareBean.setTitle("确认过眼神，你是能赚钱的人~超棒项目等你开工！");
            shareBean.setUrl(url + "?isshare=true");
            shareBean.setWeiboShareContent(String.format("确认过眼神，你是能赚钱的人~超棒项目等你开工！报价%s的%s项目,快来看看吧~",
                    projectBean.getProjectBudgetCn(), projectBean.getProjectName()));
            shareBean.setContent(String.format("报价%s的%s项目,快来看看~",
                    projectBean.getProjectBudgetCn(), projectBean.getProjectName()));
            shareDialog.setShareBean(shareBean);
        }


    }

    /**
     * Clears the back flag so back closes the screen, and clears tvRight so any right-hand text
     * action stops working. The image and text depend on whether ApiException classes the code as
     * a server error.
     */
    @Override
    public void showError(int errorCode) {
        isNeedGoBack = false;
        tvRight.setText("");
        llError.setVisibility(View.VISIBLE);
        if (ApiException.isServerErrorCode(errorCode)) {
            findViewById(R.id.iv_empty).setBackgroundResource(R.mipmap.ic_server_error);
            ((TextView) findViewById(R.id.tv_empty)).setText("服务器神游去外太空啦！程序员正在召回…");
        } else {
            findViewById(R.id.iv_empty).setBackgroundResource(R.mipmap.ic_empty_net_work);
            ((TextView) findViewById(R.id.tv_empty)).setText("OOPS！网络君已失联，请点击重试～");
        }

    }

    /**
     * After a successful delay, refreshProject requests a new bean. reloadView redraws from the
     * current bean and reloads the page at once; the new bean redraws again when it arrives.
     */
    @Override
    public void doDelayProjectResult(boolean result) {
        dismissProgressDialog();
        if (result) {
            refreshProject();
            reloadView();
        }
    }

    /**
     * If the counts differ the application form opens; for example, limit 5 with 3 used. When the
     * count equals the limit, 5 and 5, a dialog offers to view applications. Confirming switches
     * the main tab to 1, asks for the applied list and closes this screen.
     */
    @Override
    public void applyLimitCount(int limitCount, int currentCount) {
        dismissProgressDialog();
        if (limitCount != currentCount) {
            YoumengClickEvent.mobClickAgent(mContext, "apply_project_page", "进入项目申请页");
            startActivity(new Intent(mContext, ExpertIntentionApplyActivity.class)
                    .putExtra("PROJECT_ID", projectId)
                    .putExtra("PROJECT_PUBLISHER", projectBean.getProjectName())
                    .putExtra("PROJECT_BUDGET", projectBean.getProjectBudgetCn()));
        } else {
            DialogUtil.showProjectDetailDialog(mContext, "提示"
                    , String.format("你已申请了%s个项目，明天再来试试吧！", currentCount), "查看项目"
                    , new DialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            EventBus.getDefault().post(new PubEvent.FindMainTab(1));
                            EventBus.getDefault().post(new PubEvent.SeeApplyProjectListEvent());
                            finish();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });

        }
    }

    /**
     * Only removes the progress dialog; no message is shown.
     */
    @Override
    public void applyLimitCountError() {
        dismissProgressDialog();

    }

    /**
     * On success it posts a state change to "12". This activity is also subscribed, so
     * onProjectStateChangeEvent then refreshes the page and the bean.
     */
    @Override
    public void closeProjectBack(boolean result) {
        dismissProgressDialog();
        if (result) {
            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("12"));
        }
    }

    /**
     * 刷新页面
     */
    private void reloadView() {
        changeShowFooterView();
        titleRightView();
        webView.reload();
    }

    /**
     * 展示温馨提示
     *
     * @param content
     */
    private void showDialog(String content, String clickStr) {
        DialogUtil.showProjectDetailDialog(mContext, "", content, clickStr
                , new DialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        startActivity(new Intent(mContext, UserInfoActivity.class));

                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /**
     * Reloads the page at its current URL, query included, and requests the detail. The native
     * views update only when showProjectDetail answers.
     */
    private void refreshProject() {
        webView.reload();
        presenter.getProjectDetail(projectNo);
    }

    /**
     * Sets state "2" locally and redraws. The bean keeps its old state until the next load, and a
     * false result changes nothing.
     */
    @Override
    public void cancelEmploy(boolean result) {
        if (result) {
            projectState = "2";
            reloadView();
        }
    }

    /**
     * Any state change refreshes, including the "12" event this screen posts after closing a
     * project.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectStateChangeEvent(PubEvent.ProjectStateChangeEvent event) {
        refreshProject();
    }

    /**
     * Refreshes only when the push matches the user's role or the current state. For example,
     * push_012 in state "10" refreshes, while in state "7" it is ignored. The refund pushes
     * refresh for every user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        switch (event.pushType) {
            case "push_059": //投诉完成/解除投诉
            case "push_016":
                if (hasApply) {
                    refreshProject();
                }
                break;
            case "push_011":
            case "push_060": //申请项目同意
            case "push_061": //申请项目拒绝
                if (isSelfPublish) {
                    refreshProject();
                }
                break;
            //退款相关推送
            case "push_062": //退款申请
            case "push_063": //退款审核成功:提醒专家处理退款
            case "push_038": //退款取消
            case "push_065": //退款成功
                //对应 业主要收到状态变更的推送 专家收到处理退款的推送
                refreshProject();
                break;
            case "push_008":
            case "push_009":
                if (projectState.equals("5")) { //已完成
                    refreshProject();
                }
                break;
            case "push_012": //验收完成
            case "push_013": //验收完成
                if (projectState.equals("10")) { //验收失败
                    refreshProject();
                }
                break;
            case "push_006": //项目暂停推送(对外)
                if (projectState.equals("4")) {
                    refreshProject();
                }
                break;
            case "push_007":
            case "push_010": //延期完成
                if (!isSelfPublish && projectState.equals("6")) {  //待付款
                    refreshProject();
                }
                break;
            case "push_004"://对外项目暂停通知
            case "push_003":  //对外> 恢复执行
            case "push_064"://退货申请拒绝
                if (isSelfPublish) {
                    refreshProject();
                }
                break;
            case "push_005": // 专家提交未完工申诉
                if (isSelfPublish && projectState.equals("2")) {
                    refreshProject();
                }
                break;
        }
    }

    /**
     * Hides the footer at once. The refreshed bean's showProjectDetail rebuilds it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRePublish(PubEvent.RePublishEvent event) {
        llFooter.setVisibility(View.GONE);
        refreshProject();
    }
}
