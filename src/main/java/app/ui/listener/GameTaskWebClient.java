/*
 * WebView client for the game task page. It keeps every navigation inside the WebView and logs
 * load errors with their code and description. Page start and finish only call the default
 * WebViewClient behaviour.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

/**
 * WebView客户端
 */
public class GameTaskWebClient extends WebViewClient {


    public GameTaskWebClient(GameTaskDetailActivity gameTaskDetailActivity) {

    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Every URL, whatever its scheme, loads in the same WebView. True is returned so the default
     * handling is skipped.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError error) {
        super.onReceivedError(view, webResourceRequest, error);
        // The code defaults to 0, so the log line still has a value on versions before Lollipop,
        // where getErrorCode is not read.
        int errorCode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            errorCode = error.getErrorCode();
        }
        Log.d(GameTaskDetailActivity.TAG, "request==>" + ",errorCode==" + errorCode + ",errorMsg=>" + error.getDescription() + "}");

    }
}
