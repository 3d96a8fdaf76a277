/*
 * Button callback that only dismisses the dialog and does nothing else.
 */
package app.dialog;

import android.widget.TextView;

public class DismissOnlyCallback implements CustomDialog.CustomDialogButtonCallback {

    public DismissOnlyCallback(DialogListener.ApplyRecordConfirmer applyRecordConfirmer) {
    }

    @Override
    public void onButtonClick(TextView textView, CustomDialog dialog) {
        dialog.dismiss();
    }
}
