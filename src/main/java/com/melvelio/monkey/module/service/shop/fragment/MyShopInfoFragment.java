/*
 * Edits the user's shop: it loads the shop detail, lets the user pick a logo and a homepage image,
 * and opens a new shop or saves changes. Picked photos are compressed, shown locally and kept as
 * temp files. Saving validates the name and description, uploads the logo and then the homepage,
 * and only then calls openOrUpdateShop with the batch numbers the uploads returned. The upload
 * state fields and chooseImageCode carry this chain across submitOpenShop, doUploadFile and
 * uploadResult. EventBus events can reload the detail or start a save.
 */
package com.melvelio.monkey.module.service.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.edittext.NoSpaceEditText;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.shop.ShopDetailBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.service.shop.ShopSampleImageActivity;
import com.melvelio.monkey.module.service.shop.fragment.presenter.MyShopInfoPresenter;
import com.melvelio.monkey.module.service.shop.fragment.view.IMyShopInfoView;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.module.upload.IUploadView;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.EditTextCountChangedListener;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.LubanUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺信息
 */

public class MyShopInfoFragment extends BaseFragment implements IMyShopInfoView, IUploadView {
   @BindView(R.id.iv_shop_logo)
   CircleImageView ivShopLogo;
   @BindView(R.id.iv_shop_home_banner)
   ImageView ivShopHomeBanner;
   @BindView(R.id.ll_shop_index_image)
   LinearLayout llShopIndex;
   @BindView(R.id.rl_shop_desc)
   RelativeLayout llBannerHome;
   @BindView(R.id.et_shop_name)
   NoSpaceEditText etShopName;
   @BindView(R.id.et_shop_desc)
   AppCompatEditText etShopDesc;
   @BindView(R.id.tb_shop_open)
   ToggleButton tbShopOpen;
   @BindView(R.id.btn_confirm_open_shop)
   AppCompatButton btnConfirmOpenShop;
   @BindView(R.id.ll_update_shop)
   LinearLayout llUpdateShop;
   @BindView(R.id.tv_preview_shop_info)
   TextView tvPreviewShopInfo;
   @BindView(R.id.btn_save_shop_info)
   AppCompatButton btnSaveShopInfo;
   @BindView(R.id.tv_count_size_shop_info)
   TextView tvCountSizeShopInfo;
   @BindView(R.id.shop_form_scroll_view)
   NestedScrollView scrollView;


   @BindView(R.id.ll_shop_root)
   LinearLayout llRoot;
   @BindView(R.id.rl_shop_info_tip)
   RelativeLayout rlShopInfoTip;
   @BindView(R.id.tv_close_reason)
   TextView tvCloseReason;
   @BindView(R.id.tv_close_tips)
   ImageView tvCloseTips;
   @BindView(R.id.add_logo)
   IconFontTextView addView;

   /**
    * The last keyboard height reported by the layout listener; it is read only inside that
    * listener.
    */
   private int showKeyboardHeight;

