package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Opens an ImageSaveDialog for this bitmap, using the owner's activity as context.
 */
public class PreviewImageClickListener implements View.OnClickListener {
    public final BitmapLoadListener owner;
    public final Bitmap bitmap;

    public PreviewImageClickListener(BitmapLoadListener dialogListener, Bitmap qrCodeBitmap) {
        this.owner = dialogListener;
        this.bitmap = qrCodeBitmap;
    }

    public void onClick(View v) {
        ImageSaveDialog.ImageSaveTask task = new ImageSaveDialog.ImageSaveTask(owner.activity.activity);
        task.bitmap = bitmap;
        task.build().show();
    }
}
