/*
 * Fills two sine waves down to the bottom edge and scrolls them sideways. startWave runs an
 * endless 2 s animator that sweeps phase through one full period. Each frame, onDraw fills a
 * translucent wave and an opaque one shifted by a quarter period, both using one Path and one
 * Paint. stopWave, or detaching from the window, cancels the animator.
 */
package com.pribevan.shangyu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 底部流动的双层波浪(装饰)
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
    }

    public void startWave() {
        // Returning while running keeps repeated calls from stacking animators.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas, phase, 0x66);
        drawWave(canvas, phase + (float) Math.PI / 2, 0xff);
    }

    private void drawWave(Canvas canvas, float offset, int alpha) {
        int w = getWidth(), h = getHeight();
        // The wave is centred at half the height and swings a quarter height each way, so it spans
        // h/4 to 3h/4. One full period fits the width.
        float amplitude = h / 4f;
        path.reset();
        path.moveTo(0, h);
        // Samples every 4 px. The closing lineTo(w, h) covers any remainder when the width isn't a
        // multiple of 4.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, h / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / w + offset));
        }
        path.lineTo(w, h);
        path.close();
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }
}
