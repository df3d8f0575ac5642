/* Stand-in for Android-PickerView 3.x OptionsPickerView: one or two option wheels (options1,
 * options2 in the custom layout), the second following the first when linked; returnData() hands
 * the current positions to the OnOptionsSelectListener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.melvelio.monkey.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final boolean linkage;
    private final OnOptionsSelectListener optionsSelectListener;
    private List<List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.backgroundId, builder.outSideCancelable, builder.layoutRes, builder.customListener);
        linkage = builder.linkage;
        optionsSelectListener = builder.optionsSelectListener;
        wvOption1 = (WheelView) contentView.findViewById(R.id.options1);
        wvOption2 = (WheelView) contentView.findViewById(R.id.options2);
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    showSecond(index);
                }
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption1.setCurrentItem(0);
        if (wvOption2 != null) {
            wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        }
        showSecond(0);
    }

    private void showSecond(int option1) {
        if (wvOption2 == null || options2Items == null) {
            return;
        }
        List<T> items = option1 < options2Items.size() ? options2Items.get(option1) : new ArrayList<T>();
        wvOption2.setAdapter(new ArrayWheelAdapter<>(items));
        wvOption2.setCurrentItem(0);
    }

    public void setSelectOptions(int option1) {
        wvOption1.setCurrentItem(option1);
        if (linkage) {
            showSecond(wvOption1.getCurrentItem());
        }
    }

    /** Reports the wheels' current positions; a missing second wheel reports 0. */
    public void returnData() {
        if (optionsSelectListener != null) {
            int option2 = wvOption2 != null && options2Items != null ? wvOption2.getCurrentItem() : 0;
            optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), option2, 0, null);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean outSideCancelable = true;
        private boolean linkage = true;
        private int backgroundId = 0xFFFFFFFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** The layout must hold a WheelView options1, and options2 for two columns. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        /** Colour of the layer behind the picker. */
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
