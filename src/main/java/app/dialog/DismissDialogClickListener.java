/*
 * Click listener that dismisses the dialog it was created with; build attaches it to the close
 * icon.
 */
package app.dialog;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public DismissDialogClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
