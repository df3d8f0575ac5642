/* Stand-in for Android-PickerView 3.x CustomListener: receives the picker's inflated custom layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
