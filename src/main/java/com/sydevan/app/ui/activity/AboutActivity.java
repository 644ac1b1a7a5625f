/*
 * Screen that fills two text views with the app's name and version, read from the installed
 * package in initView().
 */
package com.sydevan.app.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * The app's name and installed version, read from the package.
 */
public final class AboutActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleId() {
        // A title id makes MyActivity show the bar's back button.
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_about_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + AppUtils.getAppVersionName());
    }

    /**
     * Nothing is loaded, so this hook stays empty.
     */
    @Override
    protected void initData() {
    }
}
