/*
 * WebViewClient for the task detail page. It keeps every navigation inside the same WebView and
 * logs load errors, with code and description, under the activity's tag.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.text.StringHelper;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 *任务详情webViewclient
 *
 */
public class RewardTaskDetailWebViewClient extends WebViewClient {


    public RewardTaskDetailWebViewClient(RewardTaskDetailActivity rewardTaskDetail) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL loads in the same view and true is returned, so links do not open another
        // browser or app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // Page start and finish only pass through to the default behavior.
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * This overload takes a WebResourceRequest and is called only on API 23 and later.
     */
    @Override
    public void onReceivedError(final WebView webView,
                                WebResourceRequest request,
                                WebResourceError webResourceError) {
        super.onReceivedError(webView, request, webResourceError);
        // Builds text of the form request==>,errorCode==<code>,errorMsg=><description>} and logs
        // it at debug level.
        Log.d(
                RewardTaskDetailActivity.TAG,
                StringHelper.newBuilder("request==>,errorCode==")
                        .append(webResourceError.getErrorCode())
                        .append(",errorMsg=>")
                        .append(webResourceError.getDescription())
                        .append("}")
                        .toString()

        );
    }

}
