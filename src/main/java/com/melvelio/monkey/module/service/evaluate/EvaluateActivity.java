/*
 * Screen where a user rates an order. Three rating bars each store their value in a field and set
 * a matching label for whole values from 1 to 5. The bars' values are passed on as the speed,
 * quality and attitude scores, and a radio group sets an overall score of 3, 2 or 1. On a commit
 * click the activity hands the order id from its intent, the scores and the typed text to
 * EvaluatePresenter, which validates and posts them. On a successful result the activity posts an
 * order-list refresh event and closes.
 */
package com.melvelio.monkey.module.service.evaluate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.customview.RatingBarView;
import com.melvelio.monkey.even.PubEvent;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity implements IEvaluateView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sdRBView)
    RatingBarView sdRBView;
    @BindView(R.id.sdTv)
    TextView sdTv;
    @BindView(R.id.zlRBView)
    RatingBarView zlRBView;
    @BindView(R.id.zlTv)
    TextView zlTv;
    @BindView(R.id.tdRBView)
    RatingBarView tdRBView;
    @BindView(R.id.tdTv)
    TextView tdTv;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.flowRG)
    FlowRadioGroup flowRG;


    /**
     * Validates and submits the rating, and calls back into result through IEvaluateView.
     */
    private EvaluatePresenter presenter;
    //从上个页面传过来
    private String productOrderId;

    /**
     * Each rating stays 0 until its bar reports a change, and the presenter treats 0 as not rated
     * and refuses to submit.
     */
    private float sdRatingCount = 0;
    private float zlRatingCount = 0;
    private float tdRatingCount = 0;
    //订单整体评分3好 2中 1差默认是好
    private int overallScore = 3;


    @Override
    protected void initView() {
        tvTitle.setText("发布评价");
        setSupportToolbar(toolbar);
        // Read once here; if the intent lacks this extra the value is null and is still passed on
        // unchanged.
        productOrderId = getIntent().getStringExtra("productOrderId");

        sdRBView.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The value is stored before the label check, so a value that matches none of the
                // five whole numbers (such as 2.5) is still kept, and the label keeps its previous
                // text.
                sdRatingCount = ratingCount;
                if (ratingCount == 1.0f) {
                    sdTv.setText("非常差");
                } else if (ratingCount == 2.0f) {
                    sdTv.setText("差");
                } else if (ratingCount == 3.0f) {
                    sdTv.setText("一般");
                } else if (ratingCount == 4.0f) {
                    sdTv.setText("好");
                } else if (ratingCount == 5.0f) {
                    sdTv.setText("非常好");
                }
            }
        });

        // Same label mapping as the first bar; this bar's value is submitted as the quality score.
        zlRBView.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                zlRatingCount = ratingCount;
                if (ratingCount == 1.0f) {
                    zlTv.setText("非常差");
                } else if (ratingCount == 2.0f) {
                    zlTv.setText("差");
                } else if (ratingCount == 3.0f) {
                    zlTv.setText("一般");
                } else if (ratingCount == 4.0f) {
                    zlTv.setText("好");
                } else if (ratingCount == 5.0f) {
                    zlTv.setText("非常好");
                }
            }
        });

        // Same label mapping again; this bar's value is submitted as the attitude score.
        tdRBView.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                tdRatingCount = ratingCount;
                if (ratingCount == 1.0f) {
                    tdTv.setText("非常差");
                } else if (ratingCount == 2.0f) {
                    tdTv.setText("差");
                } else if (ratingCount == 3.0f) {
                    tdTv.setText("一般");
                } else if (ratingCount == 4.0f) {
                    tdTv.setText("好");
                } else if (ratingCount == 5.0f) {
                    tdTv.setText("非常好");
                }
            }
        });

        flowRG.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // An id that matches none of the three buttons leaves overallScore unchanged.
                if (checkedId == R.id.hpRBtn) {
                    overallScore = 3;
                } else if (checkedId == R.id.zpRBtn) {
                    overallScore = 2;
                } else if (checkedId == R.id.cpRBtn) {
                    overallScore = 1;
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new EvaluatePresenter(this);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_evaluate;
    }

    @OnClick(R.id.commitBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                // The text is read from the edit box at click time; all checks on it and on the
                // scores happen in the presenter.
                presenter.appraiseProductOrder(productOrderId,overallScore, sdRatingCount, zlRatingCount, tdRatingCount, ViewUtil.getViewText(contentEdit));
                break;
        }
    }

    @Override
    public void result(boolean isSuc) {
        // A failed result does nothing here, because the presenter has already dismissed the
        // progress dialog, so the screen stays open for another try.
        if (isSuc){
            EventBus.getDefault().post(new PubEvent.UpdateOrderList());
            finish();
        }
    }
}
