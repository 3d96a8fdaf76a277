// Stand-in for the task-reward SDK's arbitration page.
package com.fendasz.moku.planet.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.base.function.CallbackRunnable;
import app.ui.listener.ArbitrationCloseListener;
import app.ui.listener.ArbitrationHideLayoutClickListener;
import app.ui.listener.ArbitrationRefreshListener;
import app.ui.listener.ArbitrationRetryListener;
import app.ui.listener.ArbitrationWebViewClient;
import app.ui.listener.BitmapApplyRunnable;
import app.ui.listener.ConsumeTouchListener;
import app.ui.listener.QrCodeScanTipDialogListener;
import app.ui.listener.SaveResultClickListener;
import app.usage.PrefsStore;
import app.view.util.CommonUtils;

/**
 * Stand-in for the task-reward SDK's arbitration page: the page at {@link #EXTRA_URL} in a
 * WebView, a tip panel (copy, copy and open WeChat, close) and a save-result panel for a sent
 * image (save and open its QR link, hide).
 */
public class ArbitrationActivity extends Activity {
    public static final String TAG = "ArbitrationActivity";
    public static final String EXTRA_URL = "url";
    public static final int REQUEST_STORAGE = 300;

    public Context context;
    public WebView webView;
    public View tipLayout;
    public View saveResultLayout;
    public Bitmap bitmap;
    public String browserUrl;
    public CallbackRunnable pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.setWebViewClient(new ArbitrationWebViewClient(this));
        root.addView(webView);
        tipLayout = PageSupport.panel(this, new String[]{"复制", "复制并打开微信", "关闭"},
                new ArbitrationRefreshListener(this), new ArbitrationRetryListener(this), new ArbitrationCloseListener(this));
        tipLayout.setOnTouchListener(new ConsumeTouchListener(this));
        root.addView(tipLayout);
        saveResultLayout = PageSupport.panel(this, new String[]{"保存并打开", "返回"},
                new SaveResultClickListener(this), new ArbitrationHideLayoutClickListener(this));
        saveResultLayout.setOnTouchListener(new ConsumeTouchListener(this));
        saveResultLayout.setVisibility(View.GONE);
        root.addView(saveResultLayout);
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Shows the save-result panel for the sent image; its QR link is read in the background.
     */
    public void showSaveResult(Bitmap image) {
        bitmap = image;
        saveResultLayout.setVisibility(View.VISIBLE);
        CommonUtils.runOnBackgroundThread(new BitmapApplyRunnable(this, image));
    }

    public static void copyToClipboard(ArbitrationActivity activity, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Runs the action once storage may be written (always from Android 10 on).
     */
    public static void requestPermission(ArbitrationActivity activity, CallbackRunnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PageSupport.run(action);
        } else {
            activity.pendingAction = action;
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingAction != null) {
            PageSupport.run(pendingAction);
        }
        pendingAction = null;
    }

    public static void saveImage(ArbitrationActivity activity, String success, String failure) {
        PageSupport.saveBitmap(activity, activity.bitmap, success, failure);
    }

    public static void showScanTipThenRun(ArbitrationActivity activity, CallbackRunnable action) {
        PageSupport.showScanTip(activity, new QrCodeScanTipDialogListener(activity,
                PrefsStore.getInstance(activity), action), action);
    }
}
