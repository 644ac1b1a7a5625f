package com.sydevan.base;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The dialog that BaseDialogFragment.Builder creates.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * A click on a view of the dialog's layout, given the dialog so that it can dismiss itself.
     */
    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    /**
     * Window animation styles.
     */
    public static final class AnimStyle {

        /** Slides in from the bottom edge. */
        public static final int BOTTOM = android.R.style.Animation_InputMethod;

        private AnimStyle() {
        }
    }
}
