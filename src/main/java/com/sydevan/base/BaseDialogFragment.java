/*
 * Builds and shows a BaseDialog from an inflated layout through a fluent Builder. The setters only
 * record values, setOnClickListener wires views of the layout, and show() creates the dialog and
 * applies the recorded settings to its window. setContentView must come before setOnClickListener,
 * findViewById and show(), because each of them reads the inflated view.
 */
package com.sydevan.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Holds the Builder that makes a BaseDialog from a layout.
 */
public class BaseDialogFragment {

    /**
     * Collects the layout, position, animation and click listeners, then show() creates the
     * dialog.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        /**
         * Supplies the inflater, the dialog's context and the Context returned by getContext().
         */
        private final Activity mActivity;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mAnimStyle;
        private boolean mCancelable = true;
        /**
         * Null until show(), and replaced by each later show(); the click lambdas read this field
         * when a click happens, so they always get the dialog created last.
         */
        private BaseDialog mDialog;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout without attaching makes the root's
            // layout_width and layout_height become LayoutParams, which show() needs to size the
            // window.
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, new FrameLayout(mActivity), false);
            // Casting to B lets a subclass builder chain its own setters after these; the same
            // holds for every setter below.
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        /**
         * Listens to a view of the layout; call after setContentView.
         */
        public B setOnClickListener(int viewId, BaseDialog.OnClickListener listener) {
            findViewById(viewId).setOnClickListener(v -> listener.onClick(mDialog, v));
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mActivity;
        }

        /**
         * Creates the dialog with the layout's own size, shows it and returns it.
         */
        public BaseDialog show() {
            mDialog = new BaseDialog(mActivity);
            // Read before the dialog takes the view, so the size comes from the layout's own width
            // and height attributes rather than from params the window assigns.
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            Window window = mDialog.getWindow();
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(params.width, params.height);
            window.setGravity(mGravity);
            // Zero means no style was set, and the theme's default window animation stays in
            // place.
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            // Does nothing before show() has created a dialog.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
