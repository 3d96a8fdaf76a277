/*
 * Walks the real start path and saves a capture at each stage. The launch intent comes from the
 * package manager rather than from a named class. The privacy dialog's exit_tv button is then
 * pressed, and the MainActivity intent the splash started is used to build the main screen. Each
 * bottom tab is selected and checked as shown before it is captured. shoot is shared with
 * ScreensTest, so its naming and overlay drawing apply to both.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldevo.newswalk.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app's launcher activity as Android does, agrees to the privacy dialog,
 * then opens each bottom tab, writing a PNG of every screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startAgreeAndOpenEachTab() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Running the posted work first ensures the dialog is already up when it is fetched.
        idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shoot("1_privacy", splash.getWindow().getDecorView(), privacy.getWindow().getDecorView());

        // After exit_tv is clicked, the next checks expect the splash to have started
        // MainActivity.
        privacy.findViewById(R.id.exit_tv).performClick();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent keeps any extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.home_menuView);
        for (int i = 0; i < main.fragments.length; i++) {
            // Item ids equal slot indexes, so i selects slot i. The chosen fragment must then be
            // added and not hidden.
            nav.setSelectedItemId(i);
            idle();
            Fragment shown = main.fragments[i];
            assertTrue(shown.isAdded() && !shown.isHidden());
            shoot("2_tab" + i + "_" + shown.getClass().getSimpleName(), main.getWindow().getDecorView());
        }
    }

    /**
     * Moves the main looper clock forward one second, running any delayed posts that fall due in
     * that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Draws the screen, then each window above it (dimmed below, centred), into target/screens/NAME.png. */
    static void shoot(String name, View screen, View... above) throws Exception {
        // The size comes from the laid-out screen. A view not yet laid out has width 0, and
        // createBitmap would then throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View window : above) {
            // Dialog and popup views may not have been laid out. They are measured at most at the
            // screen's size and placed at the origin so that draw has bounds.
            if (window.getWidth() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            // Each window first dims everything already drawn with black at alpha 0x80 (about
            // 50%), so two windows darken the screen twice.
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.save();
            // For example, a 600x400 dialog on a 720x1280 screen is shifted by (60, 440). Save and
            // restore keep that shift from carrying over to the next window.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory of the test run.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, and the assert turns that into a test
            // failure instead of a silently bad file.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
