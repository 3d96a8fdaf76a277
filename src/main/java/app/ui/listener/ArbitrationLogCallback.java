/*
 * Singleton WebView ValueCallback that logs each JavaScript result under ArbitrationActivity's
 * tag; the private constructor leaves INSTANCE as the only instance.
 */
package app.ui.listener;

import android.util.Log;
import android.webkit.ValueCallback;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public final class ArbitrationLogCallback implements ValueCallback {
    public static final ArbitrationLogCallback INSTANCE = new ArbitrationLogCallback();

    @Override
    public final void onReceiveValue(Object content) {
        // Casts the value to String, so it expects string results such as those from
        // evaluateJavascript.
        Log.d(ArbitrationActivity.TAG, (String) content);
    }

    private ArbitrationLogCallback() {
    }
}
