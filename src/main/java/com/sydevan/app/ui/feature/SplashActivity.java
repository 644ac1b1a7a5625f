package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.TextView;

import com.sydevan.app.BuildConfig;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * The launcher screen: shows the app's name for a moment, then opens HomeActivity and closes.
 */
public final class SplashActivity extends MyActivity {

    private static final long SPLASH_MILLIS = 1500;

    View mImageView;
    View mIconView;
    View mNameView;
    TextView mDebugView;
    View fm_splash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The debug mark tells a debug build apart at a glance.
        mDebugView.setVisibility(BuildConfig.DEBUG ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        fm_splash.postDelayed(() -> {
            startActivity(HomeActivity.class);
            finish();
        }, SPLASH_MILLIS);
    }
}
