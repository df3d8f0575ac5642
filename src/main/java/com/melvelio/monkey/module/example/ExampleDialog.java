/*
 * Shows a dialog with example text for a given type, fetched from the server. getInstance stores
 * the type in the fragment arguments, and onCreate copies it into exampleType. onCreateView styles
 * the window and binds the views, then onViewCreated asks ExamplePresenter for the text, which
 * comes back through showContent. onResume sizes the window, and onDestroyView releases the
 * bindings. The progress and toast callbacks are empty.
 */
package com.melvelio.monkey.module.example;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;

public class ExampleDialog extends DialogFragment implements IExampleView {
    /**
     * These are the values passed to getInstance; type 1 is also used when the argument key is
     * missing.
     */
    public static final int EXAMPLE_TYPE_PERSONAL_INFO = 1;
    public static final int EXAMPLE_TYPE_PROJECT_INFO = 2;

    @BindView(R.id.tv_example_content)
    TextView tvExampleContent;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title_example_dialog)
    TextView tvTitleExampleDialog;
    /**
     * This field is static, so every instance shares it and it holds whatever the latest onCreate
     * read.
     */
    private static int exampleType;
    View view;

    private ExamplePresenter presenter;

    public ExampleDialog() {
    }

    public static ExampleDialog getInstance(int exampleType) {
        ExampleDialog exampleDialog = new ExampleDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("exampleType", exampleType);
        exampleDialog.setArguments(bundle);
        return exampleDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exampleType = getArguments().getInt("exampleType", EXAMPLE_TYPE_PERSONAL_INFO);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before inflation, because requestWindowFeature must be called
        // before the dialog's content is set.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.dialog_bottom;
            getDialog().getWindow().setAttributes(windowParams);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.fragment_example_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ExamplePresenter(this);
        // The int type is sent as a string; for example, 2 becomes "2".
        presenter.getExampleInfo(exampleType + "");

    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The width is the display width minus ViewUtil.dip2px(getActivity(), 30), and the
            // height wraps the content. Because this runs in onResume, the size is applied again
            // each time the dialog resumes.
            window.setLayout(ViewUtil.getDisplayWidth(getActivity()) - ViewUtil.dip2px(getActivity(), 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    private void setHeaderTitle() {
        switch (exampleType) {
            case EXAMPLE_TYPE_PERSONAL_INFO:
                break;
            case EXAMPLE_TYPE_PROJECT_INFO:
                break;
        }

    }


    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views, so a showContent that arrives later finds tvExampleContent
        // null.
        unbinder.unbind();
    }

    @Override
    public void showContent(String content) {
        // The response can arrive after onDestroyView has unbound the views; without this check,
        // setText would throw.
        if (tvExampleContent == null) {
            return;
        }
        tvExampleContent.setText(content);
    }

    /**
     * The close icon is wired here through the binding's debouncing listener.
     */
    @OnClick(R.id.iv_close_example_dialog)
    public void onViewClicked() {
        dismiss();
    }
}
