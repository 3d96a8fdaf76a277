package app.ui.listener;

import android.content.Context;
import android.util.Log;

import app.bridge.BaseWebBridge;

import com.fendasz.moku.planet.ui.activity.ArbitrationInfoActivity;

import org.json.JSONObject;

public class ArbitrationWebBridge extends BaseWebBridge {
    public final ArbitrationInfoActivity activity;

    public ArbitrationWebBridge(ArbitrationInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onTokenResult(int errorCode, String errorMessage) {
        super.onTokenResult(errorCode, errorMessage);
        // super runs first, then the result is passed to the page's androidToken function, the
        // message as a quoted string. Each callback result is logged.
        activity.webView.evaluateJavascript("javascript:androidToken(" + errorCode + "," + JSONObject.quote(errorMessage) + ")", value -> Log.d(ArbitrationInfoActivity.TAG, value));
    }

    @Override
    public void onTitleChanged(String title) {
        super.onTitleChanged(title);
        // Copies the page title into the activity's title bar.
        activity.titleBar.getCenterTextView().setText(title);
    }
}
