/*
 * Pinch-zoom handler for a ZoomImageView that multiplies the view's scaleMatrix by each step's
 * scale factor around the gesture focus, keeps the result between initScale and maxScale, then
 * corrects the borders and center and applies the matrix.
 */
package app.ui.media;

import android.view.ScaleGestureDetector;

import com.fendasz.moku.planet.ui.customview.ZoomImageView;

public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener{
    public final ZoomImageView zoomImageView;

    public ZoomScaleListener(ZoomImageView zoomImageView) {
        this.zoomImageView = zoomImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scale = zoomImageView.getScale();
        float scaleFactor = scaleGestureDetector.getScaleFactor();

        if (zoomImageView.getDrawable() == null) {
            // 没有包含图片不处理
            return true;
        }

        // Scaling runs only when growing below maxScale or shrinking above initScale, so a pinch
        // that keeps pushing past a limit is ignored.
        boolean shouldScale = (scale < zoomImageView.maxScale && scaleFactor > 1f)
                || (scale > zoomImageView.initScale && scaleFactor < 1f);

        if (shouldScale) {
            // 进行一个过滤，不能让图片过度放大或缩小
            float newScale = scale * scaleFactor;

            // Example with initScale 1 and maxScale 4: at scale 3 a factor of 1.5 would reach 4.5,
            // so the second check cuts the factor to 4/3 and the scale lands on 4; the first check
            // does the same at the lower limit.
            if (newScale < zoomImageView.initScale) {
                // 如果缩小的比最小的要小，就需要及时调整一下scaleFactor
                scaleFactor = zoomImageView.initScale / scale;
            }

            newScale = scale * scaleFactor;
            if (newScale > zoomImageView.maxScale) {
                scaleFactor = zoomImageView.maxScale / scale;
            }

            zoomImageView.scaleMatrix.postScale(scaleFactor, scaleFactor,
                    scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            ZoomImageView.checkBorderAndCenterWhenScale(zoomImageView);
            zoomImageView.setImageMatrix(zoomImageView.scaleMatrix);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

    }
}
