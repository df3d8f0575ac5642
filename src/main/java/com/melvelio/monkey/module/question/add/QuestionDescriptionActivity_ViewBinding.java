/*
 * Binds the question description activity's views to its fields by id, and routes clicks on the
 * save text, image button and keyboard button to onViewClicked. The one-argument constructor binds
 * against the window's decor view; unbind reverses every assignment and listener. Clicks go
 * through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.melvelio.monkey.module.question.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.edittext.NoSpaceEditText;
import com.melvelio.monkey.customview.richedit.RichEditor;

public class QuestionDescriptionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    private QuestionDescriptionActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View tvRightView, ivSelectImageView, ivEditKeyboardView;

    @UiThread
    public QuestionDescriptionActivity_ViewBinding(QuestionDescriptionActivity target) {
        // Uses the decor view as root, so every id must be found in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionDescriptionActivity_ViewBinding(final QuestionDescriptionActivity target, View source) {
        // Each findRequired call throws if the id is missing or the view has another type, so
        // layout and fields must stay in step.
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found as a plain View first so the same instance can be both cast into the field and
        // given the click listener.
        View viewTvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(viewTvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = viewTvRight;
        // All three listeners forward to the same onViewClicked, which switches on the view id.
        viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBackBase = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBackBase'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.et_description_title, "field 'etDescriptionTitle'", NoSpaceEditText.class);
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor_description_question, "field 'richEditor'", RichEditor.class);
        View viewIvSelectImage = Utils.findRequiredView(source, R.id.iv_select_image, "field 'ivSelectImage' and method 'onViewClicked'");
        target.ivSelectImage = Utils.castView(viewIvSelectImage, R.id.iv_select_image, "field 'ivSelectImage'", ImageView.class);
        ivSelectImageView = viewIvSelectImage;
        viewIvSelectImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvEditKeyboard = Utils.findRequiredView(source, R.id.iv_edit_keyboard, "field 'ivEditKeyboard' and method 'onViewClicked'");
        target.ivEditKeyboard = Utils.castView(viewIvEditKeyboard, R.id.iv_edit_keyboard, "field 'ivEditKeyboard'", ImageView.class);
        ivEditKeyboardView = viewIvEditKeyboard;
        viewIvEditKeyboard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are bound with a single typed lookup.
        target.rlFooterQuestionDescription = Utils.findRequiredViewAsType(source, R.id.rl_footer_question_description, "field 'rlFooterQuestionDescription'", RelativeLayout.class);
        target.llFooterDescQuestion = Utils.findRequiredViewAsType(source, R.id.ll_footer_desc_question, "field 'llFooterDescQuestion'", LinearLayout.class);
        target.questionContentScrollView = Utils.findRequiredViewAsType(source, R.id.question_rich_content_scroll_view, "field 'questionContentScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing so the fields can still be nulled after the guard.
        QuestionDescriptionActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivBackBase = null;
        target.toolbar = null;
        target.etDescriptionTitle = null;
        target.richEditor = null;
        target.ivSelectImage = null;
        target.ivEditKeyboard = null;
        target.rlFooterQuestionDescription = null;
        target.llFooterDescQuestion = null;
        target.questionContentScrollView = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous classes.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivSelectImageView.setOnClickListener(null);
        ivSelectImageView = null;
        ivEditKeyboardView.setOnClickListener(null);
        ivEditKeyboardView = null;
    }
}
