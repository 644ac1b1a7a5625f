/*
 * Base activity that runs a fixed start-up order in onCreate: inflate the layout from
 * getLayoutId(), bind views, set the status bar icon colour, wire an optional title bar, register
 * with EventBus, then call initView() followed by initData(). Subclasses supply the layout and the
 * two hooks, and can override getTitleId() and statusBarDarkFont(). Screens share a lazily built
 * loading dialog and the toast helpers. onDestroy undoes the dialog, the EventBus registration and
 * the binding in turn.
 */
package com.sydevan.app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.sydevan.app.R;
import com.sydevan.app.helper.EventBusManager;

/**
 * Base of every activity: sets the layout, binds the views, wires the title bar and EventBus, then
 * calls initView() and initData().
 */
public abstract class MyActivity extends AppCompatActivity {

    private Unbinder mButterKnife;
    private TitleBar mTitleBar;
    private Dialog mLoadingDialog;

    protected abstract int getLayoutId();

    /**
     * The id of the layout's TitleBar, or 0 when the screen has none.
     */
    protected int getTitleId() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before initView(), so fields bound by ButterKnife are ready there.
        mButterKnife = ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, statusBarDarkFont());
        // Only a positive id is looked up; with the default 0, mTitleBar stays null and setTitle
        // only sets the window title.
        if (getTitleId() > 0) {
            mTitleBar = findViewById(getTitleId());
            mTitleBar.getLeftView().setVisibility(View.VISIBLE);
            // The title bar's left view acts as the back button.
            mTitleBar.getLeftView().setOnClickListener(v -> onBackPressed());
        }
        EventBusManager.register(this);
        initView();
        initData();
    }

    /**
     * Whether the status bar draws dark icons and text, for a light screen behind it.
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public MyActivity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            // Built once and then reused; it is not cancelable, so only showComplete() closes it.
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showComplete() {
        // Does nothing when the dialog was never created or is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void toast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void toast(int id) {
        ToastUtils.showShort(id);
    }

    public void toast(Object object) {
        // String.valueOf turns null into the text "null" instead of failing.
        ToastUtils.showShort(String.valueOf(object));
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed first so a showing dialog does not outlive the window of a
        // destroyed activity.
        showComplete();
        EventBusManager.unregister(this);
        mButterKnife.unbind();
        super.onDestroy();
    }
}
