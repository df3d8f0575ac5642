/*
 * Shows a full-width dialog that slides up from the bottom, fetches a questionnaire from the
 * server, and posts the chosen answers back. For each question it builds a row with a three-column
 * grid of single-choice answer buttons. Each grid is driven by its own AnswerAdapter, which writes
 * the picked answer code into the dialog's shared map, keyed by question id. The adapter enables
 * the save button only while that map holds exactly two entries. Saving turns the map into a JSON
 * array and submits it, and any of the three submit callbacks closes the dialog.
 */
package com.melvelio.monkey.module.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.AnswerBean;
import com.melvelio.monkey.model.bean.question.QuestionNaireBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuestionNaireDialog extends DialogFragment {

    @BindView(R.id.iv_question_naire)
    ImageView ivQuestionNaire;
    @BindView(R.id.ll_dialog_content)
    LinearLayout dialogContent;
    @BindView(R.id.ll_question_content)
    LinearLayout questionContent;
    @BindView(R.id.btn_save_question_naire)
    AppCompatButton saveQuestion;
    Unbinder unbinder;
    /**
     * Selected answers, from question id to answer code, shared by every AnswerAdapter and read on
     * save; put replaces an earlier code, so each question holds at most one answer.
     */
    private Map<String, String> map = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window styling comes before inflation: a transparent background, the dialog_bottom
        // animation, no title bar, and no cancel on outside taps; requestWindowFeature has to run
        // before the dialog's content is set, which onCreateView precedes.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.dialog_bottom;
            getDialog().getWindow().setAttributes(params);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.dialog_question_naire, container, false);
        // Binding has to precede initData, because the fetch callback checks questionContent and
        // showQuestions adds rows into the bound layouts.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is how a late fetch callback finds out the
        // view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // On every resume the window is stretched to the full display width, with height
            // following the content.
            window.setLayout(ViewUtil.getDisplayWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, for example a commit after the host saved its state, is
        // printed and swallowed, so the dialog just does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        // Requests the questionnaire with an empty parameter map; errors and empty data are
        // ignored, so the dialog then stays with no question rows.
        ApiRequest.getInstance().post("user/userQuestionnaireInfo/getUserQuestionNaires", new HashMap(),
                new ResponseCallback<List<QuestionNaireBean>>() {
                    @Override
                    public void onSuccess(List<QuestionNaireBean> questionNaireBeans) {
                        // The response can arrive after onDestroyView has unbound the views, and
                        // adding rows then would use null containers.
                        if (questionContent == null) {
                            return;
                        }
                        showQuestions(questionNaireBeans);
                    }

                    @Override
                    public void onError(int code, ApiResponseBean errorResponse) {
                    }

                    @Override
                    public void onEmptyData() {
                    }
                });
    }

    private void showQuestions(List<QuestionNaireBean> questionNaireBeans) {
        dialogContent.getMeasuredWidth();
        // Rows are appended in list order; at the 5-character threshold a 4-character question
        // sits in a horizontal row, 10dp left of its grid, while a 5-character one is stacked
        // above it.
        for (QuestionNaireBean questionNaireBean : questionNaireBeans) {
            LinearLayout linearLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(linearLayoutParams);

            TextView question = new TextView(getActivity());
            // The label is fixed at 35dp high and wraps its text width.
            LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtil.dip2px(getActivity(), 35));
            question.setTextColor(Color.WHITE);
            question.setTextSize(13);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setText(questionNaireBean.getQuestionDesc());
            // Long questions go above their answers, short ones beside them
            if (questionNaireBean.getQuestionDesc().length() >= 5) {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                paramsTv.rightMargin = ViewUtil.dip2px(getActivity(), 10);
            }
            question.setLayoutParams(paramsTv);
            linearLayout.addView(question);


            RecyclerView recyclerView = new RecyclerView(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Each question gets its own adapter, so checked positions stay per question while the
            // answer map stays shared; false is passed as the multi-choice flag.
            recyclerView.setAdapter(new AnswerAdapter(questionNaireBean.getAnswers(), false, questionNaireBean.getQuestionId()));

            linearLayout.addView(recyclerView);
            questionContent.addView(linearLayout);

        }

    }

    @OnClick(R.id.iv_close_dialog)
    public void onViewClicked() {
        // Logs the close for analytics and dismisses, without submitting answers picked so far.
        YoumengClickEvent.mobClickAgent(getActivity(), "close_question_naire",
                "关闭用户调查页面");
        getDialog().dismiss();
    }

    @OnClick(R.id.btn_save_question_naire)
    public void onSaveQuestionNaire() {
        // When offline, nothing is sent and the dialog stays open for another try.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showMessage(getString(R.string.error_net_connect));
            return;
        }
        // For example, map {q1=A, q2=C} becomes
        // [{"questionId":"q1","answerCode":"A"},{"questionId":"q2","answerCode":"C"}]; order
        // follows HashMap iteration, not question order.
        Set<String> set = map.keySet();
        List<Map<String, String>> questionList = new ArrayList<>();
        for (String key : set) {
            Map<String, String> questionMap = new HashMap<>();
            questionMap.put("questionId", key);
            questionMap.put("answerCode", map.get(key));
            questionList.add(questionMap);
        }
        submit(JSON.toJSONString(questionList));
        // The submit event is logged once the request has been started, whatever its outcome.
        YoumengClickEvent.mobClickAgent(getActivity(), "submit_question_naire", "提交用户调查");
    }

    private void submit(String jsonString) {
        // The local map shadows the answer field; all the answers travel as a single questionNaire
        // value holding the JSON string.
        Map<String, Object> map = new HashMap<>();
        map.put("questionNaire", jsonString);
        ApiRequest.getInstance().post("user/userQuestionnaireInfo/submitQuestionNaire", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the Dialog is dismissed only if it still exists; the error and
                // empty-data paths call dismiss(), so a failed submission closes the questionnaire
                // too.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onError(int code, ApiResponseBean errorResponse) {
                dismiss();
            }

            @Override
            public void onEmptyData() {
                dismiss();
            }
        });
    }

    private void initView() {
    }

    /**
     * Single-choice grid for one question: posMap holds the checked state by adapter position so
     * recycled item views redraw correctly, lastPosition is the current choice (-1 before any),
     * and questionId is the key this grid writes into the dialog's map.
     */
    private class AnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {
        private int lastPosition = -1;
        private String questionId;
        private boolean isMulitChoose;
        private SparseBooleanArray posMap = new SparseBooleanArray();//用于存放下标与选择结果的映射关系

        AnswerAdapter(@Nullable List<AnswerBean> data, boolean isMulitChoose, String questionId) {
            super(R.layout.item_answer_recycler, data);
            this.isMulitChoose = isMulitChoose;
            this.questionId = questionId;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AnswerBean item) {
            helper.setText(R.id.answer_rbtn, item.getAnswerLabel());
            // Checked state comes from posMap rather than the reused button.
            helper.setChecked(R.id.answer_rbtn, posMap.get(helper.getAdapterPosition()));
            helper.setOnCheckedChangeListener(R.id.answer_rbtn, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Example: with item 0 checked, tapping item 2 sets map[questionId] to item
                    // 2's code, posMap to {0=false, 2=true} and lastPosition to 2, and refreshes
                    // both items.
                    if (isChecked) {
                        map.put(questionId, item.getAnswerCode());
                        posMap.put(lastPosition, false);
                        specialUpdate(lastPosition);
                        lastPosition = helper.getAdapterPosition();
                        posMap.put(lastPosition, true);
                        specialUpdate(lastPosition);
                    } else {
                        // The answer is removed only when the unchecked item is the current
                        // choice; the old item being unchecked after a new pick leaves the new
                        // answer in place.
                        if (lastPosition == helper.getAdapterPosition()) {
                            map.remove(questionId);
                        }
                        posMap.put(helper.getAdapterPosition(), false);
                        specialUpdate(helper.getAdapterPosition());
                    }
                    // The button is enabled when exactly two questions are answered; any other
                    // count, more than two included, disables it.
                    if (map.size() == 2) {
                        saveQuestion.setEnabled(true);
                    } else {
                        saveQuestion.setEnabled(false);
                    }
                }
            });
        }

        /**
         * Posts notifyItemChanged to the calling thread's queue instead of calling it inside the
         * checked-change callback, since RecyclerView rejects change notifications while it is
         * computing layout.
         */
        private void specialUpdate(final int pos) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(pos);
                }
            });
        }

    }

}
