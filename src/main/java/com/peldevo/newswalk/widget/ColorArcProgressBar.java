/*
 * A gauge view. It draws a grey 270-degree track and a green arc over it for currentValues out of
 * maxValues, with the whole-number value printed in the centre. Both setters trigger a redraw.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 270-degree arc gauge showing current of max, with the current value in the middle.
 */
public class ColorArcProgressBar extends View {

    public float maxValues = 100;
    public float currentValues;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        // The value is clamped to [0, maxValues] using the max at the time of the call. Set the
        // max first, because lowering the max later does not re-clamp a stored value.
        this.currentValues = Math.max(0, Math.min(currentValues, maxValues));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density, stroke = 12 * density;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + stroke, top = (getHeight() - size) / 2 + stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        // The track starts at 135 degrees (lower left) and sweeps 270 degrees to 45 degrees (lower
        // right), leaving the gap at the bottom.
        canvas.drawArc(left, top, left + size - 2 * stroke, top + size - 2 * stroke, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        // Example: 30 of 120 sweeps 270 × 30 / 120 = 67.5 degrees. A max of 0 or less draws no arc
        // instead of dividing by zero.
        canvas.drawArc(left, top, left + size - 2 * stroke, top + size - 2 * stroke, 135, maxValues > 0 ? 270 * currentValues / maxValues : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28 * density);
        // The value is cut to an int, not rounded. The baseline sits 10 dp below centre so the
        // 28-dp text looks vertically centred.
        canvas.drawText(String.valueOf((int) currentValues), getWidth() / 2f, getHeight() / 2f + 10 * density, paint);
    }
}
