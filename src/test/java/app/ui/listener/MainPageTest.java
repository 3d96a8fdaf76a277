/*
 * Robolectric tests of the main page, whose pager holds one task list fragment per category. Setup
 * seeds two item configs, ids 1 and 2 with one and two tags, and one cpa task per id, so each
 * page's list and tag popup can be told apart. Tests start the page and idle the looper for its
 * loads. They then swipe the pager, open and tap the tag popup, and check list contents, tag
 * selection, and a first-run guide and video tip stored in PrefsStore.
 */
package app.ui.listener;

import static app.ui.listener.Pages.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData;
import com.fendasz.moku.planet.source.bean.ItemConfig;
import com.fendasz.moku.planet.source.bean.TagForm;
import com.fendasz.moku.planet.ui.activity.MokuMainActivity;
import com.fendasz.moku.planet.ui.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.task.list.TaskListFragment;
import app.usage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private TaskService service;

    @Before
    public void setUp() {
        service = Pages.reset();
        for (int item = 1; item <= 2; item++) {
            ItemConfig config = new ItemConfig();
            config.itemId = item;
            // nCopies repeats one TagForm instance; item 1 gets one tag, item 2 gets two.
            config.tagForm = Collections.nCopies(item, new TagForm());
            service.itemConfigs.add(config);
            // Each task takes the loop's item id, so the first entry of a page's list shows which
            // category loaded it.
            Pages.task("cpa", null).itemId = item;
        }
    }

    private MokuMainActivity start() {
        MokuMainActivity page = Robolectric.setupActivity(MokuMainActivity.class);
        // Idling lets the posted loads fill the fragments' lists before a test reads them.
        Pages.idle();
        return page;
    }

    private static Integer itemOf(MokuMainActivity page, int position) {
        // Reads only the first task and throws if that page's list is empty.
        ClientSampleTaskData task = ((TaskListFragment) page.fragments.get(position)).taskDataList.get(0);
        return task.itemId;
    }

    @Test
    public void pagerSelectsACategoryAndReloadsItsTasks() {
        MokuMainActivity page = start();
        assertEquals(Integer.valueOf(1), itemOf(page, 0));
        // Moving to the second page should load category 2 and refill the popup with its two tags.
        page.viewPager.setCurrentItem(1);
        Pages.idle();
        assertEquals(1, page.currentPage);
        assertEquals(2, page.tagPopup.adapter.tagForms.size());
        assertEquals(Integer.valueOf(2), page.tagPopup.count);
        assertEquals(Integer.valueOf(2), itemOf(page, 1));
        click(page, "筛选");
        assertTrue(page.tagPopup.isShowing());
    }

    @Test
    public void tagsOfTheFirstCategoryShowWholeBeforeAnySwipe() {
        MokuMainActivity page = start();
        click(page, "筛选");
        Pages.idle();
        TextView tag = (TextView) page.tagPopup.gridView.getChildAt(0);
        // Category 1 has one tag, so the grid holds a single cell, measured before any page
        // change.
        assertEquals(1, page.tagPopup.gridView.getChildCount());
        // a row holds the cell's padding and a line of its text
        assertTrue(tag.getPaddingTop() + tag.getTextSize() + tag.getPaddingBottom() <= page.tagPopup.computeGridHeight(1));
    }

    @Test
    public void aTappedTagIsMarkedAloneAndFiltersTheCurrentList() {
        TagForm signUp = new TagForm();
        signUp.id = 7;
        signUp.name = "注册";
        TagForm signIn = new TagForm();
        signIn.id = 8;
        signIn.name = "签到";
        // Category 1's tags become two named ones, ids 7 and 8; only the task added below carries
        // tag 8.
        service.itemConfigs.get(0).tagForm = Arrays.asList(signUp, signIn);
        ClientSampleTaskData tagged = Pages.task("cpa", null);
        tagged.itemId = 1;
        tagged.tagIdList = Collections.singletonList(8);
        MokuMainActivity page = start();
        click(page, "筛选");
        Pages.idle();
        GridView grid = page.tagPopup.gridView;
        // Tapping position 0 and then 1 checks that a new selection clears the previous one.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Pages.idle();
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Pages.idle();
        assertFalse(signUp.select);
        assertTrue(signIn.select);
        assertEquals(1, page.tagPopup.selectedPosition);
        assertEquals(Color.WHITE, ((TextView) grid.getChildAt(1)).getCurrentTextColor());
        // With tag 8 selected, the setup task of category 1 is filtered out and only the tagged
        // task remains.
        assertEquals(Collections.singletonList(tagged), ((TaskListFragment) page.fragments.get(0)).taskDataList);
        page.viewPager.setCurrentItem(1);
        Pages.idle();
        // Leaving the first page and coming back clears the selection and reloads both category-1
        // tasks.
        page.viewPager.setCurrentItem(0);
        Pages.idle();
        assertFalse(signUp.select || signIn.select);
        assertEquals(2, ((TaskListFragment) page.fragments.get(0)).taskDataList.size());
    }

    @Test
    public void guideShowsOnTheFirstRunOnly() {
        MokuMainActivity page = start();
        assertTrue(page.guideDialog.isShowing());
        Pages.click(page.guideDialog.getWindow().getDecorView(), "我知道了");
        assertFalse(page.guideDialog.isShowing());
        // A second start in the same test finds the guide flag already stored, so no guide dialog
        // is created.
        assertEquals(null, start().guideDialog);
    }

    @Test
    public void videoEntryOpensTheVideoAndItsTipCloses() {
        // Set before start so both the entry and the started intent use this URL.
        service.videoConfig.url = "https://example.com/intro.mp4";
        MokuMainActivity page = start();
        assertTrue(Pages.view(page, "看视频").getBackground() instanceof ShapeDrawable);
        click(page, "看视频");
        Pages.idle();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://example.com/intro.mp4", video.getStringExtra(VideoActivity.EXTRA_URL));
        assertFalse(Pages.dialog().isShowing());
        click(page, "关闭");
        assertEquals(View.GONE, page.videoTipLayout.getVisibility());
        // The default true makes this fail unless closing the tip stored false.
        assertFalse(PrefsStore.getInstance(page).getBoolean(page.getString(R.string.moku_sp_is_show_video), true));
    }
}
