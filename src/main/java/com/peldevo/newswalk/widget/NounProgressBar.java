/*
 * A horizontal progress bar view. onDraw paints a grey rounded track, then an orange fill for
 * progress out of mProgressMax (set to 100). Below the track, the strings from setDatas are spread
 * evenly from the left end to the right end.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal progress bar (0..100) with evenly spaced tick labels under it.
 */
public class NounProgressBar extends BaseProgress {

    public List<String> datas = new ArrayList<>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NounProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressMax = 100;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The track is inset 20 dp on each side and runs from 8 dp to 16 dp down the view.
        float left = 20 * density, right = getWidth() - 20 * density, top = 8 * density, bottom = 16 * density;
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRoundRect(left, top, right, bottom, 4 * density, 4 * density, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        // Example at density 1 with width 400: the track spans 20..380, so progress 50 fills to 20
        // + 360 × 50 / 100 = 200.
        canvas.drawRoundRect(left, top, left + (right - left) * progress / mProgressMax, bottom, 4 * density, 4 * density, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        for (int i = 0; i < datas.size(); i++) {
            // With 3 labels the x positions are 20, 200 and 380 in the example above. A single
            // label sits at the left end, which also avoids dividing by zero.
            float x = datas.size() > 1 ? left + (right - left) * i / (datas.size() - 1) : left;
            canvas.drawText(datas.get(i), x, bottom + 18 * density, paint);
        }
    }
}
