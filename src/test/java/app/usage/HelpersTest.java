/*
 * Tests small helpers at a fixed 360x640 dp xhdpi screen (720x1280 px): HTML rendering of task
 * text, the option that decides how app usage is checked, the JSON object store, the logger prefix
 * and DisplayUtils sizing. Several of these are singletons, so each test clears the instance it
 * changed.
 */
package app.usage;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.source.bean.TagForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.experience.LocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HelpersTest {

    @Test
    public void taskDescriptionHtmlIsCleanedAndRendered() {
        // The script body must vanish rather than show as text. Block tags keep only their text,
        // and the inline b runs straight on with its neighbours.
        String text = HtmlUtils.parseHtml("<h3>步骤</h3><script>var a=1;</script><p>下载<b>应用</b></p>").toString();
        assertTrue(text.contains("步骤"));
        assertTrue(text.contains("下载应用"));
        assertFalse(text.contains("var a"));
    }

    @Test
    public void theUsageOptionPicksHowAnAppIsChecked() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        shadowOf(app.getPackageManager()).installPackage(info);
        // installed, but no usage stats for it yet
        assertFalse(HtmlUtils.canShowUsage(app, "com.example.app"));
        // Turning the check option off in LocationManager's cached config makes an installed
        // package enough. The singleton is cleared afterwards so the changed option cannot reach
        // other tests.
        LocationManager.getInstance().getConfig(app).options.put(app.getString(R.string.moku_option_is_check_usage), false);
        assertTrue(HtmlUtils.canShowUsage(app, "com.example.app"));
        LocationManager.instance = null;
    }

    @Test
    public void storeLoggerAndSizes() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.instance = null;
        PrefsStore store = PrefsStore.getInstance(app);
        // getObject parses the stored string into TagForm, so the JSON keys must match TagForm's
        // field names.
        store.putString("tag", "{\"name\":\"游戏\",\"select\":true}");
        TagForm tag = store.getObject("tag", TagForm.class);
        assertEquals("游戏", tag.name);
        assertTrue(tag.select);

        MokuLogger.logError("t", "x");
        assertEquals("Moku >> x", ShadowLog.getLogsForTag("t").get(0).msg);

        // Clearing the singleton gives a fresh DisplayUtils for this test's screen configuration.
        DisplayUtils.instance = null;
        DisplayUtils display = DisplayUtils.getInstance();
        // 720 px wide: 1080-px design sizes scale by 2/3; text sizes are then in sp (density 2)
        assertEquals(720, display.getScreenWidth(app));
        // 100 × 720 / 1080 is 66.67, and the expected 66 shows scaleByWidth truncates.
        assertEquals(66, display.scaleByWidth(app, 100));
        // 38 scaled by 2/3 is about 25 px, and halved for density 2 it is about 12.5 to 12.67. The
        // expected 13 shows this size rounds up rather than truncating.
        assertEquals(13, display.getSize38(app));
    }
}
