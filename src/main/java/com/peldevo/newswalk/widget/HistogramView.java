/*
 * Bar chart view. setDatas stores values, labels and the highlight flag, then redraws. onDraw
 * gives each value an equal slot across the width and draws the bar in the middle half of its
 * slot, with the height relative to the largest value. Labels go along the bottom edge.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart: one bar a value, scaled to the largest, with its label under it. The first bar is
 * highlighted when highlightFirst is set. Setting the same data again only redraws.
 */
public class HistogramView extends View {

    public List<Double> values = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public boolean highlightFirst;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The lists are kept as given and read on every draw.
     */
    public void setDatas(List<Double> values, List<String> labels, boolean highlightFirst) {
        this.values = values;
        this.labels = labels;
        this.highlightFirst = highlightFirst;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = values.size();
        if (count == 0) return;
        float density = getResources().getDisplayMetrics().density;
        // Starting max at 1 avoids dividing by zero when all values are 0, and keeps values below
        // 1 from filling the full height. For example, 0.5 draws at half height.
        double max = 1;
        for (Double value : values) max = Math.max(max, value);
        // base is 20 dp above the bottom, which leaves a strip for the labels.
        float slot = getWidth() / (float) count, base = getHeight() - 20 * density, top = 8 * density;
        paint.setTextSize(12 * density);
        for (int i = 0; i < count; i++) {
            // Example at density 1 with height 200: base is 180 and top is 8. With max 4000, a
            // value of 2000 gives a bar 172 × 0.5 = 86 px tall.
            float barHeight = (float) ((base - top) * values.get(i) / max);
            paint.setColor(highlightFirst && i == 0 ? Color.rgb(0xFF, 0x98, 0x00) : Color.rgb(0x90, 0xCA, 0xF9));
            canvas.drawRect(i * slot + slot / 4, base - barHeight, i * slot + slot * 3 / 4, base, paint);
            paint.setColor(Color.DKGRAY);
            // Values without a matching label just get no text, so the labels list may be shorter
            // than values.
            if (i < labels.size()) canvas.drawText(labels.get(i), i * slot + slot / 2, getHeight() - 4 * density, paint);
        }
    }
}
