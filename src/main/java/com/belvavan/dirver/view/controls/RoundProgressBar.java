/*
 * View that draws a grey full ring and, over it, a green arc for progress out of max, starting at
 * the top and going clockwise.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress = 0;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the 10-pixel stroke inside the bounds; in a
        // 100x100 view the oval runs from 5 to 95.
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.GREEN);
        // -90 degrees is twelve o'clock. Float math gives progress 25 of max 100 a 90-degree
        // sweep, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
