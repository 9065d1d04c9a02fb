/*
 * Draws three dots that rise and brighten in turn. startAnimations runs an endless 900 ms animator
 * from 0 to 3, stores its value in progress and redraws. onDraw turns progress into each dot's
 * lift. cancelAnimations, or detaching from the window, stops the animator.
 */
package com.pribevan.shangyu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中: 三个依次跳动的圆点
 */
public class DialogLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public DialogLoadingView(Context context) {
        this(context, null);
    }

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
    }

    public boolean isAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    public void startAnimations() {
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void cancelAnimations() {
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // width/6 lets three dots fit across and height/4 leaves room to lift. Dots are drawn at
        // 80% of this radius, centred at 1/6, 3/6 and 5/6 of the width.
        float radius = Math.min(getWidth() / 6f, getHeight() / 4f);
        for (int i = 0; i < 3; i++) {
            // Dot i is lifted only while progress is between i and i+1 and peaks at i+0.5. At
            // progress 0.5, dot 0 has lift 1 and dot 1 has max(0, 1-2)=0. Alpha then runs from 120
            // to 255.
            float lift = Math.max(0f, 1f - Math.abs(progress - i - 0.5f) * 2f);
            paint.setAlpha((int) (120 + 135 * lift));
            canvas.drawCircle(getWidth() * (i * 2 + 1) / 6f, getHeight() / 2f - lift * radius, radius * 0.8f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
    }
}
