/*
 * Value consumer that shows each delivered bitmap in one fixed ImageView.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.base.function.ValueConsumer;

public class BitmapImageBinder implements ValueConsumer {
    public final ImageView imageView;

    /**
     * 图片加载器
     *
     * @param host      : DialogListener
     * @param imageView : 图片View
     */
    public BitmapImageBinder(DialogListener host, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void accept(Object object) {
        // The object must be a Bitmap, or the cast throws ClassCastException; a null value clears
        // the image.
        Bitmap bitmap = (Bitmap) object;
        imageView.setImageBitmap(bitmap);
    }
}
