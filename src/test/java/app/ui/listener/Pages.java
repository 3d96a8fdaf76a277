/*
 * Static helpers shared by the page tests. reset nulls the static instances of the SDK singletons
 * and returns a new TaskService. task seeds that service with numbered tasks for one fixed
 * package, and install and use make that package look installed and used through Robolectric's
 * package and usage stats shadows. Views are found by a depth-first search for the first TextView
 * whose text equals a label, and idle and idleUntil drain the main looper so posted and background
 * work reaches the asserts.
 */
package app.ui.listener;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientTaskData;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.function.BooleanSupplier;

import app.dialog.LoadingDialogs;
import app.experience.ExperienceTimer;
import app.experience.RequestClient;
import app.usage.PrefsStore;

/**
 * Helpers of the SDK page tests: a fresh task service, seeded tasks, and the pages' controls.
 */
public final class Pages {
    private Pages() {
    }

    public static TaskService reset() {
        // Each static instance is nulled so the getInstance call below and later ones don't return
        // an earlier test's tasks, prefs, loading dialog or timer.
        TaskService.instance = null;
        RequestClient.instance = null;
        PrefsStore.instance = null;
        LoadingDialogs.loadingDialog = null;
        ExperienceTimer.instance = null;
        return TaskService.getInstance();
    }

    /**
     * cpaType may be null; every seeded task shares the package name that install and use target.
     */
    public static ClientTaskData task(String classify, String cpaType) {
        ClientTaskData task = new ClientTaskData();
        task.name = "task";
        task.classify = classify;
        task.cpaType = cpaType;
        task.packageName = "com.example.task";
        task.surplusNum = 5;
        task.experienceTime = 60;
        TaskService service = TaskService.getInstance();
        // Ids come from the service's counter, one per call, so they run on in seeding order.
        task.id = service.nextId++;
        service.tasks.add(task);
        return task;
    }

    /**
     * Installs the tasks' app.
     */
    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.task";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Adds the milliseconds to the time the tasks' app was in the foreground.
     */
    public static void use(Context context, long foregroundMs) {
        // The entry spans the last second, from now minus 1000 ms to now, with the given
        // foreground total; tests pass 120000, two minutes.
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.task")
                        .setFirstTimeStamp(System.currentTimeMillis() - 1000).setLastTimeStamp(System.currentTimeMillis())
                        .setTotalTimeInForeground(foregroundMs).build());
    }

    /**
     * The view under the activity's content whose text is the label.
     */
    public static View view(Activity activity, String label) {
        return find(activity.getWindow().getDecorView(), label);
    }

    public static void click(View root, String label) {
        // Throws NullPointerException when no view carries the label.
        find(root, label).performClick();
    }

    private static View find(View view, String label) {
        // contentEquals compares the label with the CharSequence text character by character, so
        // styled text matches too.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, so with repeated labels the first match in
            // depth-first order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, String label) {
        // Searching from the decor view also finds views outside the content area.
        view(activity, label).performClick();
    }

    /**
     * Clicks a button of the dialog shown last.
     */
    public static void clickDialog(int id) {
        // Throws if no dialog was shown or it has no view with this id.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Runs the main looper until the work of background threads has arrived.
     */
    public static void idleUntil(BooleanSupplier done) {
        // At most 500 rounds with a 10 ms sleep each, about five seconds, then it returns even if
        // done stayed false and leaves the failure to the caller's asserts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // One last idle runs work posted by the result that just arrived.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
