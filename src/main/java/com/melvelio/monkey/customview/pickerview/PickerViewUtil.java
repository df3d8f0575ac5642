/*
 * Builds one picker dialog per instance with the bigkoo pickerview library. The constructor
 * decides which kind: a year-month-day date picker, a one-column option picker or a two-column
 * linked option picker. Each constructor stores its inputs and calls one init method, which builds
 * the dialog on a custom layout. In that layout the finish button sends the current selection
 * through returnData to the caller's interface, and cancel only closes the dialog. Only the picker
 * that the constructor builds exists, so the time methods need a time constructor and
 * showPickerView needs an option constructor.
 */
package com.melvelio.monkey.customview.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.melvelio.monkey.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerViewUtil {

    private Context mContext;
    private ITimePicker iTimePicker;
    private IOptionPicker iOptionPicker;

    /**
     * Empty until the single-column constructor replaces it.
     */
    private ArrayList<PickerBean> pickItem = new ArrayList<>();

    /**
     * secondList.get(i) holds the second-column items shown while firstList.get(i) is selected.
     */
    private List<PickerBean> firstList = new ArrayList<>();
    private List<List<PickerBean>> secondList = new ArrayList<>();


    private Calendar selectDate;


    /**
     * Stays null after a time constructor, and pvCustomTime stays null after an option
     * constructor.
     */
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;


    /**
     * Date picker with bare numbers in its wheels and no year, month or day labels.
     */
    public PickerViewUtil(Context mContext, ITimePicker iTimePicker) {
        this.mContext = mContext;
        this.iTimePicker = iTimePicker;
        initCustomTimePicker(false, false);
    }

    public PickerViewUtil(Context mContext, boolean hasLabel, ITimePicker iTimePicker) {
        this.mContext = mContext;
        this.iTimePicker = iTimePicker;
        initCustomTimePicker(hasLabel, false);
    }

    /**
     * When defaultForLast is true the last item starts selected. With five items that is index 4.
     */
    public PickerViewUtil(Context mContext, ArrayList<PickerBean> pickItem, IOptionPicker iOptionPicker, boolean defaultForLast) {
        this.mContext = mContext;
        this.pickItem = pickItem;
        this.iOptionPicker = iOptionPicker;
        initCustomOptionPicker(defaultForLast);
    }

    public PickerViewUtil(Context mContext, List<PickerBean> firstList, List<List<PickerBean>> secondList, IOptionPicker iOptionPicker) {
        this.mContext = mContext;
        this.firstList = firstList;
        this.secondList = secondList;
        this.iOptionPicker = iOptionPicker;
        initDoubleOptionPicker();
    }


    /**
     * 条件选择器初始化
     */
    private void initCustomOptionPicker(boolean defaultForLast) {//条件选择器初始化，自定义布局

        // The listener gets indices into the list passed to setPicker and forwards them unchanged.
        // It runs when the finish button calls returnData.
        pvCustomOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                iOptionPicker.onOptionsSelect(options1, option2, options3);
            }
        }).setLayoutRes(R.layout.dialog_custompicker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The click handlers read pvCustomOptions only when a button is clicked, so build
                // has already assigned it by then.
                final TextView finishTv = (TextView) v.findViewById(R.id.finishTv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancelTv);
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData sends the current wheel positions to the listener before the
                        // dialog closes. Cancel only closes it, so the caller gets no callback.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        })
                .setOutSideCancelable(false)
                .setBackgroundId(0x4D000000)
                .build();

        pvCustomOptions.setPicker(pickItem);
        // This runs after setPicker, so the items are loaded before a position is chosen.
        if(defaultForLast){
            pvCustomOptions.setSelectOptions(pickItem.size()-1);
        }

    }

    /**
     * 时间选择器初始化
     */
    private void initCustomTimePicker(boolean hasLabel,boolean isOnlyYear) {


        // Both start at the current moment. Month 11 is December because Calendar months count
        // from 0.
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
//设置起始时间
        if (isOnlyYear) {
            // Moves the start back to January 1 of the year before the current one.
            startDate.set(startDate.get(Calendar.YEAR) - 1, 0, 1);
            endDate.set(endDate.get(Calendar.YEAR), 11, 31);
        }
        // By default the range runs from now onward and the wheel opens on startDate. The type
        // array shows only the year, month and day columns. When hasLabel is true, the year, month
        // and day characters follow each column.
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                iTimePicker.onTimeSelect(date);
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choosetime, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView finishTv = (TextView) v.findViewById(R.id.finishTv);
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancelTv);
                        finishTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the chosen Date to onTimeSelect. Cancel closes the dialog
                                // without a callback.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setBackgroundId(0x4D000000)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(hasLabel ? "年" : "", hasLabel ? "月" : "", hasLabel ? "日" : "", "", "", "")
                .isCenterLabel(false).build();


    }

    /**
     * 二级条件选择器初始化
     */
    private void initDoubleOptionPicker() {//条件选择器初始化，自定义布局


        // Two-column form of the option picker. setLinkage ties the second column's contents to
        // the selection in the first.
        pvCustomOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> iOptionPicker.onOptionsSelect(options1, option2, options3)).setLayoutRes(R.layout.dialog_custompicker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView finishTv = (TextView) v.findViewById(R.id.finishTv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancelTv);
                finishTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).setLinkage(true)
                .setBackgroundId(0x4D000000)

                .build();


        // firstList and secondList must line up by index, with one inner list for each first-level
        // item.
        pvCustomOptions.setPicker(firstList, secondList);


    }


    /**
     * 条件选择器
     */
    public void showPickerView() {// 弹出条件选择器


        pvCustomOptions.show();
    }

    public void showPickerView(int position) {// 弹出条件选择器

        // Sets only the first column. For example, position 2 opens on the third item.
        pvCustomOptions.setSelectOptions(position);
        pvCustomOptions.show();
    }


    /**
     * 设置时间选择器的当前时间
     *
     * @param date 要选中的时间
     */
    public void showPickerDate(Date date) {
        // The picker takes a Calendar, so the Date is converted first. This only moves the wheels,
        // and showCustomTimeView is still needed to open the dialog.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        pvCustomTime.setDate(calendar);
    }

    /**
     * 显示时间选择器
     */
    public void showCustomTimeView() {
        pvCustomTime.show();
    }


}
