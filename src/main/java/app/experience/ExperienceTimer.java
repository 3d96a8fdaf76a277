/*
 * Tracks how long a target app has been in the foreground for a task, turns that time into task
 * operations, and also reports a download's progress and outcome through the same operations. One
 * shared instance is used. start or startListening stores a foreground-time baseline in PrefsStore
 * under keys built from taskIndex and the package. update later subtracts that baseline from the
 * current foreground time to pick SUCCESS_SUBMIT, SUCCESS_OPEN_APP or SUCCESS_CONTINUE_DEMO. The
 * inner TaskDownloadListener writes the instance's downloading and breakpointInfo fields and reads
 * taskType and downloader, so downloader must be assigned before its callbacks run.
 */
package app.experience;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.download.BaseDownloadListener;
import app.usage.DownloadTask;
import app.usage.MokuLogger;
import app.usage.PrefsStore;
import app.usage.UsageStatsHelper;
import app.usage.install.AppInstallHelper;

import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.fendasz.moku.planet.entity.OperationEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class ExperienceTimer {
    /**
     * Created lazily by getInstance; because the field is public, other code can also replace it.
     */
    public static ExperienceTimer instance;
    public BreakpointInfo breakpointInfo;
    /**
     * When true, update ends with SUCCESS_SUBMIT whatever the timing check set before it.
     */
    public boolean submitPending = false;
    /**
     * Prefix of every PrefsStore key written here; nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    public int taskIndex = 0;
    public String taskName = "";
    public String appPackage = "";
    /**
     * Both durations are in milliseconds; scaledTime is the foreground time actually required
     * before the task can be submitted.
     */
    public long experienceTime = 60 * 1000L;
    public long scaledTime = 60 * 1000L;
    /**
     * Set by configure and startListening and cleared by update once it has judged an open-app or
     * continue-demo task, so each start is judged once.
     */
    public boolean listening = false;
    public boolean downloading = false;
    public String taskType;
    /**
     * Replaced on each gained-time call; when no baseline is stored it becomes the same object as
     * the current reading, which makes the result 0.
     */
    public AtomicLong savedTime;
    public DownloadTask downloader;

    public static ExperienceTimer getInstance() {
        if (instance == null) {
            instance = new ExperienceTimer();
        }
        return instance;
    }

    public static String getTag() {
        return "c";
    }

    /**
     * Sets the targets in memory only and stores no baseline. The percentage is applied to whole
     * seconds and truncated before the multiply by 1000: 90 s at 75% gives 67.5, cut to 67, so
     * scaledTime is 67000 ms.
     */
    public void configure(String packageName, long seconds, double scalePercent) {
        try {
            listening = true;
            appPackage = packageName;
            experienceTime = seconds * 1000;
            scaledTime = (long) ((scalePercent / 100d) * seconds) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the task first. Then, if listening on a package and the task is at open-app or
     * continue-demo, it compares gained time with scaledTime and saves the outcome under taskIndex
     * for isStarted.
     */
    public void update(Context context, ExperienceTask task) {
        task.reload(context);
        OperationEnum op = task.operation;
        if (listening && !TextUtils.isEmpty(appPackage)) {
            // This local shadows the field. It holds the time gained so far.
            long experienceTime = getGainedTime(context);
            SimpleDateFormat df = new SimpleDateFormat("mm:ss");
            MokuLogger.logError(getTag(), "experience time : " + experienceTime + " >> " + df.format(new Date(experienceTime)) +
                            " scaleTaskTime : " + scaledTime + " >> " + df.format(new Date(scaledTime)));
            // Any other operation is left as reloaded, and listening stays on.
            if (op.equals(OperationEnum.SUCCESS_OPEN_APP) || op.equals(OperationEnum.SUCCESS_CONTINUE_DEMO)) {
                if (experienceTime >= scaledTime) {
                    task.setOperation(OperationEnum.SUCCESS_SUBMIT);
                    saveBoolean(context,taskIndex,true);
                } else {
                    // Zero gain means there is no baseline or no new foreground time yet, so the
                    // user is sent back to opening the app.
                    if (experienceTime == 0L) {
                        task.setOperation(OperationEnum.SUCCESS_OPEN_APP);
                    } else {
                        // minutes still missing, rounded up
                        long minutes = ((scaledTime - experienceTime) / 1000) / 60 + 1;
                        task.setOperation(OperationEnum.SUCCESS_CONTINUE_DEMO, (int) minutes);
                        task.setOperation(OperationEnum.SUCCESS_CONTINUE_DEMO);
                    }
                    saveBoolean(context,taskIndex,false);
                }
                listening = false;
            }
        }

        // Checked after the timing logic so it overrides whatever that logic set.
        if (submitPending) {

            task.setOperation(OperationEnum.SUCCESS_SUBMIT);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void startListening(Context context, String taskName, String packageName, long experienceTime, long scaledTime) {
        this.listening = true;
        this.taskName = taskName;
        this.appPackage = packageName;
        this.experienceTime = experienceTime;
        this.scaledTime = scaledTime;
        if (!TextUtils.isEmpty(appPackage)) {
            long appForegroundTime = loadSavedTime(context,taskIndex, appPackage);
            if (appForegroundTime == 0) {
                // store the current foreground time as the baseline, never 0
                appForegroundTime = UsageStatsHelper.getInstance().getForegroundTime(context, appPackage);
                // loadSavedTime returns 0 for a missing key, so a real reading of 0 is bumped to 1
                // to stay distinguishable from no baseline.
                if (appForegroundTime == 0)
                    appForegroundTime++;
                saveLong(context,taskIndex, appPackage, appForegroundTime);
            }
            // The stored value equals its key, so loadString returns non-null for that key once
            // listening has started.
            saveString(context, taskIndex, this.taskName, this.appPackage);
            MokuLogger.logError("b.c.a.b.d.c", "start listen task experience time");
        }
    }

    // Foreground time gained since the saved baseline.
    public long getGainedTime(Context context) {
        // A reading of 0 becomes 1 to match the baseline rule. Example: foreground 500000 with a
        // saved baseline of 200000 returns 300000.
        AtomicLong foregroundTime = new AtomicLong(0);
        foregroundTime.set(UsageStatsHelper.getInstance().getForegroundTime(context, appPackage));
        if (foregroundTime.get() == 0)
            foregroundTime.set(1L);
        savedTime = new AtomicLong(loadSavedTime(context, taskIndex, appPackage));
        if (savedTime.get() == 0)
            savedTime = foregroundTime;
        return foregroundTime.get() - savedTime.get();
    }

    /**
     * Converts seconds to milliseconds and truncates the scaled target the same way configure
     * does, so 60 s at 50% gives 30000 ms. Exceptions from startListening are printed and
     * swallowed.
     */
    public void start(Context context, String taskName, String packageName, long experienceTime, double progressPercent) {
        try {
            long experience = experienceTime * 1000;
            long scaleTime = (long) ((progressPercent / 100d) * experienceTime) * 1000;
            startListening(context, taskName, packageName, experience, scaleTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the flag that update saves under the index: true after the scaled time was reached,
     * false after a shortfall, and false if nothing was saved.
     */
    public boolean isStarted(Context context, int key) {
        return PrefsStore.getInstance(context).getBoolean(key + "", false);
    }

    public void saveString(Context context, int taskIndex, String taskName, String appPackage) {
        // The key is a plain concatenation: index 0, name "a" and package "p.q" give "0ap.q".
        PrefsStore.getInstance(context).putString(taskIndex + taskName + appPackage, taskIndex + taskName + appPackage);
    }

    public void saveLong(Context context, int taskIndex, String appPackage, long foreground) {
        // Uses the same key scheme as loadSavedTime, for example "0p.q", and holds the baseline
        // foreground time.
        PrefsStore.getInstance(context).putLong(taskIndex + appPackage, foreground);
    }

    public final void saveBoolean(Context context, int index, boolean value) {
        PrefsStore.getInstance(context).putBoolean(index + "", value);
    }

    public long loadSavedTime(Context context, int taskIndex, String appPackage) {
        return PrefsStore.getInstance(context).getLong(taskIndex + appPackage, 0L);
    }

    /**
     * Computes the same result as getGainedTime but for the given package. It is still keyed with
     * the current taskIndex and also replaces savedTime.
     */
    public long getGainedTimeFor(Context context, String appPackage) {
        AtomicLong foregroundTime = new AtomicLong(0);
        foregroundTime.set(UsageStatsHelper.getInstance().getForegroundTime(context, appPackage));
        if (foregroundTime.get() == 0)
            foregroundTime.set(1L);
        savedTime = new AtomicLong(loadSavedTime(context, taskIndex, appPackage));
        if (savedTime.get() == 0)
            savedTime = foregroundTime;
        return foregroundTime.get() - savedTime.get();
    }

    public String loadString(Context context, int taskIndex, String taskName, String appPackage) {
        return PrefsStore.getInstance(context).getString(taskIndex + taskName + appPackage, null);
    }

    /**
     * An inner class, so its callbacks can set the outer timer's downloading and breakpointInfo;
     * taskKey is what gets passed to downloader.findTask.
     */
    public class TaskDownloadListener extends BaseDownloadListener {
        public String taskKey;
        public Context context;
        public ExperienceTask experienceTask;
        /**
         * Total length taken from infoReady; it stays 0 until that callback runs.
         */
        public AtomicLong totalBytes = new AtomicLong();

        public TaskDownloadListener(Context context, String taskKey, ExperienceTask task) {
            this.context = context;
            this.taskKey = taskKey;
            this.experienceTask = task;
        }

        @Override
        public void taskStart(@NonNull com.liulishuo.okdownload.DownloadTask task) {
            super.taskStart(task);
            downloading = true;
            experienceTask.prepare();
            experienceTask.setOperation(OperationEnum.SUCCESS_DOWNLOAD_LOADING);
            // downloader must be assigned before the download starts, or this line throws a
            // NullPointerException.
            breakpointInfo = downloader.findTask(taskKey);
        }

        @Override
        public void progress(@NonNull com.liulishuo.okdownload.DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            super.progress(task, currentOffset, taskSpeed);
            final float downloaded = currentOffset;
            // progress in percent
            float percent = totalBytes.get() == 0 ? 0 : (downloaded / totalBytes.get()) * 100.0f;
            // Locale.US keeps the decimal separator a dot in the text handed to the task.
            String percentText = String.format(Locale.US, "%.2f", percent);
            MokuLogger.logError(getTag(), percentText);
            experienceTask.prepare();
            experienceTask.setOperation(OperationEnum.SUCCESS_DOWNLOAD_LOADING);
            experienceTask.prepare();

            experienceTask.setOperation(OperationEnum.SUCCESS_DOWNLOAD_LOADING, percentText);

        }

        @Override
        public void infoReady(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakPoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            super.infoReady(task, info, fromBreakPoint, model);
            totalBytes.set(info.getTotalLength());
        }

        @Override
        public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull EndCause cause,
                                   @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            super.taskEnd(task, cause, realCause, taskSpeed);
            downloading = false;
            breakpointInfo = downloader.findTask(taskKey);
            // A failed download is cancelled; a cancelled one reloads the task state.
            switch (cause) {
                case COMPLETED:
                    // A null or empty type, "hp" and "cpa" go to the auto-install operation; any
                    // other type starts installing the downloaded APK right away.
                    if (TextUtils.isEmpty(taskType) || taskType.equals("hp") || taskType.equals("cpa")) {
                        experienceTask.prepare();
                        experienceTask.setOperation(OperationEnum.SUCCESS_AUTO_INSTALL_APP);
                    } else {
                        experienceTask.prepare();
                        experienceTask.setOperation(OperationEnum.SUCCESS_INSTALL);
                        AppInstallHelper.installApk(context, downloader.getApkFile());
                    }
                    break;
                case ERROR:
                    downloader.cancel();
                    experienceTask.prepare();
                    experienceTask.setOperation(OperationEnum.ERROR_DOWNLOAD);
                    break;
                case CANCELED:
                    // This is the only branch that checks experienceTask for null.
                    if (experienceTask != null)
                        experienceTask.reload(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears only the in-memory flags; baselines and results in PrefsStore remain, so a later
     * start resumes from the old baseline.
     */
    public final void reset() {
        listening = false;
        downloading = false;
    }

}
