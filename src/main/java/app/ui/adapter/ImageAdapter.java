/*
 * A ViewPager adapter that shows the images at the paths in the list. instantiateItem adds a
 * full-size ZoomImageView to the container at once. It then decodes that position's file on a new
 * thread and hands the result to an ImageViewBitmapConsumer on the main thread. destroyItem
 * removes the page again. The page view is itself the key object returned to the pager, so
 * isViewFromObject only needs to compare identity.
 */
package app.ui.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fendasz.moku.planet.ui.customview.ZoomImageView;

import java.util.List;

import app.view.util.CommonUtils;

/**
 * Gallery pages: each image file is decoded in the background and shown zoomable.
 */
public class ImageAdapter extends PagerAdapter {
    /**
     * The list is kept as given, and getCount reads its live size, so the pager only sees changes
     * after notifyDataSetChanged.
     */
    public final List<String> imagePaths;

    public ImageAdapter(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ZoomImageView view = new ZoomImageView(container.getContext());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final String path = imagePaths.get(position);
        // The consumer is built before the thread starts, so each decoded bitmap goes to the view
        // made for its own position.
        final ImageViewBitmapConsumer consumer = new ImageViewBitmapConsumer(this, view);
        CommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // decodeFile returns null for a missing or unreadable file, and that null is
                // passed on to the consumer as it is.
                final Object bitmap = BitmapFactory.decodeFile(path);
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        consumer.accept(bitmap);
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
