/*
 * Web view client for the arbitration screen that keeps every link inside the same WebView and
 * logs load errors under the activity's tag; page start and finish just defer to the base class.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public class ArbitrationWebViewClient extends WebViewClient {
    public ArbitrationWebViewClient(ArbitrationActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true tells the WebView the host handled the link, so
        // it is not passed to another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload, taking WebResourceRequest and WebResourceError, is only called by the
        // platform on API 23 and above.
        Log.d(ArbitrationActivity.TAG, "request==>,errorCode==" + error.getErrorCode() + ",errorMsg=>" + error.getDescription() + "}");
    }
}
