/*
 * Shows a full-screen WebView whose title and address come from the starting Intent's title and
 * url extras.
 */
package com.dravevel.android.emergency.view.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BaseWebFileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // JavaScript is switched on before loadUrl, so the first page can already run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
