/*
 * An edit text that paints a rounded background behind its text: a fill plus a border whose color
 * changes with focus. Attributes are read into fields, and updatePaints rebuilds both Paint
 * objects from them. Every setter and each focus change calls updatePaints and then invalidate.
 * onDraw draws the two rounded rectangles before the superclass draws the text.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.DensityUtils;

/**
 * 自定义的圆角贴原文编辑框
 */
public class RoundEditText extends android.support.v7.widget.AppCompatEditText {
    Paint borderPaint = new Paint();
    Paint fillPaint = new Paint();
    RectF rectF;
    boolean stroke = false;
    /**
     * The default of 1 dp, in pixels, stays unless attribute index 3 overrides it.
     */
    int strokeWidth = DensityUtils.dip2px(getContext(), 1);
    float radius;
    int roundBgColor;
    int fillBgColor;
    int focusedBgColor;
    boolean focused;

    public RoundEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundEditText);
        // Attribute indexes are 0 stroke, 1 radius, 2 border color, 3 stroke width, 4 focused
        // color and 5 fill. Colors default to 0, which is fully transparent.
        radius = array.getDimensionPixelSize(1, 0);
        roundBgColor = array.getColor(2, 0);
        focusedBgColor = array.getColor(4, 0);
        fillBgColor = array.getColor(5, 0);
        stroke = array.getBoolean(0, false);
        strokeWidth = array.getDimensionPixelSize(3, strokeWidth);
        array.recycle();

        updatePaints();
    }

    public void updatePaints() {
        borderPaint = new Paint();
        borderPaint.setColor(focused ? focusedBgColor : roundBgColor);
        borderPaint.setAntiAlias(true);
        // Without stroke, the border paint fills and covers the fill paint drawn under it.
        borderPaint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        if (stroke) {
            borderPaint.setStrokeWidth(strokeWidth);
        }

        fillPaint = new Paint();
        fillPaint.setColor(fillBgColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Adding the clip bounds' top keeps the rectangle over the visible area when the content
        // scrolls. It is inset 1 px on every side.
        rectF = new RectF(1, canvas.getClipBounds().top + 1, getWidth() - 1, getHeight() + canvas.getClipBounds().top - 1);
        // The fill is drawn first so the border lies on top of it.
        canvas.drawRoundRect(rectF, radius, radius, fillPaint);
        canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        canvas.restore();
        // The superclass draws last so the text appears over the background.
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // updatePaints reads this flag to choose focusedBgColor over roundBgColor.
        this.focused = focused;
        updatePaints();
        invalidate();
    }

    public void setRoundBg(int bg) {
        this.roundBgColor = bg;
        updatePaints();
        invalidate();
    }

    public void setStroke(boolean b) {
        stroke = b;
        updatePaints();
        invalidate();
    }

    public void setStrokeWidth(float width) {
        // The argument is in dp and is converted to pixels; the attribute value is already in
        // pixels.
        strokeWidth = DensityUtils.dip2px(getContext(), width);
        updatePaints();
        invalidate();
    }

    public void setFocusedBg(int focusedBgColor) {
        this.focusedBgColor = focusedBgColor;
        updatePaints();
        invalidate();
    }

    public void setFillBg(int fillBgColor) {
        this.fillBgColor = fillBgColor;
        updatePaints();
        invalidate();
    }
}
