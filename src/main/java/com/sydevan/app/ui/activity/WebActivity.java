/*
 * Opens a web page in an in-app WebView. The caller goes through start, which passes the address
 * in the "url" extra, and initView reads it back.
 */
package com.sydevan.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * Shows a web page under a title bar.
 */
public final class WebActivity extends MyActivity {

    private static final String URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.wv_web);
        // Links open inside the page's own view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing extra gives a null URL here.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void initData() {
    }
}
