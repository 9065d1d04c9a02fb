/*
 * Paints a rectangle in one color; while running, it animates by cutting two pixels more off the
 * rectangle each frame and starting over once it is fully cut. start and stop toggle running and
 * request a redraw. onDraw removes scrollOffset from the bottom edge (vertical) or the left edge
 * (horizontal) and calls invalidate to schedule the next frame. The size comes from onSizeChanged.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.shangyu.R;

/**
 * 自定义矩形进度条 背景+拉伸条
 */
public class RectProgressView extends View {
    /**
     * Used unless attribute index 0 supplies a color; index 1 selects vertical mode.
     */
    int color = 0xDDF9F9F9;
    Paint paint;
    RectF rect;
    int scrollOffset;
    boolean running;
    private ImageView imageView;
    int viewWidth;
    int viewHeight;
    private boolean started;
    boolean vertical;

    public RectProgressView(Context context) {
        this(context, null);
    }

    public RectProgressView(Context context, AttributeSet attrs
    ) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RectProgressView);
        if (null != array) {
            color = array.getColor(0, color);
            vertical = array.getBoolean(1, false);
            array.recycle();
        }
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    public void start() {
        running = true;
        if (!started) {
            invalidate();

        }
        started = true;
    }

    public void stop() {
        // Resetting the offset makes the next start begin from the full rectangle.
        scrollOffset = 0;
        running = false;
        if (started) {
            invalidate();

        }
        started = false;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {

            if (vertical) {
                rect = new RectF(0, 0, viewWidth, viewHeight - scrollOffset);
            } else {
                rect = new RectF(scrollOffset, 0, viewWidth, viewHeight);
            }
            canvas.drawRect(rect, paint);
            // Invalidating inside onDraw keeps frames coming until running becomes false.
            invalidate();
            // Example for width 100, horizontal: frames draw from left 0, 2, …, 100 (empty). The
            // offset then resets to 0 and gains 2, so the next frame starts at 2.
            if ((scrollOffset >= viewHeight) && vertical) {
                scrollOffset = 0;
            }
            if ((scrollOffset >= viewWidth) && !vertical) {
                scrollOffset = 0;
            }
            scrollOffset += 2;
        } else {
            rect = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Before the first layout both sizes are 0, so the rectangle is empty.
        this.viewWidth = w;
        this.viewHeight = h;
    }

}
