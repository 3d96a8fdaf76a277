/*
 * Checks MainActivity's bottom navigation: four items with fixed titles, each backed by a fragment
 * of a set class in fragments[], with only the selected one shown and lastfragment following the
 * selection. The second test rotates and then re-creates the activity. After each step it counts
 * visible top-level fragments and the WalkFragment instances in their child managers, so a tab
 * restored twice or a duplicated step counter would fail.
 */
package com.peldevo.newswalk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.fragment.FragMine;
import com.peldevo.newswalk.fragment.FragStepChallenge;
import com.peldevo.newswalk.fragment.H5NewsFragTab;
import com.peldevo.newswalk.fragment.TaskCFraNew;
import com.peldevo.newswalk.fragment.WalkFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsEachShowingItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.home_menuView);
        Menu menu = nav.getMenu();
        assertEquals(4, menu.size());
        String[] titles = {"首页", "运动", "挑战", "我的"};
        Class<?>[] types = {H5NewsFragTab.class, TaskCFraNew.class, FragStepChallenge.class, FragMine.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            assertEquals(types[i], main.fragments[i].getClass());
        }
        // Fragments are added on first selection: slot 0 is there from the start, and slot 3 only
        // once it is chosen.
        assertTrue(main.fragments[0].isAdded());
        assertFalse(main.fragments[3].isAdded());

        // Menu item ids equal slot indexes, so id 3 is the fourth tab.
        nav.setSelectedItemId(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.fragments[3].isVisible());
        // Switching hides the old tab instead of removing it.
        assertTrue(main.fragments[0].isHidden());
        assertEquals(3, main.lastfragment);
    }

    @Test
    public void turningOrRecreatingKeepsOneTabAndOneStepCounter() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.home_menuView)).setSelectedItemId(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Copying the current configuration changes only orientation and size. Whether the change
        // is delivered to the live activity or makes it re-create itself, one visible tab with one
        // WalkFragment must remain.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = 640;
        landscape.screenHeightDp = 360;
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertOneTabAndWalks(controller.get(), 1);

        // recreated (e.g. a theme change): the menu starts again at 首页, shown alone
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = controller.get().findViewById(R.id.home_menuView);
        // After re-creation the selection is expected back at 0, with no WalkFragment until slot 1
        // is chosen again, which must then add exactly one.
        assertEquals(0, nav.getSelectedItemId());
        assertOneTabAndWalks(controller.get(), 0);
        nav.setSelectedItemId(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertOneTabAndWalks(controller.get(), 1);
    }

    /**
     * Counts non-hidden top-level fragments and WalkFragment children one level down. Fragments
     * the manager restored after re-creation are included, so leftovers from before would be
     * counted too.
     */
    private static void assertOneTabAndWalks(MainActivity main, int expectedWalks) {
        int shown = 0;
        int walks = 0;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                shown++;
            }
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof WalkFragment) {
                    walks++;
                }
            }
        }
        assertEquals(1, shown);
        assertEquals(expectedWalks, walks);
    }
}
