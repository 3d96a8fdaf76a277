/*
 * Touch listener that dismisses its dialog on any touch event over the view it is attached to.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public class DismissDialogTouchListener implements View.OnTouchListener {
    public final CustomDialog dialog;

    public DismissDialogTouchListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        // Returns false, so the touch is not consumed and other handling still receives it.
        return false;
    }
}
