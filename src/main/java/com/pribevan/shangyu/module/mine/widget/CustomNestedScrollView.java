/*
 * A NestedScrollView that reports each finger-down to a listener and can slide itself vertically
 * with a 500 ms animation. While the animation runs, the shared touchEnabled flag is false, so the
 * view neither intercepts nor scrolls. Callers start a slide with animateScrollY and can stop it
 * with cancelAnimation. The listener receives start, per-frame offset and end callbacks, with
 * exactly one end callback per run, whether it finishes or is cancelled.
 */
package com.pribevan.shangyu.module.mine.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

public class CustomNestedScrollView extends NestedScrollView {

    // listener
    private OnActionListener actionListener;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置监听器
     *
     * @param listener listener
     */
    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public interface OnActionListener {

        /**
         * 手指按下屏幕
         *
         * @param y y坐标
         */
        void onTouchDown(float y);

        /**
         * 动画开始
         */
        void onScrollStart();

        /**
         * 动画进行
         *
         * @param dy 位移量
         */
        void onScrollProgress(float dy);

        /**
         * 动画结束
         */
        void onScrollEnd();
    }

    /**
     * Cleared at animation start and set again at end or cancel, so touches are blocked only while
     * a slide is running.
     */
    private boolean touchEnabled = true;

    /**
     * 事件拦截
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The down position is reported even while touch is disabled, because the switch runs
        // before touchEnabled is checked.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if (null != actionListener) {
                    actionListener.onTouchDown(ev.getRawY());
                }

                break;

            default:

                break;
        }

        // While disabled this returns false, so the view does not intercept and its children still
        // receive the events.
        return touchEnabled ? super.onInterceptTouchEvent(ev) : touchEnabled;
    }

    /**
     * 消费事件
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, events that reach this view are consumed without passing to
        // NestedScrollView, so no scrolling happens.
        return touchEnabled ? super.onTouchEvent(ev) : true;
    }

    /**
     * Holds only the most recently started animation; cancelAnimation acts on this one.
     */
    private ObjectAnimator animator;

    /**
     * 纵坐标滑动动画
     *
     * @param fromY 起始坐标
     * @param toY   结束坐标
     */
    public void animateScrollY(final float fromY, float toY) {

        // The "y" property moves the whole view on screen through setY; it does not scroll its
        // content.
        animator = ObjectAnimator.ofFloat(this, "y", fromY, toY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (null != actionListener) {
                    // Reports the offset from the start, not the absolute y. For example, fromY=0
                    // and toY=-300 give values running from 0 to -300.
                    actionListener.onScrollProgress((float) animation.getAnimatedValue() - fromY);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            // A new listener is created for each animateScrollY call, so this flag belongs to one
            // run only.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

                touchEnabled = false;

                if (null != actionListener) {
                    actionListener.onScrollStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                touchEnabled = true;

                if (null != actionListener && !cancelled) {
                    actionListener.onScrollEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // Android also calls onAnimationEnd after a cancel; the flag keeps a cancelled
                // run to a single onScrollEnd.
                cancelled = true;
                touchEnabled = true;

                if (null != actionListener) {
                    actionListener.onScrollEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {

        // Does nothing if no animation has ever been started.
        if (null != animator) {
            animator.cancel();
        }
    }
}
