package com.melvelio.monkey.customview.pickerview;

import java.util.Date;

/**
 * Receives the date chosen in the time picker after the finish button is tapped.
 */
public interface ITimePicker {

    /**
     * Time select.
     *
     * @param date the date
     */
    void onTimeSelect(Date date);
}
