/*
 * Click listener for the dialog's right button that forwards the click to the right callback in
 * the shared params.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

public class RightButtonListener implements View.OnClickListener {
    public final CustomDialog dialog;
    public final DialogParams params;
    public final TextView button;

    public RightButtonListener(CustomDialog dialog, DialogParams params, TextView button) {
        this.dialog = dialog;
        this.params = params;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The callback is looked up on each click. A null callback makes the click do nothing and
        // leaves the dialog open.
        if (params.getRightCallback() != null) {
            params.getRightCallback().onButtonClick(button, dialog);
        }
    }
}
