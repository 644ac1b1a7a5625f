/*
 * Lets a checked-change listener get the SwitchButton itself rather than a plain CompoundButton.
 */
package com.sydevan.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch whose listener receives the SwitchButton itself.
 */
public final class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The lambda passes this instead of the platform's button argument; both refer to the same
        // view.
        super.setOnCheckedChangeListener((button, checked) -> listener.onCheckedChanged(this, checked));
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }
}
