/*
 * Value consumer that shows a loaded bitmap in an ImageView and makes the image tappable, so a tap
 * opens a preview of the same bitmap.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.base.function.ValueConsumer;

public class BitmapLoadListener implements ValueConsumer {
    public final DialogListener host;
    public final ImageView imageView;
    
    public BitmapLoadListener(DialogListener dialogListener, ImageView qrCodeImage) {
        this.host = dialogListener;
        this.imageView = qrCodeImage;
    }

    @Override
    public void accept(Object object) {
        Bitmap qrCodeBitmap = (Bitmap) object;
        imageView.setImageBitmap(qrCodeBitmap);
        // The click listener keeps this object so it can reach host.activity as the preview's
        // context. Each accept replaces the earlier click listener.
        imageView.setOnClickListener(
                new PreviewImageClickListener(this, qrCodeBitmap));
    }
}
