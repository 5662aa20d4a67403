package com.zenderen.yundaobo.activity;

/**
 * In-app web page showing the HTML in the extra "loadLocalText".
 */
public class LoadWebLocalDataActivity extends LoadWebActivity {

    @Override
    protected void load() {
        // The HTML comes from the extra, not a URL. With a null base URL, relative links and
        // resources do not resolve.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("loadLocalText"), "text/html", "utf-8", null);
    }
}
