/*
 * Checks that LoadingDialogs keeps a single static loading dialog: showing a new one dismisses the
 * previous one, and dismissLoading clears the reference to null.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.fendasz.moku.planet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogsTest {

    @Test
    public void oneLoadingDialogAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogs.showLoading(activity);
        Dialog first = LoadingDialogs.loadingDialog;
        // showLoading alone uses the default loading text.
        assertEquals("加载中…", ((TextView) first.findViewById(R.id.tv_loading_desc)).getText().toString());
        // The second call replaces the first dialog rather than stacking on it, as the two
        // assertions below confirm.
        LoadingDialogs.showLoadingWithText(activity, "提交中", false, false);
        assertFalse(first.isShowing());
        assertTrue(LoadingDialogs.loadingDialog.isShowing());
        LoadingDialogs.dismissLoading();
        assertNull(LoadingDialogs.loadingDialog);
    }
}
