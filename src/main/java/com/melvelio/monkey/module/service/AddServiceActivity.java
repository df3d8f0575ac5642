/*
 * Runs a form screen for creating a new service listing or, when a product id arrives in the
 * intent, editing an existing one. The user gives up to five banner photos, a name, a type and
 * subtype from dictionary data, a price unit with a price, and a rich-text description. Field
 * values gather in paramsMap as the user edits. On submit, local photos are compressed and
 * uploaded, and their returned URLs are merged with URLs already on the server into picUrlList
 * before AddServicePresenter.saveService is called. Event-bus events from other screens delete or
 * reorder photos, and a draft dialog can intercept leaving the screen.
 */
package com.melvelio.monkey.module.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.melvelio.commonlibrary.utils.KeyboardUtils;
import com.melvelio.commonlibrary.utils.NavBarUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.banner.SimpleBanner;
import com.melvelio.monkey.customview.banner.listener.OnBannerListener;
import com.melvelio.monkey.customview.edittext.MoneyInputEditText;
import com.melvelio.monkey.customview.edittext.NoSpaceEditText;
import com.melvelio.monkey.customview.pickerview.IOptionPicker;
import com.melvelio.monkey.customview.pickerview.PickerBean;
import com.melvelio.monkey.customview.pickerview.PickerViewUtil;
import com.melvelio.monkey.customview.richedit.RichEditor;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.orders.ProductDetailBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.service.shop.ServiceImagePreviewActivity;
import com.melvelio.monkey.module.tabproject.GlideImagerLoader;
import com.melvelio.monkey.module.upload.IUploadView;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.module.writeblog.dialog.SaveDraftDialog;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogEditContentListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.LubanUtil;
import com.melvelio.monkey.utils.SimpleTextWatch;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the rich editor's focus changes. It also gets the view callbacks for dictionary data,
 * product detail and the save result, the upload success and failure callbacks, and the two
 * buttons of the save-draft dialog.
 */
