package com.peldevo.newswalk.activity;

import static com.peldevo.newswalk.Hosts.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peldevo.newswalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsH5DetailActTest {

    @Test
    public void privacyLinkOpensThePolicyWithoutHeaderAndBackClosesIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_tv);
        Spanned html = (Spanned) text.getText();
        // Index 1 picks the second clickable span in the dialog text, which the test expects to
        // open the policy page.
        html.getSpans(0, html.length(), ClickableSpan.class)[1].onClick(text);

        // Robolectric records started intents without launching them, so the recorded one is
        // replayed into a new NewsH5DetailAct.
        NewsH5DetailAct page = Robolectric.buildActivity(NewsH5DetailAct.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("http://openapi.sportapp.example/index.php/treaty/ystk?app_id=79", url(page.webview));
        assertEquals(View.GONE, page.findViewById(R.id.rl_bg).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.statusbar_view).getVisibility());
        // With no web history, the back key finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void headerByDefaultHttpLinksOnlyHistoryBackErrorPageAndNoUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsH5DetailAct.class).putExtra("url", "https://news.example/1");
        NewsH5DetailAct page = Robolectric.buildActivity(NewsH5DetailAct.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bg).getVisibility());
        assertEquals("详情", page.tv_activity_title.getText().toString());

        WebViewClient client = shadowOf(page.webview).getWebViewClient();
        client.shouldOverrideUrlLoading(page.webview, "https://news.example/2");
        assertEquals("https://news.example/2", url(page.webview));
        assertTrue(client.shouldOverrideUrlLoading(page.webview, "intent://app"));
        assertEquals("https://news.example/2", url(page.webview));

        // When history is available, the back icon calls goBack once and keeps the page open.
        shadowOf(page.webview).setCanGoBack(true);
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(page.webview).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // An error on the current url replaces the webview with the error layout. Tapping the
        // layout shows the webview again and calls reload once.
        client.onReceivedError(page.webview, -2, "offline", "https://news.example/2");
        assertEquals(View.VISIBLE, page.ll_error_page_layout.getVisibility());
        assertEquals(View.GONE, page.webview.getVisibility());
        page.ll_error_page_layout.performClick();
        assertEquals(View.VISIBLE, page.webview.getVisibility());
        assertEquals(1, shadowOf(page.webview).getReloadInvocations());

        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());

        // Built without any extras, the page finishes during setup.
        assertTrue(Robolectric.buildActivity(NewsH5DetailAct.class).setup().get().isFinishing());
    }
}
