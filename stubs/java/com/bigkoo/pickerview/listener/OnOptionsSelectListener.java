package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the PickerView library, written from this app's callers: receives the chosen option
 * when the picker returns its data.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
