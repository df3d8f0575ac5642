/*
 * Guards question actions behind dialogs. Accepting an answer, closing and deleting each show a
 * confirmation, and only the confirm click forwards to IQuestionUtilView; for accepting and
 * closing, the dialog text depends on whether the question is open. Reporting spans two calls:
 * reportQuestion saves its arguments in fields and opens the ReportUtil dialog. That dialog's
 * confirm comes back through onReport, which sends the report using the saved fields, and
 * reportSuccess dismisses the dialog afterwards.
 */
package com.melvelio.monkey.module.question.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.module.tabfind.blogreport.ReportUtil;
import com.melvelio.monkey.utils.DialogSingleClickListener;
import com.melvelio.monkey.utils.DialogUtil;

public class QuestionUtil implements ReportUtil.ConfirmListener {

    private Context mContext;
    private IQuestionUtilView utilView;
    private ReportUtil reportUtil;

    public QuestionUtil(Context mContext, IQuestionUtilView utilView) {
        this.mContext = mContext;
        this.utilView = utilView;

        // Passing this makes onReport the report dialog's confirm handler.
        reportUtil = new ReportUtil(mContext, this);
    }

    /**
     * answerId is final so the anonymous listener can capture it for the confirm click.
     */
    public void chooseAnswer(boolean isOpenQuestion, final long answerId) {
        DialogUtil.showCommitDialog(mContext, isOpenQuestion ? "请确认是否已解决你的问题，答案一经采纳后即同意将悬赏金额答谢给回答者" : "请确认是否已解决你的问题，答案一经采纳后将无法撤销", new DialogSingleClickListener() {
            @Override
            public void onConfirmClick() {
                utilView.chooseAnswer(answerId);
            }
        });
    }

    public void closeQuestion(boolean isOpenQuestion) {

        DialogUtil.showConfirmDialog(mContext, isOpenQuestion ? "关闭提问后将不再收到回答，且支付的悬赏金额将在24小时内原路退回。" : "关闭提问后将不再收到回答。", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utilView.closeQuestion();
            }
        });

    }

    public void deleteQuestion() {
        DialogUtil.showConfirmDialog(mContext, "确定要删除这个提问吗？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utilView.deleteQuestion();
            }
        });
    }

    /**
     * Set by reportQuestion and read later in onReport, so a second reportQuestion call before the
     * callback overwrites them.
     */
    private int reportType;
    private long commentId;

    // Runs only for logged-in users; otherwise the login aspect opens the login screen
    @CheckLogin
    public void reportQuestion(int reportType, long commentId) {
        this.reportType = reportType;
        this.commentId = commentId;

        reportUtil.showDialog();
    }

    public void reportSuccess() {
        reportUtil.dimissDialog();
    }

    @Override
    public void onReport(int checkId, String msg) {
        // The radio id picks the reason code sent to the view. rBtn1 sends "1" and accepts an
        // empty msg. rBtn2 sends "2" and rBtn3 sends "9", and both reject a null or empty msg with
        // a toast and no request. Any other id does nothing.
        if (checkId == R.id.rBtn1) {
            utilView.reportQuestion(reportType, commentId, "1", msg);
        } else if (checkId == R.id.rBtn2) {
            if (StringUtil.isNullOrEmpty(msg)) {
                utilView.showToast("举报原因不能为空");
                return;
            }

            utilView.reportQuestion(reportType, commentId, "2", msg);
        } else if (checkId == R.id.rBtn3) {
            if (StringUtil.isNullOrEmpty(msg)) {
                utilView.showToast("举报原因不能为空");
                return;
            }

            utilView.reportQuestion(reportType, commentId, "9", msg);
        }
    }

    /**
     * Static, so callers need no instance; the id travels as a String extra under the key
     * questionId.
     */
    public static void toQuestionDetailActivity(Context mContext, String questionId) {
        mContext.startActivity(new Intent(mContext, QuestionDetailActivity.class).putExtra("questionId", questionId));
    }

}
