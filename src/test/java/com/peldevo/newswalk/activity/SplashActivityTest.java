/*
 * Follows the splash privacy dialog through both answers. Refusing shows a toast, leaves the
 * dialog up and starts nothing. Agreeing stores 1 under sp_ysfw, starts MainActivity and finishes
 * the splash. A later launch sees that stored value and goes straight to MainActivity without a
 * dialog.
 */
package com.peldevo.newswalk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void refuseStaysAgreeStoresAndOpensMainThenLaterLaunchSkipsDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.refuse_rtv).performClick();
        assertEquals("请您允许授权，我们才能继续为您提供服务", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.exit_tv).performClick();
        assertEquals(1, PreferencesUtils.getSaveIntSp(splash, "sp_ysfw"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // ShadowDialog keeps the latest dialog across activities within a test, so it is reset for
        // the null check to prove the second launch showed none.
        ShadowDialog.reset();
        // Preferences persist within the test, so this launch sees the agreement stored above.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
