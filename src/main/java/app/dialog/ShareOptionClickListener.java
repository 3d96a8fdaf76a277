/*
 * Handles the save row of the options panel. It saves the builder's bitmap through
 * ImageShareDialog.Builder.saveImage, with empty texts for both toasts, and then hides the panel.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

public class ShareOptionClickListener implements View.OnClickListener {
    public final ImageShareDialog.Builder builder;
    public final LinearLayout optionsLayout;

    public ShareOptionClickListener(ImageShareDialog.Builder builder, LinearLayout optionsLayout) {
        this.builder = builder;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public void onClick(View v) {
        ImageShareDialog.Builder.saveImage(
                this.builder,
                "",
                "");

        // The panel is hidden after the save call returns, whichever toast was shown.
        if (optionsLayout != null) {
            optionsLayout.setVisibility(View.GONE);
        }

    }



}
