package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import api.task.model.TaskCallback;
import app.callback.ResultCallback;
import app.experience.RequestClient;

import com.fendasz.moku.planet.common.network.result.ApiResult;

/**
 * The object an SDK page registers on its WebView under {@link #NAME}. Page calls arrive on the
 * WebView's bridge thread: each entry below hands its hook to the main thread, because the hooks
 * touch views. Pages override the hooks; the entries stay final so their annotation holds.
 */
public class BaseWebBridge {
    public static final String NAME = "moku";

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseWebBridge(Context context) {
        this.context = context;
    }

    public void onTokenResult(int errorCode, String errorMessage) {
    }

    public void onTitleChanged(String title) {
    }

    public String getTaskIdString() {
        return "";
    }

    /**
     * The page that owns the bridge opens its customer-service page itself.
     */
    public void openCustomerService() {
    }

    public void refresh() {
    }

    public void showQrCode(String content) {
    }

    /**
     * -1: no apply record.
     */
    public Integer getApplyStatus() {
        return -1;
    }

    public void onSubmitForm(String json) {
    }

    public void onSubmitPreForm(String json) {
    }

    public void showQrCodeDialog(String content, boolean isMini) {
    }

    public void showQrCodeLayout(String url, boolean isMini) {
    }

    public void pickImages(int requestCode) {
    }

    public Integer getTaskId() {
        return null;
    }

    /**
     * Asks the task service for a token; the answer (ApiResult.SUCCESS and the token, or the error
     * code and message) goes to onTokenResult.
     */
    @JavascriptInterface
    public final void getToken() {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getTaskToken(new TaskCallback()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                mainHandler.post(() -> onTokenResult(ApiResult.SUCCESS, token));
            }

            @Override
            public void onError(int code, String message) {
                mainHandler.post(() -> onTokenResult(code, message));
            }
        });
    }

    @JavascriptInterface
    public final void titleChanged(final String title) {
        mainHandler.post(() -> onTitleChanged(title));
    }

    @JavascriptInterface
    public final String taskIdString() {
        return getTaskIdString();
    }

    @JavascriptInterface
    public final String taskId() {
        return String.valueOf(getTaskId());
    }

    @JavascriptInterface
    public final String applyStatus() {
        return String.valueOf(getApplyStatus());
    }

    @JavascriptInterface
    public final void customerService() {
        mainHandler.post(this::openCustomerService);
    }

    @JavascriptInterface
    public final void reload() {
        mainHandler.post(this::refresh);
    }

    @JavascriptInterface
    public final void qrCode(final String content) {
        mainHandler.post(() -> showQrCode(content));
    }

    @JavascriptInterface
    public final void qrCodeDialog(final String content, final boolean isMini) {
        mainHandler.post(() -> showQrCodeDialog(content, isMini));
    }

    @JavascriptInterface
    public final void qrCodeLayout(final String url, final boolean isMini) {
        mainHandler.post(() -> showQrCodeLayout(url, isMini));
    }

    @JavascriptInterface
    public final void submitForm(final String json) {
        mainHandler.post(() -> onSubmitForm(json));
    }

    @JavascriptInterface
    public final void submitPreForm(final String json) {
        mainHandler.post(() -> onSubmitPreForm(json));
    }

    @JavascriptInterface
    public final void chooseImages(final int requestCode) {
        mainHandler.post(() -> pickImages(requestCode));
    }
}
