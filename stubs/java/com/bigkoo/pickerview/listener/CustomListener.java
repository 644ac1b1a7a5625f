package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the PickerView library, written from this app's callers: lets the caller wire the
 * views of its own picker layout once it is inflated.
 */
public interface CustomListener {

    void customLayout(View v);
}
