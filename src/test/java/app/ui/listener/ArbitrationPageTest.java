/*
 * Robolectric tests of the arbitration pages. Most tests start the arbitration activity after
 * Pages.reset replaces the shared singletons. They drive it by clicking views found by their text,
 * then check visibility, the clipboard, toasts, a stored preference and started intents. One test
 * starts the info activity instead, calls its web bridge directly and idles the main looper so
 * posted work lands before the asserts.
 */
package app.ui.listener;

import static app.ui.listener.Pages.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;
import com.fendasz.moku.planet.ui.activity.ArbitrationInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.bridge.BaseWebBridge;
import app.usage.PrefsStore;
import app.usage.QrCodeGenerator;

@RunWith(RobolectricTestRunner.class)
public class ArbitrationPageTest {
    private ArbitrationActivity page;

    @Before
    public void setUp() {
        // Reset runs before the activity is built so the singletons it reaches don't carry an
        // earlier test's state.
        Pages.reset();
        page = Robolectric.setupActivity(ArbitrationActivity.class);
    }

    @Test
    public void tipCopiesThenOpensWeChat() {
        click(page, "复制");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(1, clipboard.getPrimaryClip().getItemCount());
        assertEquals(View.GONE, page.tipLayout.getVisibility());
        // Shown again so the GONE assert below tests the second button's click alone.
        page.tipLayout.setVisibility(View.VISIBLE);
        click(page, "复制并打开微信");
        assertEquals(View.GONE, page.tipLayout.getVisibility());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveResultSavesAndOpensTheImagesLinkAfterTheScanTip() {
        final Bitmap[] image = new Bitmap[1];
        // The bitmap comes back through the callback, possibly off the main thread, so the
        // one-slot array lets the lambda hand it to the polling check below.
        QrCodeGenerator.getInstance().generate(page, "https://example.com/case", value -> image[0] = (Bitmap) value, null, null);
        // Polls up to 500 rounds, about five seconds, until the bitmap arrives.
        Pages.idleUntil(() -> image[0] != null);
        page.showSaveResult(image[0]);
        Pages.idleUntil(() -> page.browserUrl != null);
        click(page, "保存并打开");
        assertEquals(View.GONE, page.saveResultLayout.getVisibility());
        // After this confirm the asserts expect the save toast, the scan-tip flag stored as false
        // and a browser intent for the encoded link.
        Pages.clickDialog(R.id.tv_btn_right);
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // The default true makes this fail if the flag was never written.
        assertEquals(false, PrefsStore.getInstance(page).getBoolean(page.getString(R.string.moku_sp_is_show_qr_code_scan_tip), true));
        Intent browser = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/case", browser.getDataString());
    }

    @Test
    public void detailBridgeSetsTheTitleAndPassesTheToken() {
        ArbitrationInfoActivity info = Robolectric.setupActivity(ArbitrationInfoActivity.class);
        BaseWebBridge bridge = (BaseWebBridge) shadowOf(info.webView).getJavascriptInterface(BaseWebBridge.NAME);
        bridge.titleChanged("仲裁详情");
        bridge.getToken();
        // Bridge calls post their work, so the looper is idled before the title and the evaluated
        // script are read.
        Pages.idle();
        assertEquals("仲裁详情", info.titleBar.getCenterTextView().getText().toString());
        assertEquals(true, shadowOf(info.webView).getLastEvaluatedJavascript().startsWith("javascript:androidToken(200,\""));
    }
}
