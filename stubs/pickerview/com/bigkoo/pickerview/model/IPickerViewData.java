/* Stand-in for Android-PickerView 3.x IPickerViewData: an option that gives its own wheel text. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
