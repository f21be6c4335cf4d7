/*
 * Runs in BaseActivity's order: setView shows the back button, sets the title and finds the
 * WebView, setData configures the WebView and loads the url, and onDestroy releases it.
 */
package com.calbevik.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbevik.common.R;
import com.calbevik.common.base.BaseActivity;

/**
 * Shows the page of extra "url" under a title bar with extra "title".
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle(getIntent().getStringExtra("title"));
        webView = (WebView) fvbi(R.id.wv_content);
    }

    @Override
    protected void setData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setClick() {
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources go with the screen; it was
        // found in setView, so it is set by then.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected String getClassName() {
        return "网页";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
