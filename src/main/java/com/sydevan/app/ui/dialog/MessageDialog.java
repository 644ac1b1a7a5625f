/*
 * Builds a confirm/cancel message dialog on top of BaseDialogFragment.Builder. The builder keeps
 * the dialog returned by show so that the button handler can pass it to the listener. Setters only
 * change view text or visibility and return the builder for chaining.
 */
package com.sydevan.app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydevan.app.R;
import com.sydevan.base.BaseDialog;
import com.sydevan.base.BaseDialogFragment;

/**
 * A message with a cancel and a confirm button; either button closes the dialog before the
 * listener hears of it.
 */
public final class MessageDialog {

    /**
     * The builder registers itself as the click listener for both buttons, so onClick sees only
     * those two views.
     */
    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private OnListener mListener;
        /**
         * Stays null until show is called; the listener receives whatever is stored here.
         */
        private BaseDialog mDialog;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * An empty title hides the title view.
         */
        public Builder setTitle(String title) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // A null title also hides the view, since TextUtils.isEmpty treats null as empty.
            return this;
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(String text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog show() {
            // The result of show is saved so the listener can later be given the same dialog
            // object.
            mDialog = super.show();
            return mDialog;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the listener runs, even when no listener is set, so a
            // tap always closes it.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Any view other than the confirm button is the cancel button, since only these two
            // are registered.
            if (v == mConfirmView) {
                mListener.onConfirm(mDialog);
            } else {
                mListener.onCancel(mDialog);
            }
        }
    }

    /**
     * Both methods receive the dialog that was stored when show was called.
     */
    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
