/*
 * Draws an image span so that the image is centred on the middle of the text line instead of
 * resting on the baseline. It uses the paint's font metrics to find that middle point and shifts
 * the canvas before drawing the span's drawable.
 */
package com.pribevan.shangyu.module.mine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();

        // Because ascent is negative, half of this sum is the midpoint between ascent and descent.
        // For example, with y=100, ascent=-40 and descent=10, centerY is 170, so the midpoint is
        // 85. A drawable whose bounds bottom is 30 then gets transY=70 and spans 70..100.
        int centerY = y + fontMetricsInt.descent + y + fontMetricsInt.ascent;
        int transY = centerY / 2 - drawable.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
