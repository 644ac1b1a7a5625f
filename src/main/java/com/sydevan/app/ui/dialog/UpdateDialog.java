/*
 * Builds the update prompt, filling version name, size and log into their text views. The update
 * button hands the download URL to the system DownloadManager, while the close button just
 * dismisses. A forced update removes both ways of closing, and the dialog stays on screen after
 * the download is queued.
 */
package com.sydevan.app.ui.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.base.BaseDialogFragment;

/**
 * The new-version dialog: version, size and log; its button downloads the package.
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mNameView;
        private final TextView mSizeView;
        private final TextView mContentView;
        private final View mCloseView;
        /**
         * Also decides whether download closes the dialog after queuing.
         */
        private boolean mForceUpdate;
        /**
         * Must be set before the update button is tapped, since download reads it then.
         */
        private String mDownloadUrl;

        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_update);
            mNameView = findViewById(R.id.tv_update_name);
            mSizeView = findViewById(R.id.tv_update_size);
            mContentView = findViewById(R.id.tv_update_content);
            mCloseView = findViewById(R.id.tv_update_close);
            // Hiding this view for a forced update also removes this way of closing.
            setOnClickListener(R.id.tv_update_close, (dialog, view) -> dismiss());
            setOnClickListener(R.id.tv_update_update, (dialog, view) -> download());
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setFileSize(CharSequence size) {
            mSizeView.setText(size);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mContentView.setText(log);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /**
         * A forced update has no close control and cannot be cancelled.
         */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            // Returns the builder from setCancelable, so chaining still works.
            return setCancelable(!force);
        }

        /**
         * Hands the URL to the system's download manager. Its Request refuses any scheme but
         * http(s), and takes a URL without a host (such as "https:.apk") that can never be fetched:
         * both get a message instead.
         */
        private void download() {
            Uri uri = Uri.parse(mDownloadUrl);
            DownloadManager.Request request;
            try {
                // The constructor rejects bad schemes by throwing; turning that into null lets one
                // check cover both rejection cases.
                request = new DownloadManager.Request(uri);
            } catch (IllegalArgumentException e) {
                request = null;
            }
            if (request == null || TextUtils.isEmpty(uri.getHost())) {
                ToastUtils.showShort("下载地址无效");
                return;
            }
            // The download notification stays visible while in progress and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the app-specific external Downloads folder under a fixed name.
            request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk");
            ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            ToastUtils.showShort("正在下载新版本");
            // A forced update keeps the dialog open, so the user cannot continue past it.
            if (!mForceUpdate) {
                dismiss();
            }
        }
    }
}
