/*
 * Placeholder panel built from layout_emptyview, with an image, a tip line and a button. Each
 * constructor inflates that layout into itself and looks up the three views. The XML constructor
 * leaves their content as the layout defines it. The three-argument constructor sets the image and
 * tip and hides the button. The five-argument constructor also shows the button, with a label from
 * a string resource and a click listener.
 */
package com.melvelio.monkey.customview.emptyview;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvelio.monkey.R;

public class EmptyView extends LinearLayout {
    private ImageView picView;
    private TextView tipTv;
    private AppCompatButton nextBtn;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = inflate(context, R.layout.layout_emptyview, this);
        picView = (ImageView) inflate.findViewById(R.id.picView);
        tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        nextBtn = (AppCompatButton) inflate.findViewById(R.id.nextBtn);
    }

    public EmptyView(Context context,int picRes,String tip) {
        super(context, null);
        View inflate = inflate(context, R.layout.layout_emptyview, this);
        picView = (ImageView) inflate.findViewById(R.id.picView);
        tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        nextBtn = (AppCompatButton) inflate.findViewById(R.id.nextBtn);
        // picRes is a drawable resource id.
        picView.setImageResource(picRes);
        tipTv.setText(tip);
        nextBtn.setVisibility(GONE);
    }

    public EmptyView(Context context,int pciRes,String tip,int btnTextRes,OnClickListener onClickListener) {
        super(context, null);
        View inflate = inflate(context, R.layout.layout_emptyview, this);
        picView = (ImageView) inflate.findViewById(R.id.picView);
        tipTv = (TextView) inflate.findViewById(R.id.tipTv);
        nextBtn = (AppCompatButton) inflate.findViewById(R.id.nextBtn);
        picView.setImageResource(pciRes);
        tipTv.setText(tip);
        nextBtn.setVisibility(VISIBLE);
        // btnTextRes is a string resource id resolved through the context, not literal text.
        nextBtn.setText(context.getString(btnTextRes));
        nextBtn.setOnClickListener(onClickListener);
    }

}
