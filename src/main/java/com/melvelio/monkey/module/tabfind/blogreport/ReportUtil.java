/*
 * Shows a full-width blog report dialog with a radio group of report reasons and a text field.
 * Choosing a reason changes the field's hint. Confirm passes the checked reason id and the entered
 * text to the ConfirmListener. showDialog must run before dimissDialog or any click, since it
 * creates the dialog and looks up the views that those methods use. The context must be an
 * Activity, because showDialog casts it to reach the window manager.
 */
package com.melvelio.monkey.module.tabfind.blogreport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.FlowRadioGroup;

public class ReportUtil implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private ConfirmListener confirmListener;

    public ReportUtil(Context context, ConfirmListener listener) {
        mContext = context;
        confirmListener = listener;
    }

    private FlowRadioGroup flowRG;
    private EditText contentEdit;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private ImageView closeIv;

    /**
     * Confirm does not close the dialog itself, so the caller dismisses it through this method
     * once the report is handled.
     */
    public void dimissDialog(){
        dialog.dismiss();
    }

    public void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_blog_report, null);
        // Each call builds a new Dialog and rebinds every view field, replacing any earlier dialog
        // held here.
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(view);
        // Outside touches and the back key cannot close the dialog; only the cancel and close
        // buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        flowRG = (FlowRadioGroup) view.findViewById(R.id.flowRG);
        contentEdit = view.findViewById(R.id.contentEdit);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        confirmBtn = view.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(this);
        closeIv = view.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(this);

        flowRG.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // rBtn1 marks details as optional. rBtn2 accepts reports only from the original
                // author and requires a reason and link. rBtn3 requires details.
                if (checkedId == R.id.rBtn1) {
                    contentEdit.setHint("写下举报的详情情况（选填，100字内）");
                } else if (checkedId == R.id.rBtn2) {
                    contentEdit.setHint("只接受原文作者举报，请输入举报原因和原文链接（必填，100字内）");
                } else if (checkedId == R.id.rBtn3) {
                    contentEdit.setHint("写下举报的详情情况（必填，100字内）");

                }
            }
        });

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width before it is shown.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
            case R.id.closeIv:
                dialog.dismiss();
                break;
            case R.id.confirmBtn:
                // Logs a click event before calling the listener.
                YoumengClickEvent.mobClickAgent(mContext, "report_blog","文章举报");
                confirmListener.onReport(flowRG.getCheckedRadioButtonId(), ViewUtil.getViewText(contentEdit));
                break;
        }
    }

    /**
     * type is the checked radio button's view id rather than an index, so a receiver compares it
     * against the R.id.rBtn ids.
     */
    public interface ConfirmListener{
        void onReport(int type, String content);
    }

}
