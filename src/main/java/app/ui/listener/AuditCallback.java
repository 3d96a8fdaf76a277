/*
 * Handles the result of loading a task's audit record for AuditActivity. Both paths first close
 * the shared loading dialog. On success the record goes to showRecord; on error the code and
 * message are logged, and the message is shown to the user as a long toast.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;
import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.ClientTaskDataRecord;
import com.fendasz.moku.planet.ui.activity.AuditActivity;

public class AuditCallback implements ResultCallback<ClientTaskDataRecord> {
    public final AuditActivity activity;

    public AuditCallback(AuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ClientTaskDataRecord data) {
        LoadingDialogs.dismissLoading();
        activity.showRecord(data);
    }

    @Override
    public void onError(int code, String errorMessage) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(AuditActivity.TAG, "code:" + code + " message:" + errorMessage);
        Toast.makeText(this.activity.context, errorMessage, Toast.LENGTH_LONG).show();
    }
}
