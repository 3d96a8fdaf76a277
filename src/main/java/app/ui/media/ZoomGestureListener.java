/*
 * Gesture handler for a ZoomImageView: a double tap toggles between midScale and initScale around
 * the tapped point through an AutoScaleRunnable, a long press goes to the view's long-click
 * listener, and a confirmed single tap goes to its click listener.
 */
package app.ui.media;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fendasz.moku.planet.ui.customview.ZoomImageView;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomImageView zoomImageView;

    public ZoomGestureListener(ZoomImageView zoomImageView) {
        this.zoomImageView = zoomImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (zoomImageView.autoScaling) {
            // 自动缩放进行中时不响应双击
            return true;
        } else {
            // 获取双击坐标
            float x = e.getX();
            float y = e.getY();

            // Example with initScale 1 and midScale 2: at scale 1.5 the target is 2, while at
            // scale 2 or above it is 1.
            float scale = zoomImageView.getScale();

            // 当前尺寸小于 midScale 时放大到 midScale，否则还原到 initScale
            float target = scale < zoomImageView.midScale
                    ? zoomImageView.midScale
                    : zoomImageView.initScale;

            // 提交延迟任务
            zoomImageView.postDelayed(zoomImageView.new AutoScaleRunnable(target, x, y), 16);

            // 标记正在自动缩放
            zoomImageView.autoScaling = true;

            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (zoomImageView.longClickListener != null) {
            zoomImageView.longClickListener.onLongClick(zoomImageView);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (zoomImageView.clickListener != null) {
            zoomImageView.clickListener.onClick(zoomImageView);
            return true;
        } else {
            // With no click listener the tap is left unconsumed.
            return false;
        }
    }

}
