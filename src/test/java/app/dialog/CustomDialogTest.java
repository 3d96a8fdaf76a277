/*
 * Builds a CustomDialog with a title, an HTML detail text and two buttons, shows it, then clicks
 * both buttons. The test expects the markup to be stripped from the detail and the close icon to
 * be hidden. It also expects each callback to receive the very TextView that was clicked, and the
 * dialog to close only because the right callback calls dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fendasz.moku.planet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomDialogTest {

    @Test
    public void eachButtonHandsItsOwnViewToItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TextView[] clicked = new TextView[2];
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
        builder.params.setTitle("标题");
        // The bold tags are parsed as HTML, so the view text compared below holds only the inner
        // characters.
        builder.params.setDetailText("<b>详情</b>");
        builder.params.setLeftText("确定");
        builder.params.setLeftCallback((tv, d) -> clicked[0] = tv);
        builder.setRightButton("取消", (tv, d) -> {
            clicked[1] = tv;
            d.dismiss();
        });
        CustomDialog dialog = builder.build();
        dialog.show();
        TextView left = dialog.findViewById(R.id.tv_btn_left);
        TextView right = dialog.findViewById(R.id.tv_btn_right);
        assertEquals("详情", ((TextView) dialog.findViewById(R.id.tv_detail_text)).getText().toString());
        // No close action was configured, and the close icon is expected to stay GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        left.performClick();
        // Left is clicked first, while the dialog is still showing; the right callback then
        // dismisses it, which the last assertion checks.
        right.performClick();
        assertSame(left, clicked[0]);
        assertSame(right, clicked[1]);
        assertFalse(dialog.isShowing());
    }
}
