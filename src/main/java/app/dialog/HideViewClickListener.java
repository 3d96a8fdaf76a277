/*
 * Click listener that hides a given layout by setting it to GONE.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

public class HideViewClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public HideViewClickListener(ImageShareDialog.Builder builder, LinearLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        // A null layout turns the click into a no-op.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
