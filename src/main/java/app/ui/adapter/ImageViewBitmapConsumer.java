/*
 * Puts each Bitmap handed to it into the ImageView given at construction; any non-Bitmap value
 * makes the cast throw ClassCastException.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.base.function.ValueConsumer;

/**
 * <p>Description 将加载得到的 Bitmap 设置到 ImageView
 *
 */
public class ImageViewBitmapConsumer implements ValueConsumer {
    public final ImageView imageView;

    public ImageViewBitmapConsumer(ImageAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void accept(Object o) {
        // A null value passes the cast and clears the image.
        Bitmap bitmap = (Bitmap) o;
        imageView.setImageBitmap(bitmap);
    }
}
