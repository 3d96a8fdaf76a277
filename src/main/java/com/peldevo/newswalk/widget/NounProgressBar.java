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
        float d = getResources().getDisplayMetrics().density;
        float left = 20 * d, right = getWidth() - 20 * d, top = 8 * d, bottom = 16 * d;
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRoundRect(left, top, right, bottom, 4 * d, 4 * d, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        canvas.drawRoundRect(left, top, left + (right - left) * progress / mProgressMax, bottom, 4 * d, 4 * d, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * d);
        for (int i = 0; i < datas.size(); i++) {
            float x = datas.size() > 1 ? left + (right - left) * i / (datas.size() - 1) : left;
            canvas.drawText(datas.get(i), x, bottom + 18 * d, paint);
        }
    }
}
