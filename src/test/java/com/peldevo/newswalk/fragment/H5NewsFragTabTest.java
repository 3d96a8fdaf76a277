/*
 * Drives the news tab of MainActivity under Robolectric. The first test checks that the channel
 * bar shows the default channel names and that tapping a bar item, or an item in the grid of the
 * more-channels popup, makes that channel's feed fragment current and hides the one shown before.
 * It also checks that an article link is handed to NewsH5DetailAct. The second test checks which
 * links load inside the same web view, that a tel: link starts nothing, and that tapping the error
 * page reloads the feed.
 */
package com.peldevo.newswalk.fragment;

import static com.peldevo.newswalk.Hosts.idle;
import static com.peldevo.newswalk.Hosts.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.model.NewsBean;
import com.peldevo.newswalk.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5NewsFragTabTest {

    /**
     * Set again by each newsTab call, so shadowOf(main) reads the intents started by the activity
     * of the current test.
     */
    private MainActivity main;

    /**
     * Builds a fresh, fully set-up MainActivity and lets queued work run before reading slot 0,
     * which these tests expect to hold the news tab.
     */
    private H5NewsFragTab newsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (H5NewsFragTab) main.fragments[0];
    }

    @Test
    public void channelBarAndPopupSwitchFeedsAndALinkOpensTheDetailPage() {
        H5NewsFragTab news = newsTab();
        List<NewsBean.Classify> channels = DataUtil.initDefaultNewsTab(main);
        // The bar holds 23 item views. The loop below compares each default channel name, in
        // order, with the first child of the bar view at the same index.
        assertEquals(23, news.adapter.getViews().size());
        for (int i = 0; i < channels.size(); i++) {
            assertEquals(channels.get(i).getClassify_name(), ((TextView) news.adapter.getItemView(i).getChildAt(0)).getText().toString());
        }
        // Before any tap, the first feed fragment has loaded the recommend feed.
        assertEquals(AdConfigUtil.newsUrl.Url_recommend, url(news.CpuAdViewList.get(0).webview));

        // Bar index 2 picks CpuAdViewList index 2, the health feed. The fragment shown before is
        // hidden, not removed.
        news.adapter.getItemView(2).performClick();
        idle();
        assertSame(news.CpuAdViewList.get(2), news.nowFragment);
        assertTrue(news.nowFragment.isVisible() && news.CpuAdViewList.get(0).isHidden());
        assertEquals(AdConfigUtil.newsUrl.Url_healthy, url(news.nowFragment.webview));

        // The popup's content view is a RecyclerView grid. Its position 11 selects CpuAdViewList
        // index 11, the sports feed, and also closes the popup.
        news.getViewById(R.id.img_channel_more).performClick();
        idle();
        assertTrue(news.mPopWindow.isShowing());
        RecyclerView grid = (RecyclerView) news.mPopWindow.getContentView();
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        idle();
        assertFalse(news.mPopWindow.isShowing());
        H5FragNews sports = news.CpuAdViewList.get(11);
        assertSame(sports, news.nowFragment);
        assertTrue(sports.isVisible());
        assertEquals(AdConfigUtil.newsUrl.Url_sports, url(sports.webview));

        String article = "https://cpu.baidu.com/api/1002/detail/42.html";
        // A true result means the web view does not load the article itself. Instead the activity
        // starts NewsH5DetailAct with the link in the "url" extra.
        assertTrue(shadowOf(sports.webview).getWebViewClient().shouldOverrideUrlLoading(sports.webview, article));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsH5DetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(article, detail.getStringExtra("url"));
    }

    @Test
    public void feedLinksThatStayInPlaceOtherSchemesAndTheErrorPage() {
        H5NewsFragTab news = newsTab();
        news.adapter.getItemView(2).performClick();
        idle();
        H5FragNews health = news.nowFragment;
        WebViewClient client = shadowOf(health.webview).getWebViewClient();

        // The health feed URL with a page parameter, and the recommend feed URL with a fragment,
        // are both loaded in place, so url() reports them afterwards.
        String more = AdConfigUtil.newsUrl.Url_healthy + "&page=2";
        client.shouldOverrideUrlLoading(health.webview, more);
        assertEquals(more, url(health.webview));
        String home = AdConfigUtil.newsUrl.Url_recommend + "#top";
        client.shouldOverrideUrlLoading(health.webview, home);
        assertEquals(home, url(health.webview));
        // A tel: link is consumed (true). The loaded URL stays as it was, and no activity has been
        // started anywhere in this test.
        assertTrue(client.shouldOverrideUrlLoading(health.webview, "tel:10086"));
        assertEquals(home, url(health.webview));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Reporting an error swaps the web view for the error layout.
        client.onReceivedError(health.webview, -2, "offline", home);
        assertEquals(View.VISIBLE, health.ll_error_page_layout.getVisibility());
        assertEquals(View.GONE, health.webview.getVisibility());
        // Tapping the error layout swaps the two views back and calls reload once. The count of 1
        // shows the error path itself made no reload.
        health.ll_error_page_layout.performClick();
        assertEquals(View.GONE, health.ll_error_page_layout.getVisibility());
        assertEquals(View.VISIBLE, health.webview.getVisibility());
        assertEquals(1, shadowOf(health.webview).getReloadInvocations());
    }
}
