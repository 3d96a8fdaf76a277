/*
 * A ring progress view. onDraw first paints a full grey circle, then an orange arc over it
 * starting at 12 o'clock, whose sweep is progress out of mProgressMax (set to 100). Both are drawn
 * as strokes inset by their own width, so the ring stays inside the view.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Ring that fills clockwise from the top with the progress (0..100).
 */
public class CircleProgress extends BaseProgress {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressMax = 100;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 10 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        // Example: a 300×200 view with density 2 gives stroke 20 and size 200, so left = 50 + 20 =
        // 70 and top = 0 + 20 = 20, and the oval spans 70..230 by 20..180.
        float left = (getWidth() - size) / 2 + stroke, top = (getHeight() - size) / 2 + stroke;
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawArc(left, top, left + size - 2 * stroke, top + size - 2 * stroke, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        // -90 degrees is 12 o'clock. A progress of 25 sweeps 360 × 25 / 100 = 90 degrees, ending
        // at 3 o'clock.
        canvas.drawArc(left, top, left + size - 2 * stroke, top + size - 2 * stroke, -90, 360f * progress / mProgressMax, false, paint);
    }
}
