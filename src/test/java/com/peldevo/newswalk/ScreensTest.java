/*
 * Saves PNG captures of the screens the start test does not reach, through StartTest.shoot. These
 * are the news channel popup over the main screen, a detail page, each class configured into the
 * third tab, two fragments in a bare host and an ActFrag page. Hosts.tab sets the third tab's code
 * only while MainActivity is built, restoring the old code in a finally block, and then selects
 * that tab.
 */
package com.peldevo.newswalk;

import static com.peldevo.newswalk.Hosts.idle;
import static com.peldevo.newswalk.StartTest.shoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.activity.ActFrag;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.fragment.FragRecord;
import com.peldevo.newswalk.fragment.FragStepAndNews;
import com.peldevo.newswalk.fragment.H5NewsFragTab;
import com.peldevo.newswalk.util.StoreStepNumUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Writes a PNG of the news, detail, video and other tab screens to target/screens/ (3_*.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

    /**
     * The decor view covers the whole window, not just the content view.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void eachScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Adds 3000 steps before any screen is built, so screens that show a step count have one
        // when they are created.
        StoreStepNumUtil.addStep(app, 3000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        H5NewsFragTab news = (H5NewsFragTab) main.fragments[0];
        news.getViewById(R.id.img_channel_more).performClick();
        idle();
        // The popup's content is passed separately because a PopupWindow draws in its own window,
        // which the activity's decor view does not include.
        shoot("3_news_channel_popup", screen(main), news.mPopWindow.getContentView().getRootView());

        Intent detail = new Intent(app, NewsH5DetailAct.class).putExtra("url", "https://news.example/1");
        shoot("3_news_detail", screen(Robolectric.buildActivity(NewsH5DetailAct.class, detail).setup().get()));

        for (int code : new int[]{Constant.videoTabCode, Constant.taskTabCode, Constant.zouzouTabCode}) {
            MainActivity tab = Hosts.tab(code);
            Thread.sleep(500); // FragZouzou's picture comes through Glide's own threads
            // The sleep gives those threads time to deliver; idle then runs the callbacks they
            // posted to the main looper.
            idle();
            // The file name comes from the class in slot 2, so each capture records which fragment
            // that code produced.
            shoot("3_tab_" + tab.fragments[2].getClass().getSimpleName(), screen(tab));
        }
        for (Fragment fragment : new Fragment[]{new FragRecord(), new FragStepAndNews()}) {
            // Hosts.plain adds the fragment to a bare FragmentActivity, and that activity's window
            // is captured.
            shoot("3_" + fragment.getClass().getSimpleName(), screen(Hosts.plain(fragment).requireActivity()));
        }
        Intent sportNews = new Intent(app, ActFrag.class).putExtra("type", Constant.TYPE_sportNewsSingle).putExtra("isShowHeader", true);
        ActFrag actFrag = Robolectric.buildActivity(ActFrag.class, sportNews).setup().get();
        // Runs work posted after setup so the page has settled before the capture.
        idle();
        shoot("3_ActFrag_sport_news", screen(actFrag));
    }
}
