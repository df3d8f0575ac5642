/*
 * Receives the chosen position in each picker column, one index per column.
 */
package com.melvelio.monkey.customview.pickerview;

public interface IOptionPicker {

    void onOptionsSelect(int options1, int options2, int options3);
}
