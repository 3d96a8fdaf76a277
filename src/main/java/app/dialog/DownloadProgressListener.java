/*
 * Operation listener that logs each download event and shows progress through the host's progress
 * bar and label. onProgress parses the progress string and truncates it to a whole percent.
 * onComplete passes status 4 to the host, and onWarning does nothing.
 */
package app.dialog;

import com.fendasz.moku.planet.entity.OperationEnum;

import app.callback.OperationListener;
import app.text.StringHelper;
import app.usage.MokuLogger;

public class DownloadProgressListener implements OperationListener {

    public final DialogListener host;

    /**
     * 下载进度
     *
     */
    public DownloadProgressListener(DialogListener host) {
        this.host = host;
    }

    @Override
    public void onTimeElapsed(OperationEnum operationEnum, int minutes) {
        // Only logs the elapsed minutes; the UI is not changed.
        MokuLogger.logError(DialogListener.getTag(), StringHelper.newBuilder("operationEnum >> ").append(operationEnum.getCode()).append(":").append(operationEnum.getMessage())
                .append(" time >> ").append(minutes).append(" 分钟").toString());
    }

    @Override
    public void onProgress(OperationEnum operationEnum, String progress) {
        MokuLogger.logError(DialogListener.getTag(), StringHelper.newBuilder("operationEnum >> ").append(operationEnum.getCode()).append(":").append(operationEnum.getMessage())
                .append(" progress >> ").append(progress).toString());
        // progress must be a numeric string. A null value throws NullPointerException and
        // non-numeric text throws NumberFormatException. Example: "42.7" parses to 42.7, and the
        // int cast truncates it to 42.
        double progressValue = Double.parseDouble(progress);
        int currentValue = (int) (progressValue);
        String strProgress = currentValue + "%";
        // The label is set to a fixed downloading text; the percent string built above only goes
        // to the log.
        host.progressText.setText("正在下载");
        MokuLogger.logError("b.c.a.b.g.e.i", "strProgress:" + strProgress);
        // The truncated value goes straight to the bar, which clamps anything outside 0 to its
        // max.
        host.progressBar.setProgress(currentValue);
        MokuLogger.logError("b.c.a.b.g.e.i", "progressValue:" + currentValue);
    }

    @Override
    public void onWarning(OperationEnum operationEnum, String warning) {
    }

    @Override
    public void onComplete(OperationEnum operationEnum) {
        MokuLogger.logError(DialogListener.getTag(), StringHelper.newBuilder("operationEnum >> code:").append(operationEnum.getCode()).append(" message:").append(operationEnum.getMessage()).toString());
        // Passes status 4 to the host once the operation reports completion.
        host.updateStatus(4);
    }
}
