// Stand-in for the task-reward SDK's arbitration detail page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge.BaseWebBridge;
import app.ui.listener.ArbitrationWebBridge;

/**
 * Stand-in for the task-reward SDK's arbitration detail page: a title bar over the page at
 * {@link #EXTRA_URL}, whose script talks to the page through ArbitrationWebBridge.
 */
public class ArbitrationInfoActivity extends Activity {
    public static final String TAG = "ArbitrationInfoActivity";
    public static final String EXTRA_URL = "url";

    public TitleBar titleBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        root.addView(titleBar);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ArbitrationWebBridge(this, this), BaseWebBridge.NAME);
        root.addView(webView);
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public static class TitleBar extends LinearLayout {
        private final TextView centerTextView;

        public TitleBar(Context context) {
            super(context);
            centerTextView = new TextView(context);
            addView(centerTextView);
        }

        public TextView getCenterTextView() {
            return centerTextView;
        }
    }
}
