/*
 * Tests two parts of the experience flow. First, ExperienceTimer turns foreground time from
 * UsageStatsManager into OperationEnum states for an ExperienceTask. Second, DialogListener
 * downloads a missing app over HTTP with progress and then starts its installation. Usage
 * statistics are faked through Robolectric's ShadowUsageStatsManager. The download goes through
 * OkDownload to a local HttpServer serving a 200,000-byte body. The timer and PrefsStore
 * singletons are reset before each test.
 */
package app.experience;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.fendasz.moku.planet.entity.OperationEnum;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.DownloadUriOutputStream;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.net.InetSocketAddress;

import app.callback.OperationListener;
import app.dialog.DialogListener;
import app.usage.PrefsStore;
import app.usage.StringEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExperienceTimerTest {
    /**
     * PKG is both the installed package and the package whose usage stats are faked.
     */
    static final String PKG = "com.example.game";
    Activity activity;
    /**
     * Written by the task's onTimeElapsed callback so the test can check the minute count it
     * reports.
     */
    int minutes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.instance = null;
        ExperienceTimer.instance = null;
    }

    /**
     * Adds a usage entry for PKG covering the last second, with the given foreground time in
     * milliseconds.
     */
    void use(Context context, long foregroundMs) {
        ShadowUsageStatsManager usage = shadowOf(context.getSystemService(UsageStatsManager.class));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(PKG).setFirstTimeStamp(System.currentTimeMillis() - 1000)
                .setLastTimeStamp(System.currentTimeMillis()).setTotalTimeInForeground(foregroundMs).build());
    }

    @Test
    public void foregroundTimeSinceTheStartTurnsIntoTaskStates() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        // Installing the package keeps the task out of the download path taken in the second test.
        shadowOf(activity.getPackageManager()).installPackage(info);
        ExperienceTask task = new ExperienceTask(PKG, new OperationListener() {
            public void onTimeElapsed(OperationEnum operationEnum, int m) {
                minutes = m;
            }

            public void onProgress(OperationEnum operationEnum, String progress) {
            }

            public void onWarning(OperationEnum operationEnum, String warning) {
            }

            public void onComplete(OperationEnum operationEnum) {
            }
        });
        ExperienceTimer timer = ExperienceTimer.getInstance();
        use(activity, 100_000);
        // 4 minutes at 50%: 2 minutes of use are enough
        timer.start(activity, "试玩", PKG, 240, 50);
        // Right after the first start the task is in the open-app state.
        task.update(activity);
        assertEquals(OperationEnum.SUCCESS_OPEN_APP, task.operation);

        // Each step adds a usage entry, calls start again with the same arguments and then reads
        // the state; the states move from open app to continue demo to submit, and the callback
        // reports 2 minutes at the middle step.
        use(activity, 40_000);
        timer.start(activity, "试玩", PKG, 240, 50);
        task.update(activity);
        assertEquals(OperationEnum.SUCCESS_CONTINUE_DEMO, task.operation);
        assertEquals(2, minutes);

        use(activity, 80_000);
        timer.start(activity, "试玩", PKG, 240, 50);
        task.update(activity);
        assertEquals(OperationEnum.SUCCESS_SUBMIT, task.operation);
        // A second update keeps SUCCESS_SUBMIT, so a finished task does not fall back.
        task.update(activity);
        assertEquals(OperationEnum.SUCCESS_SUBMIT, task.operation);
    }

    @Test
    public void aMissingAppIsDownloadedWithProgressThenInstalled() throws Exception {
        // Only the length of this body is checked on disk later.
        final byte[] apk = new byte[200_000];
        // Port 0 lets the system choose a free port, which is read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // a file server that answers byte ranges, slowly
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0, to = apk.length - 1;
            if (range != null) {
                // The header has the form bytes=from-to; substring(6) drops the prefix and the -1
                // limit keeps an empty end, so bytes=40000- serves bytes 40000 through 199999 with
                // status 206 and length 160000.
                String[] ends = range.substring(6).split("-", -1);
                from = Integer.parseInt(ends[0]);
                to = ends[1].isEmpty() ? to : Integer.parseInt(ends[1]);
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            }
            // Without a Range header the whole body goes out with status 200; the length sent is
            // to - from + 1 in both cases.
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            // The body is sent in 20,000-byte chunks with a 60 ms pause after each, ten chunks for
            // the whole file, so progress updates arrive before the download ends.
            for (int at = from; at <= to; at += 20_000) {
                exchange.getResponseBody().write(apk, at, Math.min(20_000, to + 1 - at));
                exchange.getResponseBody().flush();
                try {
                    Thread.sleep(60);
                } catch (InterruptedException ignored) {
                }
            }
            exchange.close();
        });
        server.start();
        // Robolectric's file descriptors can't pre-allocate a file: write it as a stream
        OkDownload.setSingletonInstance(new OkDownload.Builder(activity).outputStreamFactory(new DownloadUriOutputStream.Factory() {
            @Override
            public boolean supportSeek() {
                return false;
            }
        }).build());
        try {
            ClientTaskData data = new ClientTaskData();
            data.packageName = PKG;
            data.classify = "cpa";
            data.apkUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            DialogListener host = new DialogListener(activity, data);
            // With the app not installed, reload puts the task into the download state.
            host.experienceTask.reload(activity);
            assertEquals(OperationEnum.SUCCESS_DOWNLOAD, host.experienceTask.operation);
            host.startOperation();
            // Polls for up to 500 rounds of 20 ms, about 10 seconds, idling the main looper each
            // time so callbacks posted by the download run.
            for (int i = 0; i < 500 && host.experienceTask.operation != OperationEnum.SUCCESS_AUTO_INSTALL_APP; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(OperationEnum.SUCCESS_AUTO_INSTALL_APP, host.experienceTask.operation);
            assertTrue(host.progressBar.getProgress() > 0);
            assertEquals(4, host.status);
            // The downloaded file lives under filesDir/moku_apk and is named by
            // StringEncoder.encode of the URL with .apk appended.
            File file = new File(new File(activity.getFilesDir(), "moku_apk"), StringEncoder.encode(data.apkUrl) + ".apk");
            assertEquals(apk.length, file.length());
            // a cpa task's app is installed on the next step
            host.startOperation();
            // The install is an activity started with the package-archive MIME type.
            Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.stop(0);
        }
    }
}
