package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Opens an image share dialog for this bitmap, using the owner's activity as context.
 */
public class PreviewImageClickListener implements View.OnClickListener {
    public final BitmapLoadListener owner;
    public final Bitmap bitmap;

    public PreviewImageClickListener(BitmapLoadListener dialogListener, Bitmap qrCodeBitmap) {
        this.owner = dialogListener;
        this.bitmap = qrCodeBitmap;
    }

    public void onClick(View v) {
        ImageShareDialog.Builder task = new ImageShareDialog.Builder(owner.activity.activity);
        task.bitmap = bitmap;
        task.build().show();
    }
}
