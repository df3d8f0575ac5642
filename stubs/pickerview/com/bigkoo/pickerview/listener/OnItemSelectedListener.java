/* Stand-in for Android-PickerView 3.x OnItemSelectedListener: a wheel settled on a new item. */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
