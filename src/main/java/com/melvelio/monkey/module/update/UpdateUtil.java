/*
 * Shows the update dialog for an UpdateBean and reflects download progress from UpdateServiceNew
 * on its button. The constructor registers a receiver for "TIME_CHANGED_ACTION"; dismissing the
 * dialog unregisters it, and a later showDialog registers a new one. Pressing the update button
 * starts the service with the bean's URL, and each progress broadcast then updates the button
 * until 100 resets it.
 */
package com.melvelio.monkey.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.ProgressButton;
import com.melvelio.monkey.model.UpdateBean;

public class UpdateUtil implements View.OnClickListener {
  private Context mContext;
  private Dialog dialog;
  private UpdateBean updateBean;
  private ProgressButton updateBtn;
  /**
   * Non-null exactly while registered; set to null on dismiss so it is never unregistered twice.
   */
  private MyTimeBroadcast mTimeBroadcast;

  public UpdateUtil(Context mContext, UpdateBean updateBean) {
    this.mContext = mContext;
    this.updateBean = updateBean;
    mTimeBroadcast = new MyTimeBroadcast();
    IntentFilter filter = new IntentFilter();
    filter.addAction("TIME_CHANGED_ACTION");
    mContext.registerReceiver(mTimeBroadcast, filter);

  }

  public void showDialog() {
    // Registers again when an earlier dialog from this instance was dismissed.
    if (mTimeBroadcast == null) {
      mTimeBroadcast = new MyTimeBroadcast();
      mContext.registerReceiver(mTimeBroadcast, new IntentFilter("TIME_CHANGED_ACTION"));
    }
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
    dialog = new Dialog(mContext, R.style.DialogStyle);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(false);
    // With back and outside touches ignored, the dialog closes only through the close icon, which
    // triggers this listener and releases the receiver.
    dialog.setCancelable(false);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        if (mTimeBroadcast != null) {
          mContext.unregisterReceiver(mTimeBroadcast);
          mTimeBroadcast = null;
        }
      }
    });

    //init widget
    TextView versionTv = (TextView) view.findViewById(R.id.versionTv);
    versionTv.setText("v" + updateBean.getVersion());

    TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
    contentTv.setText(updateBean.getDescription());

    updateBtn = (ProgressButton) view.findViewById(R.id.updateBtn);
    updateBtn.setProgressText("马上更新", 0);
    updateBtn.setOnClickListener(this);

    ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
    closeIv.setOnClickListener(this);
    // An upgrade value of 2 hides the close icon, leaving the dialog with no control that
    // dismisses it.
    closeIv.setVisibility(updateBean.getUpgrade() == 2 ? View.GONE : View.VISIBLE);

    // mContext must be an Activity or this cast throws; the dialog is made as wide as the display.
    Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.width = display.getWidth(); //设置宽度
    dialog.getWindow().setAttributes(lp);
    dialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.closeIv:
        // Records this version through ShareCacheHelper.hideUpdate before closing; dismissal also
        // unregisters the receiver.
        ShareCacheHelper.hideUpdate(mContext, updateBean.getVersion());
        dialog.dismiss();
        break;
      case R.id.updateBtn:
        // A null or empty URL only shows an error toast; otherwise the button stays disabled until
        // a 100 broadcast enables it again.
        if (updateBean.getUrl() == null || updateBean.getUrl().equals("")) {
          ToastUtil.showMessage("下载链接出错");
        } else {
          updateBtn.setEnabled(false);
          updateBtn.setText("正在下载");
          Intent updateIntent = new Intent(mContext, UpdateServiceNew.class);
          // "url" is the extra key onStartCommand reads.
          updateIntent.putExtra("url", updateBean.getUrl());
          mContext.startService(updateIntent);
        }
        break;
      default:
        break;
    }
  }


  public class MyTimeBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      int percent = intent.getIntExtra("download_precent", 0);
      // Any value below 100 shows progress; 100, sent by finishDownload on success, on error or
      // for an existing file, restores the idle text and enables the button.
      if (percent < 100) {
        updateBtn.setState(1);
        updateBtn.setProgressText("下载中", percent);
      } else {
        updateBtn.setState(0);
        updateBtn.setEnabled(true);
        updateBtn.setProgressText("马上更新", 0);
      }
    }
  }
}
