/*
 * Fills the screen with a WebView, sets the title from the intent and then calls load, which a
 * subclass can override to choose what the view shows.
 */
package com.zenderen.yundaobo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-app web page: loads the extra "Address" under the title "Title".
 */
public class LoadWebActivity extends Activity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra("Title"));
        load();
    }

    protected void load() {
        webView.loadUrl(getIntent().getStringExtra("Address"));
    }
}
