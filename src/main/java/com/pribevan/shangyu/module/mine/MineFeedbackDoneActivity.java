/*
 * This confirmation screen is opened after feedback succeeds. A back button finishes it, and once
 * it is laid out a mask view slides right until it has moved past its own width plus a 20dp
 * margin, over 1.5 seconds.
 */
package com.pribevan.shangyu.module.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.utils.DensityUtils;

public class MineFeedbackDoneActivity extends BaseActivity {

    @BindView(R.id.v_mask)
    View mMask;
    private ObjectAnimator maskAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_feedback_done;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_feedback);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Posting waits until the mask is laid out, so getX and getWidth hold measured values
        // instead of zero.
        mMask.post(new Runnable() {
            @Override
            public void run() {
                startMaskAnimation();
            }
        });
    }

    private void startMaskAnimation() {
        // The target x is start plus width plus 20dp; at x 0, width 300px and 20dp as 60px, the
        // mask ends at 360px, fully clear of where it started.
        maskAnimator = ObjectAnimator.ofFloat(mMask, "x", mMask.getX(), mMask.getX() + DensityUtils.dp2px(this, 20.0F) + mMask.getWidth())
                .setDuration(1500);
        maskAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMask.setX((float) animation.getAnimatedValue());
            }
        });
        maskAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // maskAnimator is still null if the posted start never ran, hence the check before
        // cancelling.
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
    }
}
