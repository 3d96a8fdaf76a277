/*
 * Drives the customer-service activity's loading indicator from WebView page events and decides
 * where each link opens. Links starting with "http" stay in the WebView, and any other scheme goes
 * to the system as a browsable view intent. The indicator is shown when a page starts and hidden
 * when it finishes or when a load error arrives. The activity's loadingView must therefore exist
 * before the WebView starts loading.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendasz.moku.planet.ui.activity.MokuCustomerServiceActivity;

/**
 * WebView客户端
 */
public class CustomerServiceWebClient extends WebViewClient {

    /**
     * The activity whose loadingView this client shows and hides, and which starts the external
     * intents.
     */
    public final MokuCustomerServiceActivity activity;

    public CustomerServiceWebClient(MokuCustomerServiceActivity customerServiceActivity) {
        this.activity = customerServiceActivity;
    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String pageTitle = view.getTitle();
        if (!TextUtils.isEmpty(pageTitle)) {

        }
        this.activity.loadingView.setVisibility(View.GONE);

    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError error) {
        super.onReceivedError(view, webResourceRequest, error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }
        // The indicator is hidden here as well as in onPageFinished, so a failed load also clears
        // it.
        this.activity.loadingView.setVisibility(View.GONE);

    }

    /**
     * http链接在WebView中加载，其他链接交给系统处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The prefix test matches both http and https. Returning true after the explicit loadUrl
        // replaces the WebView's own navigation handling.
        if (url.startsWith("http")) {
            view.loadUrl(url);
            return true;
        } else {
            try {
                // Other schemes open in whichever app handles them. Clearing the component and
                // selector leaves the intent resolved only by its action, data and browsable
                // category.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the intent, such as no app for the scheme, is only printed.
                // True is still returned, so the WebView does not try to load the scheme itself.
                e.printStackTrace();
            }
            return true;
        }
    }
}
