/*
 * Handles a tap on the full-screen image: while the options panel is showing, the tap only hides
 * it; otherwise the tap closes the dialog.
 */
package app.dialog;

import android.view.View;

public class ImageClickListener implements View.OnClickListener
{
    public final ImageShareDialog.Builder builder;
    public final ImageShareDialog dialog;

    public ImageClickListener(ImageShareDialog.Builder builder, ImageShareDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        if (builder.optionsLayout.getVisibility() == View.VISIBLE) {
            builder.optionsLayout.setVisibility(View.GONE);
        } else {
            dialog.dismiss();
        }

    }



}
