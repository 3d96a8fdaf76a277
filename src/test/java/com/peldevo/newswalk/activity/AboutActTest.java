/*
 * Checks the about page's texts (a fixed title, the app_name resource and a version label) and
 * that the back icon finishes the activity.
 */
package com.peldevo.newswalk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.peldevo.newswalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActTest {

    @Test
    public void showsNameAndVersionAndBackFinishes() {
        AboutAct about = Robolectric.buildActivity(AboutAct.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.textView)).getText().toString());
        // The version is compared as a fixed string, including its "V " prefix and the space.
        assertEquals("V 1.0.0", ((TextView) about.findViewById(R.id.tvVer)).getText().toString());
        about.findViewById(R.id.back_iv).performClick();
        assertTrue(about.isFinishing());
    }
}
