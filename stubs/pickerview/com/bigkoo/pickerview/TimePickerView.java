/* Stand-in for Android-PickerView 3.x TimePickerView: date and time wheels (year, month, day, hour,
 * min, second in the custom layout, shown as setType says) limited to the range; returnData()
 * hands the picked time to the OnTimeSelectListener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.melvelio.monkey.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar startDate;
    private final Calendar endDate;
    private final OnTimeSelectListener timeSelectListener;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.backgroundId, true, builder.layoutRes, builder.customListener);
        timeSelectListener = builder.timeSelectListener;
        startDate = builder.startDate != null ? builder.startDate : calendar(1900, 1, 1);
        endDate = builder.endDate != null ? builder.endDate : calendar(2100, 12, 31);
        for (int i = 0; i < 6; i++) {
            values.add(new ArrayList<Integer>());
            wheels[i] = (WheelView) contentView.findViewById(WHEEL_IDS[i]);
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setLabel(builder.labels[i]);
            wheels[i].isCenterLabel(builder.centerLabel);
        }
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        fill(0, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR));
        OnItemSelectedListener refresh = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshMonthsAndDays();
            }
        };
        wheels[0].setOnItemSelectedListener(refresh);
        wheels[1].setOnItemSelectedListener(refresh);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        return c;
    }

    private void fill(int wheel, int from, int to) {
        List<Integer> list = values.get(wheel);
        Integer old = list.isEmpty() ? null : list.get(wheels[wheel].getCurrentItem());
        list.clear();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(list));
        if (old != null) {
            select(wheel, old);
        }
    }

    private void select(int wheel, int value) {
        List<Integer> list = values.get(wheel);
        if (list.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(value - list.get(0), list.size() - 1));
        wheels[wheel].setCurrentItem(index);
    }

    private int value(int wheel) {
        return values.get(wheel).get(wheels[wheel].getCurrentItem());
    }

    /** Months and days allowed for the chosen year and month within the range. */
    private void refreshMonthsAndDays() {
        int year = value(0);
        boolean firstYear = year == startDate.get(Calendar.YEAR);
        boolean lastYear = year == endDate.get(Calendar.YEAR);
        fill(1, firstYear ? startDate.get(Calendar.MONTH) + 1 : 1, lastYear ? endDate.get(Calendar.MONTH) + 1 : 12);
        int month = value(1);
        Calendar c = calendar(year, month, 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && month == startDate.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == endDate.get(Calendar.MONTH) + 1;
        fill(2, firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? Math.min(lastDay, endDate.get(Calendar.DAY_OF_MONTH)) : lastDay);
    }

    public void setDate(Calendar date) {
        select(0, date.get(Calendar.YEAR));
        refreshMonthsAndDays();
        select(1, date.get(Calendar.MONTH) + 1);
        refreshMonthsAndDays();
        select(2, date.get(Calendar.DAY_OF_MONTH));
        select(3, date.get(Calendar.HOUR_OF_DAY));
        select(4, date.get(Calendar.MINUTE));
        select(5, date.get(Calendar.SECOND));
    }

    public void returnData() {
        if (timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            // The View argument is always null here, while the library's TimePickerView passes the
            // view whose click showed the picker.
            timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int backgroundId = 0xFFFFFFFF;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The layout must hold the WheelViews year, month, day, hour, min and second. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
