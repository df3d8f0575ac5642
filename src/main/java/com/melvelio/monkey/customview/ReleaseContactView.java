/*
 * A contact-entry row made of an icon, a type name and a text field, inflated from a layout and
 * set up from XML attributes. The constructor adds a focus listener that shows the field's cursor
 * only while it has focus, and hides the cursor of an optional partner field given through
 * setOtherEdit when this field gains focus. onCheck switches the row between a darker, editable
 * look and a faded, disabled one. Callers also drive cursor visibility through setContent,
 * setCursorVisible and setOnClickListener, while onForceListener removes the focus-driven
 * toggling.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.monkey.R;

public class ReleaseContactView extends FrameLayout {

    private String hint;
    private String contactTypeName;
    private int contactTypeIcon;
    private int editType;
    private EditText contactContentEdit;
    private TextView typeNameView;
    private ImageView iconView;
    /**
     * Partner field whose cursor is hidden when this field gains focus; may stay null, in which
     * case only this field's cursor changes.
     */
    private EditText otherEdit;

    public void setOtherEdit(EditText otherEdit) {
        this.otherEdit = otherEdit;
    }

    public ReleaseContactView(@NonNull Context context) {
        this(context, null);
    }

    public ReleaseContactView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseContactView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the styleable array; the icon falls back to a default
        // mipmap when unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ReleaseContactView);
        contactTypeName = array.getString(3);
        hint = array.getString(0);
        contactTypeIcon = array.getResourceId(2, R.mipmap.ic_qq_contact_information);
        array.recycle();

        inflate(context, R.layout.layout_release_contact_view, this);
        iconView = (ImageView) findViewById(R.id.iv_contact_type);
        typeNameView = (TextView) findViewById(R.id.tv_contact_type_name);
        contactContentEdit = (EditText) findViewById(R.id.et_contact);

        iconView.setImageResource(contactTypeIcon);
        typeNameView.setText(contactTypeName);
        contactContentEdit.setHint(hint);
        // editType has not been assigned at this point, so the field's initial input type is 0
        // until setEditType is called.
        contactContentEdit.setInputType(editType);
        contactContentEdit.setFocusable(true);
        contactContentEdit.setFocusableInTouchMode(true);
        contactContentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,
                                      boolean hasFocus) {
                contactContentEdit.setCursorVisible(hasFocus);
                if (hasFocus && otherEdit != null) {
                    otherEdit.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * Enabled gives darker grey text and a fully opaque icon; disabled gives lighter grey text, a
     * 60% icon and blocks editing.
     */
    public void onCheck(boolean enable) {
        if (enable) {
            typeNameView.setTextColor(Color.parseColor("#666666"));
            contactContentEdit.setTextColor(Color.parseColor("#666666"));
            iconView.setAlpha(1F);
        } else {
            typeNameView.setTextColor(Color.parseColor("#999999"));
            contactContentEdit.setTextColor(Color.parseColor("#999999"));
            iconView.setAlpha(0.6F);
        }
        contactContentEdit.setEnabled(enable);
    }

    /**
     * Applies the type to the field only; the editType field is left unchanged.
     */
    public void setEditType(int editType) {
        contactContentEdit.setInputType(editType);
    }

    public void setContactTypeIcon(int contactTypeIcon) {
        this.contactTypeIcon = contactTypeIcon;
        iconView.setImageResource(contactTypeIcon);
    }

    public String getContent() {
        return contactContentEdit.getText().toString().trim();
    }

    /**
     * Hides the cursor after filling the text, for example when restoring saved content.
     */
    public void setContent(String content) {
        contactContentEdit.setText(content);
        contactContentEdit.setCursorVisible(false);
    }

    public void onForceListener() {
        if (contactContentEdit.isEnabled()) {
            // Places the cursor at the end of the trimmed text: for "ab  " the length is 2, so the
            // cursor sits before the trailing spaces.
            contactContentEdit.setSelection(getContent().length());
            // Replaces the cursor-toggling listener with one that does nothing
            contactContentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v,
                                          boolean hasFocus) {
                }
            });
        }
    }

    /**
     * Reports the cursor's visibility, not whether the field is enabled.
     */
    public boolean isEnable() {
        return contactContentEdit.isCursorVisible();
    }

    public void setCursorVisible(boolean visible) {
        contactContentEdit.setCursorVisible(visible);
    }

    /**
     * Focus and a visible cursor are applied when the listener is registered, even for null, not
     * when a click happens.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        contactContentEdit.requestFocus();
        contactContentEdit.setCursorVisible(true);
    }

    /**
     * Replaces every existing input filter with this single length limit.
     */
    public void setMaxLength(int length) {
        contactContentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
