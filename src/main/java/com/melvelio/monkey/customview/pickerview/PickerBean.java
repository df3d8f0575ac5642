/*
 * Holds one picker choice: an id for the caller and a display string, which the picker reads
 * through getPickerViewText.
 */
package com.melvelio.monkey.customview.pickerview;

import com.bigkoo.pickerview.model.IPickerViewData;

//选项类实体类，需实现IPickerViewData接口，
//PickerView会通过getPickerViewText方法获取字符串显示出来。
public class PickerBean implements IPickerViewData {
    /**
     * The picker never shows this; it lets a caller map a chosen row back to its own key.
     */
    String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PickerBean(String id, String pickString) {
        this.id = id;
        this.pickString = pickString;
    }

    String pickString;

    public String getPickString() {
        return pickString;
    }

    public void setPickString(String pickString) {
        this.pickString = pickString;
    }

    @Override
    public String getPickerViewText() {
        return pickString;
    }

}
