package app.experience;

import android.content.Context;

import com.fendasz.moku.planet.entity.OperationEnum;

import app.callback.OperationListener;
import app.usage.install.AppInstallHelper;

/**
 * The state of a task's app (download, install, open, experience, submit), told to its listener on
 * each change.
 */
public class ExperienceTask {
    public final String packageName;
    public final OperationListener listener;
    public OperationEnum operation;
    public int minutes;
    public String progress;

    public ExperienceTask(String packageName, OperationListener listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    /**
     * The state the app's install gives: download it, or open it. A running download, a finished
     * one and a started experience are kept.
     */
    public void reload(Context context) {
        if (!AppInstallHelper.isAppInstalled(context, packageName)) {
            if (operation != OperationEnum.SUCCESS_DOWNLOAD_LOADING && operation != OperationEnum.SUCCESS_AUTO_INSTALL_APP
                    && operation != OperationEnum.SUCCESS_INSTALL) {
                setOperation(OperationEnum.SUCCESS_DOWNLOAD);
            }
        } else if (operation != OperationEnum.SUCCESS_CONTINUE_DEMO && operation != OperationEnum.SUCCESS_SUBMIT) {
            setOperation(OperationEnum.SUCCESS_OPEN_APP);
        }
    }

    /**
     * The experience time so far turned into the state.
     */
    public void update(Context context) {
        ExperienceTimer.getInstance().update(context, this);
    }

    /**
     * Clears the minutes and progress of the previous state.
     */
    public void prepare() {
        minutes = 0;
        progress = null;
    }

    /**
     * An error is a warning to the listener, a finished download (install states) a completion.
     */
    public void setOperation(OperationEnum operation) {
        this.operation = operation;
        if (operation.getCode() < 0) {
            listener.onWarning(operation, operation.getMessage());
        } else if (operation == OperationEnum.SUCCESS_AUTO_INSTALL_APP || operation == OperationEnum.SUCCESS_INSTALL) {
            listener.onComplete(operation);
        }
    }

    public void setOperation(OperationEnum operation, int minutes) {
        this.operation = operation;
        this.minutes = minutes;
        listener.onTimeElapsed(operation, minutes);
    }

    public void setOperation(OperationEnum operation, String progress) {
        this.operation = operation;
        this.progress = progress;
        listener.onProgress(operation, progress);
    }
}
