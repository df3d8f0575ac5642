/*
 * A card that shows a service icon, name and count from an inflated layout and switches between a
 * selected and an unselected look. The constructor reads the icons, texts and initial state from
 * styled attributes, then init inflates the children, fills them and calls setChecked to apply
 * that state. setChecked swaps the card background, the icon, both text colours and the elevation,
 * while setServiceNum updates only the count text.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.monkey.R;

public class CustomServiceRadioButton extends CardView {

    private boolean isChecked = false;
    private ImageView iconView;
    private int iconRes;
    private int unCheckIconRes;
    private TextView serviceTypeView;
    private TextView numView;
    private String serviceName;
    private String serviceNum;

    public CustomServiceRadioButton(Context context) {
        this(context, null);
    }

    public CustomServiceRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomServiceRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes by index: 0 initial checked state, 1 checked icon, 2 name, 3 count, 4
        // unchecked icon; both icons default to the same drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeRadio, defStyleAttr, 0);
        iconRes = typedArray.getResourceId(1, R.drawable.ic_service_sell);
        unCheckIconRes = typedArray.getResourceId(4, R.drawable.ic_service_sell);
        serviceName = typedArray.getString(2);
        serviceNum = typedArray.getString(3);
        isChecked = typedArray.getBoolean(0, false);
        typedArray.recycle();
        // Must come after the attributes are read, since init uses iconRes, the texts and
        // isChecked.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_service_view, this);
        iconView = (ImageView) findViewById(R.id.iv_service_type);
        serviceTypeView = (TextView) findViewById(R.id.tv_service_type_name);
        numView = (TextView) findViewById(R.id.tv_service_num);

        iconView.setBackgroundResource(iconRes);
        // These colours are replaced by the setChecked call at the end of init, which sets its own
        // colours for either state.
        serviceTypeView.setTextColor(getResources().getColor(R.color.service_name_text_color));
        numView.setTextColor(getResources().getColor(R.color.service_num_text_color));

        serviceTypeView.setText(serviceName);
        numView.setText(serviceNum);
        setChecked(isChecked);
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (this.isChecked) {
            setBackgroundResource(R.mipmap.ic_service_select_bg);
            iconView.setImageResource(iconRes);
            serviceTypeView.setTextColor(Color.WHITE);
            numView.setTextColor(Color.WHITE);
            // Selected cards lie flat with no elevation; the unselected branch gives the card an
            // elevation of 5 and a maximum of 10.
            setCardElevation(0);
        } else {
            setBackgroundResource(R.drawable.bg_service_choose);
            iconView.setImageResource(unCheckIconRes);
            serviceTypeView.setTextColor(Color.parseColor("#333333"));
            numView.setTextColor(Color.parseColor("#D6D6D6"));
            setCardElevation(5f);
            setMaxCardElevation(10f);
        }
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
        // The stored field and the shown text are kept in step.
        numView.setText(serviceNum);
    }

}
