// Stand-in for the task-reward SDK's zoomable image view.
package com.fendasz.moku.planet.ui.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import app.ui.media.ZoomGestureListener;
import app.ui.media.ZoomScaleListener;
import app.ui.media.ZoomTouchListener;

/**
 * Stand-in for the task-reward SDK's zoomable image view: fits the image at layout, then its scale
 * matrix follows the project's Zoom* listeners (double tap, pinch, drag); taps and long presses
 * reach the listeners set on it through them.
 */
public class ZoomImageView extends ImageView {
    public boolean autoScaling;
    public float initScale = 1f, midScale = 2f, maxScale = 4f;
    public OnClickListener clickListener;
    public OnLongClickListener longClickListener;
    public final Matrix scaleMatrix = new Matrix();
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    public int lastPointerCount;
    public boolean canDrag;
    public float lastX, lastY;
    public boolean checkTopAndBottom, checkLeftAndRight;
    boolean fitted;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        scaleGestureDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        setOnTouchListener(new ZoomTouchListener(this));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (!fitted && d != null && getWidth() > 0) {
            fitted = true;
            initScale = Math.min(getWidth() * 1f / d.getIntrinsicWidth(), getHeight() * 1f / d.getIntrinsicHeight());
            midScale = initScale * 2;
            maxScale = initScale * 4;
            scaleMatrix.setTranslate((getWidth() - d.getIntrinsicWidth()) / 2f, (getHeight() - d.getIntrinsicHeight()) / 2f);
            scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(scaleMatrix);
        }
    }

    public float getScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public boolean isMoveAction(float dx, float dy) {
        return Math.sqrt(dx * dx + dy * dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public static RectF getMatrixRectF(ZoomImageView view) {
        RectF rect = new RectF();
        Drawable d = view.getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            view.scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Keeps a larger image over the whole view and a smaller one centred.
     */
    public static void checkBorderAndCenterWhenScale(ZoomImageView view) {
        RectF rect = getMatrixRectF(view);
        int w = view.getWidth(), h = view.getHeight();
        float dx = 0, dy = 0;
        if (rect.width() >= w) {
            dx = rect.left > 0 ? -rect.left : rect.right < w ? w - rect.right : 0;
        } else {
            dx = w / 2f - rect.right + rect.width() / 2f;
        }
        if (rect.height() >= h) {
            dy = rect.top > 0 ? -rect.top : rect.bottom < h ? h - rect.bottom : 0;
        } else {
            dy = h / 2f - rect.bottom + rect.height() / 2f;
        }
        view.scaleMatrix.postTranslate(dx, dy);
    }

    /**
     * Keeps the edges on the axes being checked from moving inside the view.
     */
    public static void checkBorderWhenTranslate(ZoomImageView view) {
        RectF rect = getMatrixRectF(view);
        int w = view.getWidth(), h = view.getHeight();
        float dx = 0, dy = 0;
        if (view.checkTopAndBottom) {
            dy = rect.top > 0 ? -rect.top : rect.bottom < h ? h - rect.bottom : 0;
        }
        if (view.checkLeftAndRight) {
            dx = rect.left > 0 ? -rect.left : rect.right < w ? w - rect.right : 0;
        }
        view.scaleMatrix.postTranslate(dx, dy);
    }

    /**
     * Steps the scale towards the target about (x, y) every 16 ms.
     */
    public class AutoScaleRunnable implements Runnable {
        final float target, x, y, step;

        public AutoScaleRunnable(float target, float x, float y) {
            this.target = target;
            this.x = x;
            this.y = y;
            step = getScale() < target ? 1.07f : 0.93f;
        }

        @Override
        public void run() {
            scaleMatrix.postScale(step, step, x, y);
            float scale = getScale();
            boolean more = step > 1 ? scale < target : scale > target;
            if (!more) {
                scaleMatrix.postScale(target / scale, target / scale, x, y);
                autoScaling = false;
            }
            checkBorderAndCenterWhenScale(ZoomImageView.this);
            setImageMatrix(scaleMatrix);
            if (more) {
                postDelayed(this, 16);
            }
        }
    }
}
