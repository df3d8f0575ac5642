/*
 * Builds and shows the app's modal dialogs: confirm/cancel prompts, single-button notices, a
 * text-entry prompt, a project-detail alert and a forced-logout notice. Each full show method
 * inflates a layout, sets the texts and wires its close icon and buttons to dismiss the dialog,
 * sometimes calling a listener. Most of these methods then set the window to three quarters of the
 * screen width, which needs the passed Context to be an Activity. Shorter overloads delegate to
 * fuller ones with fixed titles, icons or flags. The static hasShowLogoutDialog flag lets the
 * logout notice be requested only once until init() clears it, and the notice's own confirm
 * handler calls init().
 */
package com.melvelio.monkey.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.MaxLengthEditText;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class DialogUtil {

    /**
     * Set as soon as loginOutDialog gets past its first check, even when no dialog is shown
     * because there is no activity or the activity is the login screen. Only init() clears it.
     */
    private static boolean hasShowLogoutDialog;

    /**
     * Lets loginOutDialog run again. The logout notice's confirm handler calls it, so a later
     * forced logout can show the notice again.
     */
    public static void init() {
        hasShowLogoutDialog = false;
    }


    /**
     * 通用的dialog
     *
     * @param context
     * @param tittle
     * @param cnntent
     * @param listener
     */
    public static void showConfirmDialog(Context context, String tittle, String cnntent,
                                         final View.OnClickListener listener) {

        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied. The window width set at the end decides the dialog's width.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirmcustom, null);
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        // Touching outside does not close the dialog. The close icon, the cancel button and the
        // back key still do, because setCancelable keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        //标题
        TextView t = (TextView) view.findViewById(R.id.tittleTv);
        t.setText(tittle);
        //内容
        TextView tv = (TextView) view.findViewById(R.id.contentTv);
        tv.setText(cnntent);
        //取消按钮
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);
        //确定按钮
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirmBtn);


        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置取消的点击事件
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置确定的点击事件
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is required here: it is called without a null check, and it runs
                // before the dismiss.
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        // The cast needs an Activity context. Its window manager supplies the display width.
        Activity activity = (Activity) context;

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The width uses integer arithmetic, so the result is truncated. For example, a 1080 px
        // display gives 1080*3/4 = 810 px, and a 1081 px display gives 3243/4 = 810 px.
        p.width = (int) (d.getWidth() * 3 / 4);    //宽度为屏幕的3/4

        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
    }

    /**
     * 通用的dialog
     *
     * @param context
     * @param cnntent
     * @param listener
     */
    public static void showConfirmDialog(Context context, String cnntent,
                                         final View.OnClickListener listener) {
        // Supplies the fixed default title "提示" and keeps the layout's own button labels.
        showConfirmDialog(context, "提示", cnntent, listener);
    }

    /**
     * 两个按钮的弹框
     *
     * @param context
     * @param tip
     * @param content
     * @param cancelText
     * @param confirmText
     * @param onClickListener
     */
    private static void showCommonDialog(Context context, String tip, String content, String cancelText,
                                         String confirmText, int leftDrawable, final DialogClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirmcustom, null);

        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // With a non-Activity context the window is typed as a system alert, so it can be shown
        // without an activity window. That needs the system overlay permission.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        //标题
        TextView t = (TextView) view.findViewById(R.id.tittleTv);
        // Draws the given drawable to the left of the title with a 10 dp gap. ViewUtil.dip2px
        // converts the 10 dp to pixels for the current density.
        t.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(leftDrawable), null, null, null);
        t.setCompoundDrawablePadding(ViewUtil.dip2px(context, 10));
        t.setText(tip);
        //内容
        TextView tv = (TextView) view.findViewById(R.id.contentTv);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER);
        //取消按钮
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);
        cancelBtn.setText(cancelText);
        //确定按钮
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirmBtn);
        confirmBtn.setText(confirmText);

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置取消的点击事件
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike showConfirmDialog, the dialog is dismissed before the listener runs. The
                // listener is required by both buttons.
                onClickListener.onCancelClick();
            }
        });

        //设置确定的点击事件
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickListener.onConfirmClick();
            }
        });

        // The same 3/4-width sizing as above. It also runs when the context is not an Activity, so
        // the cast needs an Activity.
        Activity activity = (Activity) context;

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 3 / 4);    //宽度为屏幕的3/4

        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
    }

    /**
     * 两个按钮的弹框
     *
     * @param context
     * @param content
     */
    public static void showCommitDialog(Context context, String content,
                                        final DialogSingleClickListener onClickListener) {
        // Reuses the confirm layout with no title text set, so the title keeps its layout default.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirmcustom, null);

        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.setContentView(view);
        // Only the confirm button reports back. Cancel and close just dismiss, so the listener
        // never hears about them.
        dialog.setCanceledOnTouchOutside(false);
        //内容
        TextView tv = (TextView) view.findViewById(R.id.contentTv);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER);
        //取消按钮
        TextView cancelBtn = (TextView) view.findViewById(R.id.cancelBtn);
        //确定按钮
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirmBtn);
        // The confirm label is replaced with "提交". Cancel keeps its layout label.
        confirmBtn.setText("提交");

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置取消的点击事件
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置确定的点击事件
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickListener.onConfirmClick();
            }
        });

        Activity activity = (Activity) context;

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 3 / 4);    //宽度为屏幕的3/4

        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
    }

    /**
     * 单个操作的弹窗
     *
     * @param context
     * @param title
     * @param msg
     * @param confirm
     * @param listener
     */
    public static void showSingleButtonDialog(Context context, String title, String msg, String confirm, final DialogSingleClickListener listener) {
        // Defaults canCancelable to true, so the close icon stays visible.
        showSingleButtonDialog(context, title, msg, confirm, true, listener);
    }

    public static void showSingleButtonDialog(Context context, String title, String msg, String confirm, boolean canCancelable, final DialogSingleClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_single, null);
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView message = (TextView) view.findViewById(R.id.tv_message_dialog);
        message.setText(msg);

        message.setGravity(Gravity.CENTER);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title_custom_single_dialog);
        // The title view is made visible and filled only for a non-empty title. Otherwise its
        // layout visibility is left unchanged.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        // With canCancelable false the close icon is hidden, leaving confirm as the only tappable
        // way out. The back key can still cancel, since setCancelable is untouched.
        if (!canCancelable) {
            view.findViewById(R.id.iv_close_single_dialog).setVisibility(View.GONE);
        }


        view.findViewById(R.id.iv_close_single_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tv_confirm = view.findViewById(R.id.tv_confirm_dialog);
        tv_confirm.setText(confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional here. A null listener just closes the dialog.
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dialog.dismiss();
            }
        });

        Activity activity = (Activity) context;

        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 3 / 4);    //宽度为屏幕的3/4

        dialog.getWindow().setAttributes(p);     //设置生效
        dialog.show();
    }

    /**
     * 单个操作的弹窗
     *
     * @param context
     * @param msg
     * @param listener
     */
    public static void showSingleButtonDialog(Context context, String msg, String confirm, final DialogSingleClickListener listener) {
        // The empty title leaves the title view as the layout sets it.
        showSingleButtonDialog(context, "", msg, confirm, true, listener);
    }

    /**
     * 确认取消
     *
     * @param context
     * @param tip
     * @param content
     * @param cancelText
     * @param confirmText
     * @param onClickListener
     */
    public static void showConfirmDialog(Context context, String tip, String content, String cancelText,
                                         String confirmText, final DialogClickListener onClickListener) {
        // Uses the icon_tcts drawable beside the title.
        showCommonDialog(context, tip, content, cancelText, confirmText, R.mipmap.icon_tcts, onClickListener);
    }

    /**
     * Only shows the prompt with fixed texts and the clean icon. Any clearing is left to the
     * listener's onConfirmClick.
     */
    public static void showCleanCacheDialog(Context context, DialogClickListener onClickListener) {
        showCommonDialog(context, "清除缓存", "您的使用记录将全部清空", "取消",
                "确定", R.mipmap.ic_popup_clean, onClickListener);
    }

    /**
     * 登录异常时候的弹窗
     */
    public static void loginOutDialog() {

        // Repeated requests, for example from several failing calls, show at most one notice until
        // init() runs.
        if (hasShowLogoutDialog) {
            return;
        }
        // Takes the activity that ActivityUtil returns as its last element. The flag is set before
        // the checks below, so a request that ends early still blocks later ones.
        Activity activity = ActivityUtil.getInstance().getLastElement();
        hasShowLogoutDialog = true;

        if (activity == null) {
            return;
        }
        // No notice is shown on the login screen. The flag stays set until something calls init().
        if (activity instanceof LoginActivity) {
            return;
        }

        // Removes the push alias through JPush, with sequence number 0, before the notice appears.
        JPushInterface.deleteAlias(activity, 0);

        // Passes false for canCancelable, so the close icon is hidden and the user has to confirm.
        showSingleButtonDialog(activity, "下线通知", "您的账号在其他设备登录，如非本人操作，请及时修改密码。", "确定", false, new DialogSingleClickListener() {
            @Override
            public void onConfirmClick() {
                // On confirm, the steps run in order: clear the flag, clear cached data through
                // ShareCacheHelper, post a LogoutEvent with 1 on the default EventBus, then
                // navigate through ActivityUtil with MainActivity and LoginActivity.
                init();
                ShareCacheHelper.cleaCache(activity.getApplicationContext());
                EventBus.getDefault().post(new PubEvent.LogoutEvent(1));
                ActivityUtil.getInstance().intentAndFinishOtherActivity(MainActivity.class, LoginActivity.class);
            }
        });
    }


    public static void showEditDialog(Context context, String title, String hint, int maxLength, final DialogEditContentListener listener) {

        // Starts with an empty field. The title doubles as nullHint, so submitting empty input
        // toasts the title.
        showEditDialog(context, title, hint, null, title, maxLength, listener);
    }

    public static void showEditDialog(Context context, String title, String hint, String content, String nullHint, int maxLength, final DialogEditContentListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_edit, null);
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView dialog_title = (TextView) view.findViewById(R.id.tv_title_dialog);
        if (!TextUtils.isEmpty(title)) {
            dialog_title.setText(title);
        }

        MaxLengthEditText mEtMessage = (MaxLengthEditText) view.findViewById(R.id.et_message_dialog);
        mEtMessage.setHint(hint);
        mEtMessage.setMaxLength(maxLength);
        // When the field is prefilled, the cursor is placed after the last character.
        if (!TextUtils.isEmpty(content)) {
            mEtMessage.setText(content);
            mEtMessage.setSelection(content.length());
        }
        view.findViewById(R.id.tv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so whitespace-only input counts as empty. In that case the
                // dialog stays open and toasts nullHint, or the title when nullHint is empty.
                if (TextUtils.isEmpty(mEtMessage.getText().toString().trim())) {
                    ToastUtil.showMessage(TextUtils.isEmpty(nullHint) ? title : nullHint);

                    return;
                }
                // The dialog is dismissed only when a listener exists. With a null listener, a
                // valid confirm leaves the dialog open.
                if (listener != null) {
                    listener.onFinishEdit(mEtMessage.getText().toString().trim());
                    dialog.dismiss();
                }

            }
        });

        // Unlike the other dialogs, this method sets no window width and makes no Activity cast.
        dialog.show();

    }

    public static void showProjectDetailDialog(Context context, String title, String msg, String confirm, final DialogClickListener listener) {
        // Defaults needCancelButton to false, so only the action button and the close icon are
        // visible.
        showProjectDetailDialog(context, title, msg, confirm, false, listener);
    }

    public static void showProjectDetailDialog(Context context, String title, String msg, String confirm, boolean needCancelButton, final DialogClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_project_detail_alert, null);
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title_alert_dialog);
        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
        }

        TextView dialog_title = (TextView) view.findViewById(R.id.tv_message_alert);
        dialog_title.setText(msg);

        AppCompatButton btnAction = (AppCompatButton) view.findViewById(R.id.btn_action_alert);
        btnAction.setText(confirm);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls onConfirmClick when a listener is given.
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }

            }
        });
        view.findViewById(R.id.tv_close_project_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }

            }
        });

        view.findViewById(R.id.tv_close_project_alert).setVisibility(needCancelButton ? View.VISIBLE : View.GONE);

        // The close icon only dismisses and notifies no listener.
        view.findViewById(R.id.iftv_close_alert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
