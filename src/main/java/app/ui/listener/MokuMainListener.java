/*
 * Dialog listener that holds the main activity callback it was constructed with.
 */
package app.ui.listener;

import app.dialog.DialogListener;

import com.fendasz.moku.planet.ui.activity.MokuMainActivity;

public class MokuMainListener implements DialogListener.Listener {
    public final MokuMainActivity.Callback listener;

    public MokuMainListener(MokuMainActivity.Callback listener) {
        this.listener = listener;
    }
}
