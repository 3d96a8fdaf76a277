/*
 * Confirm-button callback that closes the dialog and reloads the apply record for the owner's
 * task, then refreshes the record display once the load reports back.
 */
package app.dialog;

import android.widget.TextView;

import app.base.function.ValueConsumer;

public class ConfirmRecordCallback implements CustomDialog.CustomDialogButtonCallback {
    public final DialogListener.ApplyRecordConfirmer owner;

    public ConfirmRecordCallback(DialogListener.ApplyRecordConfirmer applyRecordConfirmer) {
        this.owner = applyRecordConfirmer;
    }

    @Override
    public void onButtonClick(TextView textView, CustomDialog dialog) {
        dialog.dismiss();
        DialogListener dialogListener = owner.dialogListener;

        // loadApplyRecord takes the task id and a consumer called with the loaded record. The
        // record itself is ignored here, and refreshApplyRecord is called with false on the
        // owner's DialogListener.
        dialogListener.loadApplyRecord(dialogListener.taskData.id, new ValueConsumer() {
            @Override
            public void accept(Object object) {
                DialogListener.refreshApplyRecord(owner.dialogListener, false);
            }
        });
    }
}
