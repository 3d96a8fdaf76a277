/*
 * Checks ImageShareDialog's long-press options: which share rows appear, and the one-time QR scan
 * tip shown before sharing to WeChat. It also covers closing the options and the dialog by tap or
 * cancel, and opening a decoded QR link in the browser. The Builder holds the bitmap and the
 * option views, and the tests reach the rows and listeners through its fields. PrefsStore is reset
 * before each test, so the scan tip's stored flag starts unset.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.customview.ZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.listener.Pages;
import app.usage.PrefsStore;
import app.usage.QrCodeGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageShareDialogTest {

    @Before
    public void reset() {
        PrefsStore.instance = null;
    }

    @Test
    public void longPressShowsOptionsAndWeChatWaitsForTheScanTipOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageShareDialog.Builder builder = new ImageShareDialog.Builder(activity).setWeChatEnabled(true);
        // A blank 20x20 bitmap decodes to no QR code, so the browser row stays INVISIBLE below
        // while WeChat, enabled on the builder, is VISIBLE.
        builder.bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ImageShareDialog dialog = builder.build();
        dialog.show();
        // The zoomable image is the first child of the FrameLayout that also holds the options
        // layout.
        ZoomImageView image = (ZoomImageView) ((FrameLayout) builder.optionsLayout.getParent()).getChildAt(0);
        assertTrue(image.getDrawable() != null);

        image.longClickListener.onLongClick(image);
        assertEquals(View.VISIBLE, builder.optionsLayout.getVisibility());
        assertEquals(View.VISIBLE, builder.weChatLayout.getVisibility());
        assertEquals(View.INVISIBLE, builder.browserLayout.getVisibility());

        // first use: the scan tip comes first, its button saves and opens WeChat
        builder.weChatLayout.performClick();
        assertEquals(View.GONE, builder.optionsLayout.getVisibility());
        CustomDialog tip = (CustomDialog) ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_btn_right).performClick();
        assertFalse(tip.isShowing());
        // Under Robolectric no WeChat is installed, so after the save toast the last toast asks
        // for it to be installed.
        assertTrue(ShadowToast.showedToast("图片已保存"));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        String key = activity.getString(R.string.moku_sp_is_show_qr_code_scan_tip);
        // The flag now reads false even with true as the default, so the tip is not shown again.
        assertFalse(PrefsStore.getInstance(activity).getBoolean(key, true));

        // later uses run at once; cancel or a tap closes the options, the next tap the dialog
        ShadowToast.reset();
        // Clearing toasts just before makes the next check prove that this click raised the toast
        // itself.
        builder.weChatLayout.performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        image.longClickListener.onLongClick(image);
        ((TextView) builder.optionsLayout.findViewById(R.id.tv_cancel)).performClick();
        assertEquals(View.GONE, builder.optionsLayout.getVisibility());
        image.longClickListener.onLongClick(image);
        // With the options open, the first tap only hides them and the dialog stays up; the second
        // tap below dismisses the dialog.
        image.clickListener.onClick(image);
        assertEquals(View.GONE, builder.optionsLayout.getVisibility());
        assertTrue(dialog.isShowing());
        image.clickListener.onClick(image);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDecodedQrCodeOpensInTheBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Marking the scan tip as seen keeps it out of the browser flow.
        PrefsStore.getInstance(activity).putBoolean(activity.getString(R.string.moku_sp_is_show_qr_code_scan_tip), false);
        final Bitmap[] qr = new Bitmap[1];
        // Encodes the link as a QR bitmap; the result arrives later through the callback as an
        // Object, hence the wait on the next line.
        QrCodeGenerator.getInstance().generate(activity, "https://example.com/t", value -> qr[0] = (Bitmap) value, 300f, null);
        Pages.idleUntil(() -> qr[0] != null);
        // options offered for a decoded code, or forced on as for a mini-program code
        for (ImageShareDialog.Builder builder : new ImageShareDialog.Builder[]{new ImageShareDialog.Builder(activity),
                new ImageShareDialog.Builder(activity).setWeChatEnabled(true).setBrowserEnabled(true)}) {
            builder.bitmap = qr[0];
            builder.build().show();
            // The listener works from the builder alone, since it is handed a null view.
            new ImageLongClickListener(builder).onLongClick(null);
            // Decoding runs asynchronously; for both builders the row becomes visible and
            // qrCodeResult is set once the link has been read.
            Pages.idleUntil(() -> builder.browserLayout.getVisibility() == View.VISIBLE && builder.qrCodeResult != null);
            assertEquals("https://example.com/t", builder.qrCodeResult);
            builder.browserLayout.performClick();
            // The browser click starts an activity whose data is the decoded URL.
            Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Uri.parse("https://example.com/t"), intent.getData());
        }
    }
}