public class AddServiceActivity extends BaseActivity implements View.OnFocusChangeListener,
        IAddServiceView, IUploadView, DialogClickListener {

    /**
     * Limits the banner photo count. It caps the gallery selection, hides the small add button
     * once reached, and makes a camera shot be dropped when five photos are already present.
     */
    private static final int MAX_IMAGE = 5;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.banner_service)
    SimpleBanner bannerService;
    @BindView(R.id.tv_service_name_count)
    TextView tvServiceNameCount;
    @BindView(R.id.tv_service_unit)
    TextView tvServiceUnit;
    @BindView(R.id.iv_edit_keyboard)
    ImageView ivEditKeyboard;
    @BindView(R.id.iv_select_image)
    ImageView ivSelectImage;
    @BindView(R.id.ll_price_add_service)
    LinearLayout llPriceAddService;
    @BindView(R.id.et_service_price)
    MoneyInputEditText etServicePrice;
    @BindView(R.id.rich_editor_service_desc)
    RichEditor richEditor;
    @BindView(R.id.et_add_service_name)
    NoSpaceEditText etServiceName;
    @BindView(R.id.tv_unit)
    TextView unitView;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_sub_type)
    TextView tvServiceSubType;
    @BindView(R.id.ll_root_add_service)
    LinearLayout llRootAddService;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.iv_back_base)
    ImageView ivBackBase;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save_service)
    AppCompatButton btnSaveService;
    @BindView(R.id.btn_release_service)
    AppCompatButton btnReleaseService;
    @BindView(R.id.tv_add_photo)
    IconFontTextView tvAddPhoto;
    @BindView(R.id.tv_add_photo_small)
    IconFontTextView tvAddPhotoSmall;
    @BindView(R.id.rl_service_price)
    RelativeLayout rlServicePrice;
    @BindView(R.id.rl_banner_parent)
    FrameLayout rlBannerParent;
    private DictsHelper dictsHelper;
    private AddServicePresenter presenter;
    /**
     * Batch numbers returned by earlier uploads, passed back on later uploads of the same kind.
     * bannerBatchNo is also prefilled from the product detail in edit mode.
     */
    private String bannerBatchNo;
    private String descBatchNo;
    private boolean hasRichEditorFocus = false;
    private boolean hasRichEditorTouch = false;
    /**
     * While false, updateBanner swaps the large add button for the small one. Deleting the last
     * photo sets it true, which restores the large button.
     */
    private boolean hasChangePosition = false;
    /**
     * Last keyboard height reported by the layout listener. The keyboard toggle treats 0 as
     * hidden.
     */
    private int height;
    /**
     * maxY is the deepest scroll offset reached so far, and oldY is the previous offset. Together
     * they decide isToUp.
     */
    private int maxY;
    private int oldY;
    /**
     * Ordered banner entries. Each path is either a local file (a gallery pick or a compressed
     * camera shot) or a URL containing "http" that came from the server or from an upload.
     */
    private ArrayList<PhotoInfo> bannerPhotos = new ArrayList<>();
    //拍摄的照片
    private List<String> cameraPhotos = new ArrayList<>();
    /**
     * Rebuilt from bannerPhotos on every updateBanner call and handed to the banner view.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Start positions for the type, subtype and unit pickers, so a picker reopens on the last
     * choice.
     */
    private int lastTypePos = 0;
    private int lastSubTypePos = 0;
    private int lastUnitPos = 0;
    /**
     * Routes camera results and upload results either to the banner (true) or to the description
     * editor (false).
     */
    private boolean isChooseBanner = true;
    private PickerViewUtil pickerViewUtil;
    private UploadPresenter uploadPresenter;
    private ChoosePhotoUtil choosePhotoUtil;
    /**
     * Non-null only in edit mode, after showProductDetail has run.
     */
    private ProductDetailBean detailBean;
    /**
     * Number of server-side pictures still in the banner. openGallery subtracts it from the
     * selection limit.
     */
    private int detailBeanPicUrlSize = 0;
    /**
     * productTypeList and productTypeBean are filled together, so a picker index points at the
     * same type in both lists.
     */
    private List<DictsBean> productTypeList = new ArrayList<>();
    private ArrayList<PickerBean> productTypeBean = new ArrayList<>();
    private ArrayList<PickerBean> unitPickerBeans = new ArrayList<>();
    //子分类
    private DictsBean lastChooseTypeBean;
    private ArrayList<PickerBean> subTypeBeans = new ArrayList<>();
    private String productId;
    /**
     * Request fields sent to saveService. Whether it is empty also decides if the title-bar button
     * is enabled and if the back key goes through the draft check.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    /**
     * Positions in bannerPhotos of the local files sent for compression, in the same order as the
     * files. uploadResult uses them to write the returned URLs back.
     */
    private List<Integer> localPathPos = new ArrayList<>();
    private String customUnit;
    /**
     * Blocks a second submission while one is in progress. It is set once validation passes and
     * cleared on offline upload, upload failure or save failure.
     */
    private boolean hasClick = false;
    private boolean isToUp = false;
    /**
     * Description content height at the last keyboard adjustment. Growth past it makes the
     * keyboard listener scroll further.
     */
    private int oldContentHeight = 0;
    /**
     * Gallery results arrive here. Photos still in the gallery's selection come back in
     * resultList, alongside new ones.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Removes the earlier gallery picks first, keeping camera shots and server URLs. This
            // way deselected photos disappear and reselected ones are not added twice. For
            // example, [url, cam, g1, g2] with result [g2, g3] becomes [url, cam, g2, g3].
            Iterator<PhotoInfo> iter = bannerPhotos.iterator();
            while (iter.hasNext()) {
                PhotoInfo photoInfo = iter.next();
                if (!TextUtils.isEmpty(photoInfo.getPhotoPath()) &&
                        !cameraPhotos.contains(photoInfo.getPhotoPath()) &&
                        !photoInfo.getPhotoPath().contains("http")) {
                    iter.remove();
                }
            }
            for (PhotoInfo photoInfo : resultList) {
                if (StringUtil.isImageUrl(photoInfo.getPhotoPath()) && !bannerPhotos.contains(photoInfo)) {
                    bannerPhotos.add(photoInfo);
                }
            }
            // A new selection always moves the add button to its small position.
            hasChangePosition = false;
            updateBanner();
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * After the 500 ms delay this resets the flag, so two taps on the title within half a second
     * count as a double tap.
     */
    @SuppressLint("HandlerLeak")
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isDoubleClickTitle = false;
        }
    };
    /**
     * Static, so it is shared with the static handler that clears it.
     */
    private static boolean isDoubleClickTitle;
    private SaveDraftDialog saveDraftDialog;
    /**
     * Applies a chosen service type. Subtypes belong to a type, so picking a different type than
     * before clears the stored subtype, its label and its picker position.
     */
    private IOptionPicker productOptionPicker = new IOptionPicker() {

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            btnSaveService.setEnabled(true);
            lastTypePos = options1;
            // Compares references against entries of productTypeList. On the first pick,
            // lastChooseTypeBean is null or a detail-matched entry.
            if (lastChooseTypeBean != productTypeList.get(options1)) {
                paramsMap.put("productSubtype", "");
                tvServiceSubType.setText("");
                lastSubTypePos = 0;
            }
            lastChooseTypeBean = productTypeList.get(options1);
            tvServiceType.setText(lastChooseTypeBean.getDictName());
            tvServiceType.invalidate();
            paramsMap.put("productType", lastChooseTypeBean.getDictValue());
        }
    };

    /**
     * Applies a chosen price unit. The price field is first made visible again, so moving away
     * from the "价格面议" (negotiable price) option brings it back. That option clears and hides the
     * price. "其他" asks for a custom unit text. priceUnit always stores the picked entry's id,
     * before the dialog is answered.
     */
    private IOptionPicker unitPickerOption = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int optionsPos, int options1, int option2) {
            btnSaveService.setEnabled(true);
            lastUnitPos = optionsPos;
            String pickString = unitPickerBeans.get(optionsPos).getPickString();
            etServicePrice.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
            if (pickString.equals("价格面议")) {
                customUnit = "";
                paramsMap.put("price", "");
                etServicePrice.setText("");
                unitView.setVisibility(View.GONE);
                tvServiceUnit.setText(pickString);
                etServicePrice.setVisibility(View.GONE);
                // Resizes the unit label to fit its new text.
                reSetSize();
            } else if (unitPickerBeans.get(optionsPos).getPickString().equals("其他")) {
                DialogUtil.showEditDialog(mContext, "自定义单位", "请输入单位", customUnit, "请输入单位", 2, new DialogEditContentListener() {
                    @Override
                    public void onFinishEdit(String content) {
                        customUnit = content;
                        tvServiceUnit.setText(content);
                        reSetSize();
                    }
                });
            } else {
                customUnit = "";
                tvServiceUnit.setText((unitPickerBeans.get(optionsPos).getPickString()));
                reSetSize();
            }
            paramsMap.put("priceUnit", unitPickerBeans.get(optionsPos).getId());
        }
    };

    /**
     * Stores the picked subtype's id and shows its name. The list itself is rebuilt by findSubType
     * just before the picker opens.
     */
    private IOptionPicker subTypePickerOption = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int optionsPos, int options1, int option2) {
            btnSaveService.setEnabled(true);
            lastSubTypePos = optionsPos;
            tvServiceSubType.setText(subTypeBeans.get(optionsPos).getPickString());
            paramsMap.put("productSubtype", subTypeBeans.get(optionsPos).getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the sticky delete event and the photo-change event reach this
        // screen until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("添加服务");
        setSupportToolbar(toolbar);
        tvRight.setText("发布");
        setDefaultMenuBack(false);
        ivBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showSaveDraftDialog();
            }
        });

        // First tap arms a 500 ms window. A second tap inside it hides the keyboard and scrolls
        // the form back to the top.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDoubleClickTitle) {
                    mHandler.sendEmptyMessageDelayed(0, 500);
                    isDoubleClickTitle = true;
                } else {
                    hideKeyboard();
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        });

        // A non-empty id switches initData into edit mode.
        productId = getIntent().getStringExtra("productId");

        dictsHelper = DbUtil.getDictsHelper();

        //是否有网络，有的话访问网络，没的话从缓存里面拿出来
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            // Offline, the pickers are filled from the dictionaries cached in the local database.
            // Online, they are filled by the cloneProductTypeBean and cloneUnitBean callbacks,
            // which also refresh that cache.
            cloneProductToPickerBean(DictQuery.queryDict("product_type"));
            cloneUnitBean(DictQuery.queryDict("product_price_unit"));
        }
        // The save button stays disabled until some edit, picker choice or loaded detail enables
        // it.
        btnSaveService.setEnabled(false);
        //初始化banner图
        bannerService.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Passes the whole photo list and the tapped index to the preview screen.
                startActivity(new Intent(mContext, ServiceImagePreviewActivity.class)
                        .putExtra("serviceImages", bannerPhotos).putExtra("position", position));
            }
        });
        etServiceName.setMaxLength(50);
        // Drops productName when the text is empty, so paramsMap stays empty for an untouched
        // form. The counter shows, for example, "12/50".
        etServiceName.addTextChangedListener(new SimpleTextWatch(etServiceName, new SimpleTextWatch.SimpleTextChangedListener() {
            @Override
            public void onTextCHanged(String text) {
                paramsMap.put("productName", text);
                if (TextUtils.isEmpty(text)) paramsMap.remove("productName");
                enableTitleRight();
                tvServiceNameCount.setText(String.format("%s/%s", text.length(), 50));
                btnSaveService.setEnabled(true);
            }
        }));

        // The price field accepts values from 1 to 9999999.99.
        etServicePrice.setMinValue(1);
        etServicePrice.setMaxValue(9999999.99);

        // The editor toolbar buttons stay disabled until the description editor gains focus.
        ivSelectImage.setEnabled(false);
        ivEditKeyboard.setEnabled(false);
        richEditor.setEditorHeight(200);
        richEditor.setEditorFontSize(14);
        richEditor.removeFormat();
        richEditor.setEditorFontColor(Color.parseColor("#666666"));
        richEditor.setPadding(15, 10, 15, 10);
        richEditor.setPlaceholder("请输入服务描述");
        richEditor.setScrollContainer(true);
        richEditor.setOnFocusChangeListener(this);
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Keeps productDesc in step with the editor's HTML and restores the placeholder
                // once the editor is emptied.
                if (TextUtils.isEmpty(richEditor.getHtml())) {
                    paramsMap.remove("productDesc");
                    richEditor.setPlaceholder("请输入服务描述");
                } else {
                    paramsMap.put("productDesc", richEditor.getHtml());
                }
                enableTitleRight();
            }
        });

        // Marks the scroll as "up" when moving up or when sitting above the deepest point reached.
        // For example, with maxY 800, scrolling to 600 gives true, and returning to 800 from 790
        // gives false.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            oldY = oldScrollY;
            if (maxY <= scrollY) {
                maxY = scrollY;
            }
            if (scrollY < oldY || scrollY < maxY) {
                isToUp = true;
            } else {
                isToUp = false;
            }
        });

        // Reacts to keyboard height changes. A height above 150 counts as the keyboard being open
        // over the focused description. The target offset is the editor's bottom minus 18 dp, and
        // minus the navigation bar height when there is one.
        ControlKeyBoardLayoutUtil.controlKeyboardLayoutWithListener(this, llRootAddService, (height) -> {
            this.height = height;
            if (!hasRichEditorFocus) {
                hasRichEditorTouch = false;
                int paddingTop = 0;
                llRootAddService.setPadding(0, paddingTop, 0, 0);
            } else {
                if (height > 150) {
                    llRoot.setVisibility(View.VISIBLE);
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                    //获取soft的y坐标
                    int height1 = richEditor.height() + richEditor.getTop();
                    int visibleRect = NavBarUtil.hasNavBar(mContext) ?
                            height1 - ViewUtil.dip2px(mContext, 18) - NavBarUtil.getNavigationBarHeight(mContext) :
                            height1 - ViewUtil.dip2px(mContext, 18);
                    // If the user has not scrolled up, the form jumps so the editor's bottom sits
                    // above the keyboard. Otherwise it scrolls only by the content growth plus 15
                    // dp. For example, content going from 300 to 340 moves the form 40 px plus 15
                    // dp.
                    if (!isToUp) {
                        scrollView.scrollTo(0, visibleRect);
                        oldContentHeight = richEditor.getContentHeight();
                    } else if (oldContentHeight < richEditor.getContentHeight()) {
                        scrollView.smoothScrollTo(0, scrollView.getScrollY() + ViewUtil.dip2px(mContext, 15) + (richEditor.getContentHeight() - oldContentHeight));
                        oldContentHeight = richEditor.getContentHeight();
                    }
                }
            }

            // A height of 0 or less means the keyboard is closed. The toolbar row hides, and the
            // editor state resets only if it has also lost focus.
            if (height <= 0) {
                llRoot.setVisibility(View.GONE);
                if (!hasRichEditorFocus) {
                    hasRichEditorTouch = false;
                    richEditor.clearFocusEditor();
                    ivEditKeyboard.setEnabled(false);
                    ivSelectImage.setEnabled(false);
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                }
            }
        });
        enableTitleRight();
    }

    /**
     * Enables the title-bar publish action once any field is stored or any photo is present, and
     * greys it out otherwise.
     */
    private void enableTitleRight() {
        if (!paramsMap.isEmpty() || bannerPhotos.size() != 0) {
            tvRight.setEnabled(true);
            tvRight.setClickable(true);
            tvRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvRight.setEnabled(false);
            tvRight.setClickable(false);
            tvRight.setTextColor(getResources().getColor(R.color.colorCCCCCC));
        }
    }

    @Override
    protected void initData() {
        // The presenters must exist before the dictionary and detail requests are made. The
        // progress dialog opened for the detail is dismissed in showProductDetail.
        choosePhotoUtil = new ChoosePhotoUtil(this);
        presenter = new AddServicePresenter(this);
        uploadPresenter = new UploadPresenter(this);
        presenter.getProductTypeDicts();
        if (!TextUtils.isEmpty(productId)) {
            paramsMap.put("id", productId);
            btnSaveService.setEnabled(true);
            showProgressDialog();
            presenter.getProductDetail(productId);
        }
    }

    /**
     * Adds banner photos. The gallery option runs openGallery, and a camera shot comes back
     * through onActivityResult with REQUEST_CAMERA.
     */
    @OnClick({R.id.tv_add_photo, R.id.tv_add_photo_small})
    public void onViewClicked() {
        isChooseBanner = true;
        choosePhotoUtil.showDialog(true, () -> {
            openGallery();
        });
    }

    /**
     * Opens multi-select with the current gallery picks preselected. The limit is five minus
     * camera shots minus remaining server pictures. For example, 2 camera shots and 1 server
     * picture leave 2 gallery slots, counting the preselected ones.
     */
    private void openGallery() {
        List<PhotoInfo> selectPhotos = new ArrayList<>();
        if (bannerPhotos.size() != 0) {
            for (PhotoInfo info : bannerPhotos) {
                if (!TextUtils.isEmpty(info.getPhotoPath()) && !cameraPhotos.contains(info.getPhotoPath())
                        && !info.getPhotoPath().contains("http")) {
                    selectPhotos.add(info);
                }
            }
        }
        //正常只要MAX_IMAGE张
        GalleryFinal.openGalleryMuti(1001,
                new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(MAX_IMAGE - cameraPhotos.size() - (detailBean == null ? 0 : detailBeanPicUrlSize))
                        .setSelected(selectPhotos)
                        .setCropSquare(false)
                        .setEnableCamera(false)
                        .setEnableEdit(false)
                        .setEnableCamera(false)
                        .setEnableCrop(false)
                        .setEnablePreview(false)
                        .setEnableRotate(false)
                        .build(),
                mOnHanlderResultCallback);
    }

    /**
     * Handles camera and album results for both targets. Banner album picks come through the
     * gallery callback, so the album branch acts only for the description.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照
            case ChoosePhotoUtil.REQUEST_CAMERA:
                if (choosePhotoUtil.getPhotoFile() == null || !choosePhotoUtil.getPhotoFile().exists()) {
                    return;
                }
                // This shot will be the fifth photo, so the small add button is hidden ahead of
                // compression.
                if (isChooseBanner && bannerPhotos.size() >= MAX_IMAGE - 1) {
                    tvAddPhotoSmall.setVisibility(View.GONE);
                }
                LubanUtil.lubanFile(mContext, choosePhotoUtil.getPhotoFile(), new LubanUtil.LubanListener() {
                    @Override
                    public void onSuccess(File[] files) {
                        if (isChooseBanner) {
                            hasChangePosition = false;
                            PhotoInfo info = new PhotoInfo();
                            info.setPhotoPath(files[0].getPath());
                            // The compressed path is recorded as a camera shot even when the
                            // banner is full. In that case the photo itself is not added.
                            if (!cameraPhotos.contains(info.getPhotoPath()))
                                cameraPhotos.add(info.getPhotoPath());

                            if(bannerPhotos.size() == MAX_IMAGE)
                                return;

                            bannerPhotos.add(info);
                            updateBanner();

                        } else {
                            // Description images are uploaded from the original capture file,
                            // which toShowDescImage compresses again.
                            toShowDescImage(choosePhotoUtil.getPhotoFile());
                        }
                    }
                });
                break;
            // 相册
            case ChoosePhotoUtil.REQUEST_ALBUM:
                if (data == null) return;
                if (!isChooseBanner) {
                    hasChangePosition = false;
                    toShowDescImage(FileUtil.getFileByUri(data.getData(), this));
                }
                break;
        }
    }

    /**
     * Compresses a description image and uploads it. isChooseBanner is false here, so uploadResult
     * inserts the URL into the editor.
     */
    private void toShowDescImage(File file) {
        LubanUtil.lubanFile(mContext, file, new LubanUtil.LubanListener() {
            @Override
            public void onSuccess(File[] files) {
                if (files == null) return;
                //上传描述图片
                toUploadImage(files);
            }
        });
    }

    /**
     * Refreshes the whole banner from bannerPhotos. It also enables the save button and the title
     * action, and moves the add button unless hasChangePosition is set.
     */
    private void updateBanner() {
        enableTitleRight();
        btnSaveService.setEnabled(true);
        if (bannerPhotos.size() > 0 && !hasChangePosition) {
            changeAddViewPosition();
        }
        this.bannerUrls.clear();
        for (PhotoInfo photoInfo : bannerPhotos) {
            this.bannerUrls.add(photoInfo.getPhotoPath());
        }
        if (this.bannerUrls.size() > 0) {
            bannerService.setVisibility(View.VISIBLE);
        }
        bannerService.setImageLoader(new GlideImagerLoader(false, ViewUtil.dip2px(mContext, 350)))
                .setImages(bannerUrls)
                .start();
    }

    /**
     * Shows the small add button while photos exist and the large one after everything is deleted.
     * Either way, the small one is hidden at five photos.
     */
    private void changeAddViewPosition() {
        if (!hasChangePosition) {
            tvAddPhotoSmall.setVisibility(View.VISIBLE);
            tvAddPhoto.setVisibility(View.GONE);
        } else {
            tvAddPhotoSmall.setVisibility(View.GONE);
            tvAddPhoto.setVisibility(View.VISIBLE);
        }
        if (bannerPhotos.size() >= MAX_IMAGE) {
            tvAddPhotoSmall.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_edit_keyboard, R.id.iv_select_image, R.id.tv_service_sub_type,
            R.id.tv_service_type, R.id.tv_service_unit, R.id.btn_save_service, R.id.btn_release_service})
    public void onViewClicked(View view) {
        // Both publish controls submit with opType 0. The save button submits with opType 1, which
        // the draft dialog also uses.
        switch (view.getId()) {
            case R.id.tv_right:
            case R.id.btn_release_service:
                //发布
                saveProduct(0);
                break;
            case R.id.btn_save_service:
                //保存
                saveProduct(1);
                break;
            case R.id.iv_edit_keyboard:
                // A height of 0 means the keyboard is hidden, so this tap opens it over the
                // editor. Any other height closes it.
                if (height == 0) {
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
                    KeyboardUtils.ShowKeyboard(richEditor);
                } else {
                    ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
                    hideKeyboard();
                }
                break;
            case R.id.iv_select_image:
                hideKeyboard();
                // Switches the photo target to the description before the chooser opens, so the
                // result is inserted into the editor.
                isChooseBanner = false;
                hideKeyboard();
                choosePhotoUtil.showDialog();
                break;
            case R.id.tv_service_sub_type:
                //选择子分类
                hideKeyboard();
                findSubType();
                break;
            case R.id.tv_service_type:
                hideKeyboard();
                pickerViewUtil = new PickerViewUtil(mContext, productTypeBean, productOptionPicker, false);
                pickerViewUtil.showPickerView(lastTypePos);
                break;
            case R.id.tv_service_unit:
                hideKeyboard();
                pickerViewUtil = new PickerViewUtil(mContext, unitPickerBeans, unitPickerOption, false);
                pickerViewUtil.showPickerView(lastUnitPos);
                break;
        }
    }

    /**
     * Validates fields in form order and stops at the first failure with a toast. Only then does
     * it compress and upload.
     */
    private void saveProduct(int opType) {
        hideKeyboard();
        // opType is stored before validation, so a failed attempt still leaves it in paramsMap.
        paramsMap.put("opType", opType);
        if (bannerPhotos.size() == 0) {
            showToast("至少添加一张服务配图");
            return;
        }

        if (TextUtils.isEmpty(ViewUtil.getViewText(etServiceName))) {
            showToast("请输入服务名称");
            return;
        } else {
            paramsMap.put("productName", ViewUtil.getViewText(etServiceName, ""));
        }
        if (TextUtils.isEmpty((String) paramsMap.get("productType"))) {
            showToast("请选择服务分类");
            return;
        }
        if (TextUtils.isEmpty((String) paramsMap.get("productSubtype"))) {
            showToast("请选择服务子分类");
            return;
        }

        if (TextUtils.isEmpty((String) paramsMap.get("priceUnit")) || TextUtils.isEmpty(ViewUtil.getViewText(tvServiceUnit))) {
            showToast("请选择单位");
            return;
        } else {
            paramsMap.put("priceUnitCn", ViewUtil.getViewText(tvServiceUnit));
            // Negotiable pricing skips the price checks. Otherwise "0.5" is rejected, and text
            // that cannot be parsed counts as 0, so it is rejected too.
            if (!ViewUtil.getViewText(tvServiceUnit).equals("价格面议")) {
                String price = ViewUtil.getViewText(etServicePrice);
                if (TextUtils.isEmpty(price)) {
                    showToast("请输入服务定价");
                    return;
                }
                if (NumberParseUtil.parseStringToDouble(price, 0) < 1) {
                    showToast("服务定价不能小于1");
                    return;
                }
            }
            paramsMap.put("price", ViewUtil.getViewText(etServicePrice, ""));
            if (TextUtils.isEmpty(richEditor.getHtml())) {
                showToast("请输入服务描述");
                return;
            } else {
                paramsMap.put("productDesc", richEditor.getHtml() == null ? "" : richEditor.getHtml());
            }
            // Only the first submission past validation proceeds. Later ones return until a
            // failure clears hasClick.
            if (hasClick) return;
            hasClick = true;
            toCompressFiles();
        }
    }

    /**
     * Splits the banner into remote URLs, which are kept, and local files, which must be
     * compressed and uploaded. For [http:a, /sd/b, http:c], localPathPos becomes [1] and only b is
     * uploaded.
     */
    private void toCompressFiles() {
        List<File> compressFiles = new ArrayList<>();
        localPathPos.clear();
        StringBuilder picUrlList = new StringBuilder();
        for (PhotoInfo photoInfo : bannerPhotos) {
            if (TextUtils.isEmpty(photoInfo.getPhotoPath()) || photoInfo.getPhotoPath().contains("http")) {
                picUrlList.append(photoInfo.getPhotoPath()).append("|");
                continue;
            }
            compressFiles.add(new File(photoInfo.getPhotoPath()));
            localPathPos.add(bannerPhotos.indexOf(photoInfo));
        }

        if (compressFiles.size() == 0) {
            // With no local files, the URLs are joined with "|", the trailing separator is
            // removed, and the form is submitted without uploading.
            paramsMap.put("picUrlList", picUrlList.subSequence(0, picUrlList.length() - 1));
            presenter.saveService(paramsMap);
        } else {
            // Marks the coming upload as banner images, since a description upload may have
            // cleared this flag.
            isChooseBanner = true;
            LubanUtil.lubanFiles(mContext, compressFiles, new LubanUtil.LubanListener() {
                @Override
                public void onSuccess(File[] files) {
                    toUploadImage(files);
                }
            });
        }
    }

    /**
     * Builds the subtype list from the local dictionary table, using the chosen type's dict code
     * as parent. The picker reopens at lastSubTypePos.
     */
    private void findSubType() {
        if (lastChooseTypeBean == null) {
            showToast("请先选择服务分类");
            return;
        }
        subTypeBeans.clear();
        List<DictsBean> dicts = DictQuery.queryDict("product_type", lastChooseTypeBean.getDictCode());
        for (DictsBean dictBean : dicts) {
            PickerBean pickerBean = new PickerBean(dictBean.getDictValue(), dictBean.getDictName());
            subTypeBeans.add(pickerBean);
        }
        pickerViewUtil = new PickerViewUtil(mContext, subTypeBeans, subTypePickerOption, false);
        pickerViewUtil.showPickerView(lastSubTypePos);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the description shows the keyboard and the editor toolbar and enables its
        // buttons. Losing focus hides and disables them.
        hasRichEditorFocus = hasFocus;
        if (hasRichEditorFocus) {
            KeyboardUtils.ShowKeyboard(richEditor);
            llRoot.setVisibility(View.VISIBLE);
            ivEditKeyboard.setEnabled(true);
            ivSelectImage.setEnabled(true);
            ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_close));
        } else {
            llRoot.setVisibility(View.GONE);
            ivEditKeyboard.setEnabled(false);
            ivSelectImage.setEnabled(false);
            ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
        }
        if (TextUtils.isEmpty(richEditor.getHtml())) {
            richEditor.setPlaceholder("请输入服务描述");
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(mContext, richEditor);
        ivEditKeyboard.setImageDrawable(getResources().getDrawable(R.drawable.bg_blog_keyboard_open));
    }

    /**
     * After a 50 ms delay, sets the unit label's width to its measured text width plus 30 dp, so
     * longer unit names are not clipped.
     */
    private void reSetSize() {
        tvServiceUnit.getWidth();
        tvServiceUnit.postDelayed(new Runnable() {
            @Override
            public void run() {
                float width = tvServiceUnit.getPaint().measureText(tvServiceUnit.getText().toString());
                tvServiceUnit.setWidth((int) width + ViewUtil.dip2px(mContext, 30));
                tvServiceUnit.invalidate();
                llPriceAddService.invalidate();
            }
        }, 50);
    }

    /**
     * 上传图片
     */
    private void toUploadImage(File[] files) {
        // Offline, the upload is skipped with a toast and hasClick is cleared.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            hasClick = false;
            showToast(getString(R.string.error_net_connect));
            return;
        }
        // Posted to the UI thread because this shows a dialog and is reached from compression
        // listeners. The batch number chosen follows the current photo target.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                uploadPresenter.upload("1122", isChooseBanner ? bannerBatchNo : descBatchNo, (files.length > 1) ? 2 : 0, files);
            }
        });
    }

    /**
     * Sticky, so a delete posted while this screen is not subscribed is still delivered once it
     * registers. Removes the photo and keeps the related counters in step.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteImageEvent(PubEvent.DeleteAddServiceImageEvent event) {
        PhotoInfo info = event.photoInfo;
        bannerPhotos.remove(info);
        // The last photo is gone, so the banner, camera list and add button reset. In edit mode,
        // the server list and picUrlList are dropped too.
        if (bannerPhotos.size() == 0) {
            hasChangePosition = true;
            changeAddViewPosition();
            bannerService.setVisibility(View.GONE);
            cameraPhotos.clear();
            bannerUrls.clear();
            if (detailBean != null) {
                detailBeanPicUrlSize = 0;
                detailBean.setPicUrlList("");
                paramsMap.remove("picUrlList");
            }
            updateBanner();
            return;
        }
        updateBanner();
        // Forgets the camera path so openGallery's limit regains a slot.
        for (String cameraPhoto : cameraPhotos) {
            if (info.getPhotoPath().equals(cameraPhoto)) {
                cameraPhotos.remove(cameraPhoto);
                break;
            }
        }
        if (detailBean == null) return;
        if (detailBeanPicUrlSize == 0) {
            return;
        } else {
            // A deleted server picture frees one gallery slot. For example, with "a|b|c" and a
            // count of 3, deleting b leaves 2.
            String[] picUrlList = detailBean.getPicUrlList().split("\\|");
            for (String photoUrl : picUrlList) {
                if (photoUrl.equals(info.getPhotoPath())) {
                    detailBeanPicUrlSize--;
                    break;
                }
            }
        }

    }

    /**
     * 修改推荐图片的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePhotoEvent(PubEvent.ChangeServiceImageEvent event) {
        // Replaces the whole list with the one the event carries, which keeps its order.
        bannerPhotos.clear();
        bannerPhotos.addAll(event.list);
        updateBanner();
    }

    @Override
    public void saveCallback(int opType, boolean isSuccess) {
        // On success, the screen closes and broadcasts the saved product's state, or 0 for a new
        // product. On failure, submitting is allowed again.
        if (isSuccess) {
            showToast("提交成功");
            finish();
            EventBus.getDefault().post(new PubEvent.AddProductEvent(detailBean != null ? detailBean.getState() : 0));
        } else {
            hasClick = false;
        }
    }


    @Override
    public void cloneProductTypeBean(List<DictsBean> productTypeBeans) {
        // Caches the type dictionary, then clears both parallel lists before refilling them, so
        // repeated callbacks do not duplicate entries.
        dictsHelper.saveOrUpdate(productTypeBeans);
        productTypeList.clear();
        productTypeBean.clear();
        cloneProductToPickerBean(productTypeBeans);
    }

    private void cloneProductToPickerBean(List<DictsBean> productTypeBeans) {
        if (productTypeBeans == null) return;
        for (DictsBean typeBean : productTypeBeans) {
            // Keeps only entries whose code equals the parent code followed by the value. For
            // example, parent "A" and value "1" match code "A1". Those entries become the
            // selectable types.
            if (typeBean.getDictCode().equals(typeBean.getParentCode() + typeBean.getDictValue())) {
                PickerBean pickerBean = new PickerBean(typeBean.getDictValue(), typeBean.getDictName());
                productTypeBean.add(pickerBean);
                productTypeList.add(typeBean);
            }
        }
    }

    @Override
    public void showProductDetail(ProductDetailBean productDetailBean) {
        // Prefills the form from the server. Photos come from picUrlList, and the picker positions
        // are looked up so the pickers open on the stored choices.
        dismissProgressDialog();
        this.detailBean = productDetailBean;
        if (this.detailBean == null) {
            return;
        }
        // Counts the server pictures before any are shown, so openGallery's limit already accounts
        // for them.
        detailBeanPicUrlSize = this.detailBean.getUrlSize();
        changeAddViewPosition();
        bannerBatchNo = productDetailBean.getPicBatchNo();
        paramsMap.put("picBatchNo", bannerBatchNo);
        paramsMap.put("coverFileId", productDetailBean.getCoverFileId());
        paramsMap.put("picUrlList", productDetailBean.getPicUrlList());
        paramsMap.put("priceUnit", productDetailBean.getPriceUnit());
        paramsMap.put("productSubtype", productDetailBean.getProductSubtype());
        paramsMap.put("productType", productDetailBean.getProductType());
        dealwithBannerUrls(productDetailBean.getPicUrlList());
        String productName = productDetailBean.getProductName();
        if (!TextUtils.isEmpty(productName)) {
            etServiceName.setText(productName);
            etServiceName.setSelection(productName.length());
        }
        // Negotiable prices hide the price input. Other prices show two decimals, so "12.5"
        // appears as "12.50".
        if (productDetailBean.getPriceUnitCn().equals("价格面议")) {
            etServicePrice.setVisibility(View.GONE);
            unitView.setVisibility(View.GONE);
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            etServicePrice.setText(String.format("%s", df.format(NumberParseUtil.parseStringToDouble(productDetailBean.getPrice(), 0))));
        }
        tvServiceUnit.setText(productDetailBean.getPriceUnitCn());
        paramsMap.put("priceUnit", productDetailBean.getPriceUnit());
        findUnit(productDetailBean.getPriceUnit());
        reSetSize();

        tvServiceType.setText(productDetailBean.getProductTypeCn());
        paramsMap.put("productType", productDetailBean.getProductType());
        // Matches only if the type dictionary has already loaded. Otherwise lastChooseTypeBean
        // stays null and the subtype lookup below is skipped.
        findProductType(productDetailBean.getProductType());

        tvServiceSubType.setText(productDetailBean.getProductSubtypeCn());
        paramsMap.put("productSubtype", productDetailBean.getProductSubtype());
        findProductSubType(productDetailBean.getProductSubtype());

        richEditor.setHtml(productDetailBean.getProductDesc());
        enableTitleRight();
    }

    /**
     * Turns the "|"-joined server list into banner entries whose paths are the URLs, appended
     * after any existing entries.
     */
    private void dealwithBannerUrls(String picUrlList) {
        String[] split = picUrlList.split("\\|");
        for (String s : split) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(s);
            bannerPhotos.add(photoInfo);
        }
        updateBanner();
    }

    /**
     * Finds the type with the given value and sets it as the current type and picker position. If
     * nothing matches, both are left as they were.
     */
    private void findProductType(String productType) {
        if (productTypeList.size() == 0) return;
        for (DictsBean type : productTypeList) {
            if (type.getDictValue().equals(productType)) {
                lastChooseTypeBean = type;
                lastTypePos = productTypeList.indexOf(type);
                break;
            }
        }
    }

    /**
     * Sets the subtype picker's start position from the subtypes of the current type stored in the
     * local dictionary table.
     */
    private void findProductSubType(String subType) {
        if (lastChooseTypeBean == null) return;
        List<DictsBean> dicts = DictQuery.queryDict("product_type", lastChooseTypeBean.getDictCode());
        for (DictsBean typeBean : dicts) {
            if (typeBean.getDictValue().equals(subType)) {
                lastSubTypePos = dicts.lastIndexOf(typeBean);
                break;
            }
        }
    }

    /**
     * Reads the unit dictionary from the local database and uses the matching entry's index as the
     * unit picker's start position.
     */
    private void findUnit(String priceUnit) {
        List<DictsBean> dicts = DbUtil.getDictsHelper().queryBuilder()
                .where(DictsBeanDao.Properties.DictType.eq("product_price_unit")).list();
        for (DictsBean typeBean : dicts) {
            if (typeBean.getDictValue().equals(priceUnit)) {
                lastUnitPos = dicts.lastIndexOf(typeBean);
                break;
            }
        }
    }

    @Override
    public void cloneUnitBean(List<DictsBean> units) {
        dictsHelper.saveOrUpdate(units);
        unitPickerBeans.clear();
        for (DictsBean unitBean : units) {
            PickerBean pickerBean = new PickerBean(unitBean.getDictValue(), unitBean.getDictName());
            unitPickerBeans.add(pickerBean);
        }
    }

    @Override
    public void uploadResult(UploadResultBean resultBean) {
        dismissProgressDialog();
        // Banner uploads lead straight to submission. A new product takes its batch, cover and URL
        // list from the upload results in upload order.
        if (isChooseBanner) {
            bannerBatchNo = resultBean.getBatchNo();
            StringBuilder picUrlList = new StringBuilder();
            if (detailBean == null) {
                paramsMap.put("picBatchNo", resultBean.getBatchNo());
                paramsMap.put("coverFileId", resultBean.getList().get(0).getFileId());
                for (FileBean fileBean : resultBean.getList()) {
                    picUrlList.append(fileBean.getUrl()).append("|");
                }
            } else {
                // In edit mode, each returned URL is written back into the photo slot it came
                // from. For example, with localPathPos [1,3] and results [u0,u1], slot 1 gets u0
                // and slot 3 gets u1. The full list is then joined.
                for (Integer integer : localPathPos) {
                    int integerPos = localPathPos.indexOf(integer);
                    bannerPhotos.get(integer).setPhotoPath(resultBean.getList().get(integerPos).getUrl());
                }
                for (PhotoInfo entity : bannerPhotos) {
                    picUrlList.append(entity.getPhotoPath()).append("|");
                }
            }
            paramsMap.put("picUrlList", picUrlList.subSequence(0, picUrlList.length() - 1));
            presenter.saveService(paramsMap);
        } else {
            // Description uploads insert the first returned URL into the editor. Their batch
            // number is reused for later description uploads and is sent as fileBatchNo.
            richEditor.insertImage(resultBean.getList().get(0).getUrl(), "");
            descBatchNo = resultBean.getBatchNo();
            paramsMap.put("fileBatchNo", resultBean.getBatchNo());
        }
    }

    @Override
    public void uploadFail(UploadResultBean resultBean) {
        dismissProgressDialog();
        // Clears the submit guard so the user can try again.
        hasClick = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once any field is stored, back goes through the draft check instead of closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && paramsMap.size() != 0) {
            showSaveDraftDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Offers the save-draft dialog only when type, subtype, unit, at least one image and an
     * entered non-negotiable price all exist. Otherwise the screen just closes.
     */
    private void showSaveDraftDialog() {
        String unitText = tvServiceUnit.getText().toString().trim();
        boolean hasImage;
        if (detailBean != null) {
            // In edit mode the server URL list must also be present, since deleting every photo
            // removes it.
            hasImage = !(TextUtils.isEmpty((CharSequence) paramsMap.get("picUrlList")) || bannerPhotos.size() == 0);
        } else {
            hasImage = bannerPhotos.size() != 0;
        }

        boolean hasPrice = (TextUtils.isEmpty(unitText) || unitText
                .equals("价格面议")) || TextUtils.isEmpty(ViewUtil.getViewText(etServicePrice)) ? false : true;

        if (paramsMap.size() != 0 && paramsMap.containsKey("productType")
                && paramsMap.containsKey("productSubtype") && paramsMap.containsKey("priceUnit")
                && hasImage && hasPrice) {
            if (saveDraftDialog == null) {
                saveDraftDialog = new SaveDraftDialog();
                saveDraftDialog.setListener(this);
            }
            saveDraftDialog.show(getSupportFragmentManager(), "saveServiceDraft");
        } else finish();
    }

    @Override
    public void onCancelClick() {
        // saveProduct still validates, so a missing field shows a toast and keeps the screen open.
        saveDraftDialog.dismiss();
        //取消 保存到草稿箱
        saveProduct(1);
    }

    @Override
    public void onConfirmClick() {
        saveDraftDialog.dismiss();
        //确定 返回
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_add_service;
    }
}