   private static final int CHOOSE_LOGO_IOC_CODE = 0;
   private static final int CHOOSE_INDEX_IOC_CODE = 1;
   /**
    * The image slot, logo or homepage, that the next picked or uploaded file belongs to. It is set
    * before the picker opens and before each upload, because the activity-result and upload
    * callbacks do not carry the slot.
    */
   private int chooseImageCode = CHOOSE_LOGO_IOC_CODE;
   private MyShopInfoPresenter shopInfoPresenter;
   /**
    * The last loaded shop detail, possibly null. Local image paths are written into it, so a
    * preview shows picks that have not been saved yet.
    */
   private ShopDetailBean detailBean;
   private ChoosePhotoUtil choosePhotoUtil;
   /**
    * Batch numbers sent to openOrUpdateShop. They start empty, are filled from the loaded detail,
    * and are replaced by upload results.
    */
   private String logoBatchNo = "";
   private String storeHomepage = "";
   private String storeId;
   private UploadPresenter uploadPresenter;
   /**
    * The remote logo URL from the loaded detail; doUploadFile compares it with the cached user
    * avatar.
    */
   private String logoUrl = "";

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_my_shop_info;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Registered with each view and unregistered in onDestroyView, so a rebuilt view registers
      // again.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      EventBus.getDefault().unregister(this);
   }

   @Override
   protected void initView(View contentView) {
      // 0x1A is an alpha of 26 out of 255, which makes the tip background about 10% opaque.
      rlShopInfoTip.getBackground().setAlpha(0x1A);
      // The description counter is capped at 8000, and the shop name is limited to 15 characters
      // on the next lines.
      EditTextCountChangedListener countChangedListener = new EditTextCountChangedListener(etShopDesc, tvCountSizeShopInfo, 8000);
      etShopDesc.addTextChangedListener(countChangedListener);
      choosePhotoUtil = new ChoosePhotoUtil(mContext);
      etShopName.setMaxLength(15);
      etShopDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean b) {
            view.dispatchWindowFocusChanged(b);
         }
      });

      ControlKeyBoardLayoutUtil.ViewTreeObserverListener viewTreeObserverListener
        = new ControlKeyBoardLayoutUtil.ViewTreeObserverListener() {
         @Override
         public void onViewTreeChanger(int showKeyboardHeight) {
            MyShopInfoFragment.this.showKeyboardHeight = showKeyboardHeight;
            // A reported height above 150 with the description focused scrolls the description
            // block to 45dp below the top. Any other change scrolls back to the top.
            if (MyShopInfoFragment.this.showKeyboardHeight > 150 && etShopDesc.isFocused()) {
               scrollView.smoothScrollTo(0, llBannerHome.getTop() - ViewUtil.dip2px(mContext, 45));
            } else {
               scrollView.smoothScrollTo(0, 0);
            }
         }
      };
      ControlKeyBoardLayoutUtil.controlKeyboardLayoutOnlyHeightListener(getActivity(), llRoot, viewTreeObserverListener);
   }

   @Override
   protected void initData() {
      // Both presenters exist before the first detail request, whose result comes back through
      // showShopInfo.
      shopInfoPresenter = new MyShopInfoPresenter(this);
      uploadPresenter = new UploadPresenter(this);
      shopInfoPresenter.getShopDetailInfo();
   }

   @OnClick({R.id.iv_shop_logo, R.id.btn_confirm_open_shop, R.id.btn_preview_shop_info, R.id.btn_save_shop_info, R.id.iv_shop_home_banner, R.id.iv_sample, R.id.tv_close_tips
     , R.id.tv_preview_shop_info})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_shop_logo: //选择logo
            // The slot is recorded before the picker opens, so onActivityResult can route the
            // returned image to it.
            chooseImageCode = CHOOSE_LOGO_IOC_CODE;
            choosePhotoUtil.showDialog();
            break;
         case R.id.iv_shop_home_banner: //选择商铺首页
            chooseImageCode = CHOOSE_INDEX_IOC_CODE;
            choosePhotoUtil.showDialog();
            break;
         case R.id.btn_preview_shop_info: //预览商铺
            // Passes only the store id, whereas tv_preview_shop_info also passes the bean with the
            // edited text.
            startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("storeId", storeId));
            break;
         case R.id.btn_confirm_open_shop://确认开店
         // Both buttons take the same save path. openShopCallback later tells opening from
         // updating by whether storeId is empty.
         case R.id.btn_save_shop_info://保存信息
            submitOpenShop();
            break;
         case R.id.iv_sample://查看示例图片
            startActivity(new Intent(mContext, ShopSampleImageActivity.class));
            break;
         case R.id.tv_preview_shop_info:
            Intent intent = new Intent(mContext, ShopDetailActivity.class);
            intent.putExtra("storeId", storeId);
            // The current name and description are written into detailBean before it is passed to
            // the preview.
            detailBean.setDescription(ViewUtil.getViewText(etShopDesc));
            detailBean.setStoreName(ViewUtil.getViewText(etShopName));
            intent.putExtra("shopDetail", detailBean);
            startActivity(intent);
            break;
         case R.id.tv_close_tips:
            rlShopInfoTip.setVisibility(View.GONE);
            break;
         default:
            break;
      }
   }

   private void submitOpenShop() {
      String shopName = ViewUtil.getViewText(etShopName);
      // The name is checked before the description; the first empty field shows a toast and stops
      // the save.
      if (TextUtils.isEmpty(shopName)) {
         showToast("请填写店铺名称");
         return;
      }
      String shopDesc = ViewUtil.getViewText(etShopDesc);
      if (TextUtils.isEmpty(shopDesc)) {
         showToast("请填写店铺简介");
         return;
      }

      //上传Logo图片
      if (tempLogoFile != null && uploadLogoState == UPLOAD_STATE_INIT) {
         // Each call starts at most one step: the logo upload first, if a logo was picked and is
         // not already in flight. For example, with both images picked, the logo upload runs, its
         // result starts the homepage upload, and that result saves the shop.
         uploadLogoState = UPLOAD_STATE_START;
         chooseImageCode = CHOOSE_LOGO_IOC_CODE;
         doUploadFile(new File[]{tempLogoFile}, true);
      }

      //上传主页图片
      else if (tempIndexFile != null && uploadIndexState == UPLOAD_STATE_INIT) {
         // The homepage uploads on its own only when no logo upload is pending.
         chooseImageCode = CHOOSE_INDEX_IOC_CODE;
         uploadIndexState = UPLOAD_STATE_START;
         doUploadFile(new File[]{tempIndexFile}, true);
      }
      //修改信息
      else {
         // With no pending upload the shop is saved directly; the last argument is 0 when the
         // toggle is checked and 1 when it is not.
         showProgressDialog();
         shopInfoPresenter.openOrUpdateShop(storeHomepage, shopName, shopDesc, logoBatchNo,
           !tbShopOpen.isChecked() ? 1 : 0);
      }
   }

   /**
    * START marks an upload in flight, so uploadResult knows which one finished and a repeated save
    * does not start it again.
    */
   private int uploadLogoState = UPLOAD_STATE_INIT;
   private static final int UPLOAD_STATE_INIT = 0;
   private static final int UPLOAD_STATE_START = 1;
   private int uploadIndexState = UPLOAD_STATE_INIT;

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A null intent returns early, except for a successful camera capture, whose result may carry no data.
      if (data == null && (requestCode != ChoosePhotoUtil.REQUEST_CAMERA || resultCode != Activity.RESULT_OK)) {
         return;
      }
      switch (requestCode) {
         // Both the camera and the gallery image are compressed before use.
         case ChoosePhotoUtil.REQUEST_CAMERA:  //拍照成功后
            // The camera file is compressed asynchronously. Its callback calls doUploadFile with
            // update false, which only stores and shows the image.
            LubanUtil.lubanFile(mContext, choosePhotoUtil.getPhotoFile(), new LubanUtil.LubanCallback() {
               @Override
               public void callback(File[] files) {
                  doUploadFile(files, false);
               }
            });
            break;
         case ChoosePhotoUtil.REQUEST_ALBUM: //从相册中选择
            // The gallery Uri is resolved to a file before compression. A compressed result whose
            // path is not recognised as an image gets a toast instead.
            File photoFile = FileUtil.getFileByUri(data.getData(), getActivity());
            LubanUtil.lubanFile(mContext, photoFile, new LubanUtil.LubanCallback() {
               @Override
               public void callback(File[] img) {
                  if (StringUtil.isImageUrl(img[0].getPath())) {
                     doUploadFile(img, false);
                  } else {
                     ToastUtil.showMessage("图片无效，请重新选择");
                  }
               }
            });
            break;
         default:
            break;
      }
   }

   private File tempLogoFile;
   private File tempIndexFile;

   /**
    * @param update true 更新图片，false 重新选择图片
    */
   private void doUploadFile(File[] files, boolean update) {
      if (files == null) {
         return;
      }
      if (chooseImageCode == CHOOSE_LOGO_IOC_CODE
        && !update) {
         // Only the first file of the array is used.
         tempLogoFile = files[0];
         if (detailBean != null) {
            detailBean.setLogoUrl(tempLogoFile.getAbsolutePath());
         }
         GlideUtil.GlideLoadFile(mContext, files[0], ivShopLogo);
         addView.setVisibility(View.GONE);
      } else if (chooseImageCode == CHOOSE_INDEX_IOC_CODE
        && !update) {
         llShopIndex.setVisibility(View.GONE);
         tvPreviewShopInfo.setVisibility(View.VISIBLE);
         tempIndexFile = files[0];
         if (detailBean != null) {
            detailBean.setStoreHomepageUrl(tempIndexFile.getAbsolutePath());
         }
         GlideUtil.GlideLoadFile(mContext, files[0], ivShopHomeBanner);
      }
      if (!update) {
         return;
      }
      // The progress dialog is dismissed in uploadResult or uploadFail.
      showProgressDialog();
      String fileTip;
      String batchNo;
      // The logo is uploaded with tag "1120" and the current logo batch number; the homepage is
      // uploaded with tag "1121" and storeHomepage.
      if (chooseImageCode == CHOOSE_LOGO_IOC_CODE) {
         fileTip = "1120";
         batchNo = logoBatchNo;
      } else {
         fileTip = "1121";
         batchNo = storeHomepage;
      }
      // When the loaded logo URL equals the cached user avatar, the batch number is sent empty.
      if (logoUrl.equals(ShareCacheHelper.getUserInfo(mContext).getUserAvatar())) {
         batchNo = "";
      }
      uploadPresenter.upload(fileTip, batchNo, 0, files);
   }


   @Override
   public void showShopInfo(ShopDetailBean shopDetailBean) {
      // detailBean is assigned even when the result is null, so later reads see null.
      detailBean = shopDetailBean;
      if (shopDetailBean == null) {
         return;
      }

      logoUrl = shopDetailBean.getLogoUrl();
      GlideUtil.GlideLoad(mContext, logoUrl, ivShopLogo);
      if (!TextUtils.isEmpty(logoUrl)) {
         addView.setVisibility(View.GONE);
      }
      logoBatchNo = shopDetailBean.getLogoBatchNo();
      storeId = shopDetailBean.getId();
      // The id is cached before the empty check, so an empty id is cached too.
      ShareCacheHelper.saveShopId(mContext, storeId);
      // An empty storeId means no shop exists yet. The form then stays in open mode with the
      // confirm button visible.
      if (TextUtils.isEmpty(storeId)) {
         return;
      }
      addView.setVisibility(View.GONE);
      btnConfirmOpenShop.setVisibility(View.GONE);
      logoBatchNo = shopDetailBean.getLogoBatchNo();
      storeHomepage = shopDetailBean.getStoreHomepage();
      llUpdateShop.setVisibility(View.VISIBLE);

      etShopName.setText(shopDetailBean.getStoreName());
      etShopDesc.setText(shopDetailBean.getDescription());
      if (!TextUtils.isEmpty(shopDetailBean.getDescription())) {
         // Moves the cursor to the end of the loaded description.
         etShopDesc.setSelection(shopDetailBean.getDescription().length());
      }
      if (!TextUtils.isEmpty(shopDetailBean.getStoreHomepageUrl())) {
         llShopIndex.setVisibility(View.GONE);
         tvPreviewShopInfo.setVisibility(View.VISIBLE);
         GlideUtil.GlideLoad(mContext, shopDetailBean.getStoreHomepageUrl(), ivShopHomeBanner);
      }
      // State 0 checks the toggle, and state 2 overrides it to unchecked and disabled and shows
      // the close reason. State 1, for example, gives an unchecked toggle that stays enabled.
      tbShopOpen.setChecked(shopDetailBean.getState() == 0);

      if (shopDetailBean.getState() == 2) {
         rlShopInfoTip.setVisibility(View.VISIBLE);
         tvCloseReason.setText(shopDetailBean.getCloseReason());
         tbShopOpen.setChecked(false);
         tbShopOpen.setEnabled(false);
      } else {
         tbShopOpen.setEnabled(true);
      }
   }

   @Override
   public void openShopCallback(boolean shopId) {
      dismissProgressDialog();
      if (shopId) {
         uploadIndexState = 0;
         uploadLogoState = 0;
         if (TextUtils.isEmpty(storeId)) {
            showToast("开通成功");
            shopInfoPresenter.getShopDetailInfo();
         } else {
            showToast("保存成功");
         }
         llUpdateShop.setVisibility(View.VISIBLE);
         btnConfirmOpenShop.setVisibility(View.GONE);
      }
   }

   @Override
   public void uploadResult(UploadResultBean bean) {
      dismissProgressDialog();
      // Logo done: homepage uploads next if picked, else the shop is saved; homepage done: the
      // shop is saved. Each upload's batch is what the shop is saved with.
      if (uploadLogoState == UPLOAD_STATE_START) {
         uploadLogoState = UPLOAD_STATE_INIT;
         logoBatchNo = bean.getBatchNo();
         // When a homepage file is held, the chain continues, and the save waits for that upload's
         // result.
         if (tempIndexFile != null) {
            uploadIndexState = UPLOAD_STATE_START;
            chooseImageCode = CHOOSE_INDEX_IOC_CODE;
            doUploadFile(new File[]{tempIndexFile}, true);
            return;
         }
      } else if (uploadIndexState == UPLOAD_STATE_START) {
         storeHomepage = bean.getBatchNo();
      }
      // Reached after a homepage upload, after a logo upload with no homepage file, or when
      // neither state is START.
      shopInfoPresenter.openOrUpdateShop(storeHomepage, ViewUtil.getViewText(etShopName),
        ViewUtil.getViewText(etShopDesc), logoBatchNo, !tbShopOpen.isChecked() ? 1 : 0);
   }

   @Override
   public void uploadFail(UploadResultBean throwable) {
      // On failure the states go back to INIT, so a later save uploads the picked images again.
      dismissProgressDialog();
      uploadLogoState = UPLOAD_STATE_INIT;
      uploadIndexState = UPLOAD_STATE_INIT;
      showToast("图片上传失败，请重试");
   }

   @Override
   public void fetchData() {
      super.fetchData();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (!hidden) {
         // The detail is reloaded only when the fragment becomes visible, the network is connected
         // and no shop id is known yet.
         if (NetworkUtil.isNetworkConnected(mContext)
           && TextUtils.isEmpty(storeId)) {
            shopInfoPresenter.getShopDetailInfo();
         }
      }
   }


   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
      switch (event.pushType) {

         // This push type reloads the shop detail.
         case "push_034":
            //更新商铺信息
            shopInfoPresenter.getShopDetailInfo();
            break;
         default:
            break;
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onSaveShopInfoEvent(PubEvent.SaveShopInfo shopInfo) {
      // The event runs the same save as the buttons, including the validation toasts.
      submitOpenShop();
   }


}
