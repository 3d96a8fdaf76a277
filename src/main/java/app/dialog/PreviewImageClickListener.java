package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Opens an image share dialog for this bitmap, using the owner's activity as context.
 */
public class PreviewImageClickListener implements View.OnClickListener {
    public final BitmapLoadListener owner;
    public final Bitmap bitmap;

    public PreviewImageClickListener(BitmapLoadListener owner, Bitmap qrCodeBitmap) {
        this.owner = owner;
        this.bitmap = qrCodeBitmap;
    }

    public void onClick(View v) {
        ImageShareDialog.Builder builder = new ImageShareDialog.Builder(owner.host.activity);
        builder.bitmap = bitmap;
        builder.build().show();
    }
}
