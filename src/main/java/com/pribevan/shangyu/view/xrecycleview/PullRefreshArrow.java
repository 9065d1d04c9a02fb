/*
 * Rotating image for a pull-to-refresh header. flip() turns the arrow between 0 and 180 degrees in
 * one 150 ms run as the pull crosses a point. setRefreshing(true) swaps in the header drawable and
 * spins it 360 degrees every second without end. All motion goes through animateRotation, which
 * stores the current animator in a field that cancelAnimation and the window callbacks read. A
 * spin cut short by a detach is restarted on the next attach.
 */
package com.pribevan.shangyu.view.xrecycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.LogUtils;

/**
 * <p>
 * 下拉刷新箭头+动画+进度
 * </p>
 */

public class PullRefreshArrow extends AppCompatImageView {
    ValueAnimator animator;
    /**
     * Set just before a flip starts and cleared on its last frame or by cancelAnimation, so flip()
     * cannot start a second run over a running one.
     */
    boolean animating;
    /**
     * True only between a detach that stopped an endless spin and the next attach or setRefreshing
     * call.
     */
    private boolean resumeSpin;
    public PullRefreshArrow(Context context) {
        this(context,null);
    }

    public PullRefreshArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshing(boolean isre) {
        // Drops any pending resume, so a spin stopped by a detach is not restarted after the
        // refresh state has changed.
        resumeSpin = false;
        if (isre) {
            setImageResource(R.drawable.ic_pull_refresh_header);
            animateRotation(0,360, true);
        } else {
            cancelAnimation();
            setRotation(0);
            setImageResource(R.mipmap.news_refresh_down_icon);
        }
    }
    public void logProgress(int isre,int originalHeight,int h){
        LogUtils.verbose("-------------------progress------>"+originalHeight+"------>"+h+"--->"+isre);
    }
    public void flip(boolean up) {
        if (up) {
            // A flip starts only from exactly 0 degrees, the value a finished reverse flip or
            // setRefreshing(false) leaves behind.
            if (getRotation() == 0 && !animating) {
                animating = true;
                animateRotation(0, 180, false);
            }
        } else {
            if (getRotation() == 180 && !animating) {
                animating = true;
                animateRotation(180, 0, false);
            }
        }
    }

    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animating = false;
            animator.end();
            animator.cancel();
        }
    }


    public void animateRotation(float from, final float to, boolean repeat) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setRotation(value);
                // The last frame of a single run evaluates to exactly the end value, for example
                // 180 for a 0 to 180 flip, so this equality is what releases flip().
                if (value == to) {
                    animating = false;
                }
            }
        });
        if (repeat) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000);
        } else {
            animator.setRepeatCount(0);
            animator.setDuration(150);
        }
        animator.start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeSpin) {
            resumeSpin = false;
            animateRotation(0, 360, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the infinite-repeat spin is remembered for resuming; a running 150 ms flip is just
        // stopped.
        if (animator != null && animator.isRunning() && animator.getRepeatCount() == ValueAnimator.INFINITE) {
            resumeSpin = true;
        }
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
