/*
 * Handles the server's reply to a task application. On success it loads the new apply record
 * through the host; on failure it shows a toast chosen by error code. Both paths first dismiss the
 * loading dialog.
 */
package app.dialog;

import android.widget.Toast;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import app.callback.ResultCallback;
import app.text.StringHelper;
import app.usage.MokuLogger;

/**
 * 申请任务回调
 */
public class TaskApplyCallback implements ResultCallback<TaskDataApplyRecord> {
    public final DialogListener host;

    public TaskApplyCallback(DialogListener host) {
        this.host = host;
    }

    /**
     * Loads the new apply record and shows it.
     */
    @Override
    public void onSuccess(TaskDataApplyRecord record) {
        LoadingDialogs.dismissLoading();
        // The record's userTaskDataId selects which record to load. The result is passed through
        // FirstApplyRecordListener to an ApplyRecordLoader bound to a fresh ApplyTask on the same
        // host.
        host.loadApplyRecord(record.userTaskDataId, new FirstApplyRecordListener(new DialogListener.ApplyTask(host).new ApplyRecordLoader()));
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(DialogListener.getTag(), "code:" + code + " message:" + message);
        // Codes 5003 and 5004 also call refreshTask(true) after the toast. For example, code 5004
        // shows its toast, refreshes the task and then falls through to updateStatus below.
        switch (code) {
            case 5000:
                Toast.makeText(host.context, "有任务还在进行中", Toast.LENGTH_LONG).show();
                break;
            case 5001:
                Toast.makeText(host.context, "此任务已下架，点击其他任务试试吧~", Toast.LENGTH_LONG).show();
                break;
            case 5003:
                Toast.makeText(host.context, "该任务已取消过2次,系统自动帮您更换了一个哦~", Toast.LENGTH_LONG).show();
                host.refreshTask(true);
                break;
            case 5004:
                Toast.makeText(host.context, "该任务已被抢完,系统自动帮您更换了一个哦~", Toast.LENGTH_LONG).show();
                host.refreshTask(true);
                break;
            case 5006:
                Toast.makeText(host.context, "这个任务已经被抢完啦（5006）", Toast.LENGTH_LONG).show();
                break;
            default:
                // Any other code shows the server message, or a fixed fallback text when the
                // message is exactly "".
                Toast.makeText(host.context, "".equals(message) ? "这个任务已经被抢完啦~" : StringHelper.concatPlain("", message), Toast.LENGTH_LONG).show();
                break;
        }

        // Runs for every error code, including the default case.
        host.updateStatus("", 3);
    }
}
