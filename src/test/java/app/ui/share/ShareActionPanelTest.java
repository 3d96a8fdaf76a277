/*
 * Checks the weChatRow flow of ShareActionPanel. A click hides the tip layout and opens a
 * CustomDialog, and only the dialog's right button continues to the share step. Here that step
 * ends in a toast and stores the scan-tip preference as false. A tap on the container also hides
 * the tip.
 */
package app.ui.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.fendasz.moku.planet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CustomDialog;
import app.usage.DisplayUtils;
import app.usage.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareActionPanelTest {

    @Before
    public void reset() {
        // PrefsStore is a singleton. Clearing it before each test stops one test's stored flag
        // from leaking into the next.
        PrefsStore.instance = null;
    }

    @Test
    public void weChatRowHidesThePanelAndRunsAfterTheScanTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        ShareActionPanel panel = new ShareActionPanel(activity, container, DisplayUtils.getInstance());
        panel.screenshot = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        panel.tipLayout.setVisibility(View.VISIBLE);

        panel.weChatRow.performClick();
        assertEquals(View.GONE, panel.tipLayout.getVisibility());
        // No toast has appeared yet, which shows the share step waits for the dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((CustomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_btn_right).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The flag is read with a default of true, so false proves the right button actually wrote
        // it.
        assertFalse(PrefsStore.getInstance(activity).getBoolean(activity.getString(R.string.moku_sp_is_show_qr_code_scan_tip), true));

        panel.tipLayout.setVisibility(View.VISIBLE);
        container.performClick();
        assertEquals(View.GONE, panel.tipLayout.getVisibility());
    }
}
