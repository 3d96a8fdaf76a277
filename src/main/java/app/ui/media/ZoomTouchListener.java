/*
 * Touch handler for a ZoomImageView that feeds each event to the gesture detector, then to the
 * scale detector, and otherwise drags the image by the movement of the average of all pointers.
 * The last pointer count, last position and canDrag flag live on the view between events; while
 * the image is larger than the view, a ViewPager two levels up is asked not to intercept, so drags
 * move the image instead of paging.
 */
package app.ui.media;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fendasz.moku.planet.ui.customview.ZoomImageView;

public class ZoomTouchListener implements View.OnTouchListener {
    public final ZoomImageView zoomImageView;

    public ZoomTouchListener(ZoomImageView zoomImageView) {
        this.zoomImageView = zoomImageView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 先交给手势检测器处理双击等手势
        if (zoomImageView.gestureDetector != null && zoomImageView.gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // 用于缩放
        if (zoomImageView.scaleGestureDetector != null) {
            zoomImageView.scaleGestureDetector.onTouchEvent(event);
        }

        // 获取触摸点的个数
        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;

        // Averaging gives one point for the whole touch; two fingers at x 100 and 300 give x 200.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        x /= pointerCount;
        y /= pointerCount;

        // 触摸点个数不一样，就是状态不一样，需要调整一下参数，防止移动图片突兀
        if (zoomImageView.lastPointerCount != pointerCount) {
            zoomImageView.canDrag = false;
            zoomImageView.lastX = x;
            zoomImageView.lastY = y;
        }

        zoomImageView.lastPointerCount = pointerCount;
        // 获取图片当前的显示区域
        RectF rectF = ZoomImageView.getMatrixRectF(zoomImageView);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 父容器注意不要拦截了 滑动事件
                if (rectF.width() > zoomImageView.getWidth() + 0.01
                        || rectF.height() > zoomImageView.getHeight() + 0.01) {
                    if (zoomImageView.getParent().getParent() instanceof ViewPager) {
                        zoomImageView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // 父容器注意不要拦截了 滑动事件
                if (rectF.width() > zoomImageView.getWidth() + 0.01
                        || rectF.height() > zoomImageView.getHeight() + 0.01) {
                    if (zoomImageView.getParent().getParent() instanceof ViewPager) {
                        zoomImageView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                float dx = x - zoomImageView.lastX;
                float dy = y - zoomImageView.lastY;

                if (!zoomImageView.canDrag) {
                    // 最小滚动一定距离后才可以移动图片
                    zoomImageView.canDrag = zoomImageView.isMoveAction(dx, dy);
                }

                if (zoomImageView.canDrag && zoomImageView.getDrawable() != null) {
                    zoomImageView.checkTopAndBottom = true;
                    zoomImageView.checkLeftAndRight = true;
                    // An image narrower than the view gets no horizontal movement and
                    // checkLeftAndRight is cleared; height, dy and checkTopAndBottom are handled
                    // the same way.
                    if (rectF.width() < zoomImageView.getWidth()) {
                        // 图片宽度小于控件宽度时，X轴方向不移动
                        zoomImageView.checkLeftAndRight = false;
                        dx = 0;
                    }
                    if (rectF.height() < zoomImageView.getHeight()) {
                        // 图片高度小于控件高度时，Y轴方向不移动
                        zoomImageView.checkTopAndBottom = false;
                        dy = 0;
                    }

                    zoomImageView.scaleMatrix.postTranslate(dx, dy);

                    // 检查边界
                    ZoomImageView.checkBorderWhenTranslate(zoomImageView);
                    zoomImageView.setImageMatrix(zoomImageView.scaleMatrix);
                }

                // The reference point advances on every move, even before dragging is enabled, so
                // each step moves the image only by the movement since the last event.
                zoomImageView.lastX = x;
                zoomImageView.lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting the count to 0 makes the next down event count as a change, so canDrag
                // and the reference point are reset for the new touch.
                zoomImageView.lastPointerCount = 0;
                break;
        }

        return true;
    }
}
