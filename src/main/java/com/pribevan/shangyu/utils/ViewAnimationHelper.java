/*
 * Runs view animations: a scale pulse driven by a ValueAnimator with progress and finish
 * callbacks, a frame-by-frame animation built from numbered mipmap resources, and a reveal. The
 * reveal uses a circular reveal where the platform supports it and a view animation otherwise.
 * Each method starts its animation at once, except the frame animation without an ImageView.
 */
package com.pribevan.shangyu.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;

/**
 * 封装一下view相关的动画
 * <p/>
 */
public class ViewAnimationHelper {

    public static void animateScale(final View view, final AnimationCallback callback, float[] scaleArray) {
        // Without scaleArray, the view scales from 1 down to 0.1 in steps of 0.1 and back to 1,
        // which is 19 keyframes spread over the 300 ms duration set below.
        ValueAnimator scaleValeAnimator = ValueAnimator.ofFloat(scaleArray == null ? new float[]{1, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.2f, 0.3f, .4f, .5f, .6f, .7f, .8f, .9f, 1} : scaleArray);
        scaleValeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleValeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both axes get the same value on each frame, so the view shrinks and grows about
                // its pivot, and the caller sees every value through onAnimationProgress.
                Float currentScale = (Float) animation.getAnimatedValue();
                view.setScaleX(currentScale);
                view.setScaleY(currentScale);
                if (callback != null) {
                    callback.onAnimationProgress(currentScale);
                }
            }
        });
        scaleValeAnimator.setDuration(300);
        scaleValeAnimator.start();
    }

    public interface AnimationCallback {
        void onAnimationFinish();

        void onAnimationProgress(float currentScale);
    }

    /**
     * 创建并开始播放序列帧动画
     */
    public static AnimationDrawable createFrameAnimation(boolean oneShot, ImageView imageView, String prefix, int duration, int count) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Loads frames named prefix_1 upward, at most count - 1 of them, and stops at the first
        // missing one. Example: prefix "loading" with count 5 tries loading_1 to loading_4; if
        // loading_3 is absent, only two frames are added. Each frame lasts duration milliseconds.
        for (int index = 1; index < count; index++) {
            int id = AppContext.getInstance().getResources().getIdentifier(prefix + "_" + index, "mipmap", AppContext.getInstance().getPackageName());
            if (id > 0) {
                animationDrawable.addFrame(AppContext.getInstance().getResources().getDrawable(id), duration);
            } else {
                break;
            }
        }
        animationDrawable.setOneShot(oneShot);
        // With a null imageView the drawable is built but not started, and the caller starts it.
        if (imageView != null) {
            imageView.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
        return animationDrawable;
    }

    /**
     * 展开动画
     *
     * @param view         动画view
     * @param isCeilMiddle 是否位居中部
     */
    public static void reveal(View view, boolean isCeilMiddle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //展开动画
            Animator a = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, isCeilMiddle ? view.getHeight() / 2 : view.getHeight(), 0, 1000);
            a.setDuration(1000);
            a.start();
        } else {
            //下上动画
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.down_up_aaaa);
            view.setAnimation(animation);
            animation.start();
        }
        // Set after the animation starts, so the view becomes visible as the animation begins.
        view.setVisibility(View.VISIBLE);
    }
}
