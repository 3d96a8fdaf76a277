// Stand-in for the task-reward SDK's customer-service page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fendasz.moku.planet.source.bean.CustomerServiceConfig;
import com.fendasz.moku.planet.ui.customview.LoadingView;

import app.callback.ResultCallback;
import app.experience.RequestClient;
import app.ui.listener.CustomerServiceWebClient;

/**
 * Stand-in for the task-reward SDK's customer-service page: the service's page, from the
 * customer-service settings, under a loading overlay.
 */
public class MokuCustomerServiceActivity extends Activity {
    public WebView webView;
    public LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.setWebViewClient(new CustomerServiceWebClient(this));
        root.addView(webView);
        loadingView = new LoadingView(this);
        root.addView(loadingView);
        setContentView(root);
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getCustomerServiceConfig(), new ResultCallback<CustomerServiceConfig>() {
            @Override
            public void onSuccess(CustomerServiceConfig config) {
                webView.loadUrl(config.url);
            }

            @Override
            public void onError(int code, String message) {
                loadingView.setVisibility(android.view.View.GONE);
            }
        });
    }
}
