/*
 * A text view that paints one rounded rectangle behind its text, filled or outlined, and changes
 * its color while pressed. updatePaint builds the single paint for a given color. A touch down
 * switches to pressBgColor, and up or cancel restores roundBgColor. onDraw draws the rectangle
 * inset 3 px before the superclass draws the text.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.DensityUtils;

/**
 * 自定义圆角文本框
 */
public class RoundTextView extends android.support.v7.widget.AppCompatTextView {
    Paint paint = new Paint();
    RectF rectF;
    boolean stroke = false;
    float strokeWidth = DensityUtils.dip2px(getContext(), 1);
    float radius;
    int roundBgColor;
    int pressBgColor;

    public RoundTextView(Context context) {
        // This constructor reads no attributes and never calls updatePaint, so a plain new Paint
        // and a zero radius apply until a setter runs.
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        radius = array.getDimension(1, 0);
        // The normal color defaults to white. The press color defaults to 0, and setPressBg
        // ignores 0, so without that attribute pressing changes nothing.
        roundBgColor = array.getColor(2, Color.WHITE);
        pressBgColor = array.getColor(4, 0);
        stroke = array.getBoolean(0, false);
        strokeWidth = array.getDimension(3, strokeWidth);
        array.recycle();
        updatePaint(roundBgColor);
    }

    public void updatePaint(int color) {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        if (stroke) {
            paint.setStrokeWidth(strokeWidth);
        }
    }

    public void setRoundBg(int bg) {
        this.roundBgColor = bg;
        updatePaint(bg);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The 3 px inset leaves room for a stroke. For example, a 100x40 view draws from (3,3) to
        // (97,37).
        rectF = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    public void setPressBg(int color) {
        // 0 means no press color, so the current paint is kept.
        if (color != 0) {
            pressBgColor = color;
            updatePaint(color);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setPressBg(pressBgColor);
        } else if (event.getAction() == MotionEvent.ACTION_UP||event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Both up and cancel restore the normal color, so an interrupted press does not leave
            // the press color showing.
            setRoundBg(roundBgColor);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only redraws; the colors do not depend on the enabled state.
        invalidate();
        super.setEnabled(enabled);
    }

    public void setStroke(boolean b) {
        stroke = b;
        // Rebuilding with roundBgColor means changing the style mid-press drops the press color.
        updatePaint(roundBgColor);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        // The argument is in dp and is converted to pixels, while the attribute value is already
        // in pixels.
        strokeWidth = DensityUtils.dip2px(getContext(), width);
        updatePaint(roundBgColor);
        invalidate();
    }


}
