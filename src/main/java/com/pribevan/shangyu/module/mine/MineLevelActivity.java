/*
 * Shows the user's level: grade icon and name, then either a progress bar and a floating balloon
 * that count up to the experience earned in the current grade, or, at full level, a full bar with
 * a flashing top-grade badge. initViews shows loading and posts loadLevel onto the progress bar,
 * so LevelPresenter's showLevel callback can read the bar's laid-out position and width to place
 * the balloon. The count-up runs on ValueAnimators kept in fields, which onDestroy cancels. Two
 * links lead to the reward task screen and a level explanation web page.
 */
package com.pribevan.shangyu.module.mine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.mine.bean.MyLevel;
import com.pribevan.shangyu.module.mine.view.LevelView;
import com.pribevan.shangyu.module.mine.presenter.LevelPresenter;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.StringUtils;

@Route(path = "/module/mine/MineLevelActivity", extras = 1)
public class MineLevelActivity extends BaseMvpActivity implements LevelView {
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.tv_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.rl_balloon)
    View mBalloon;
    @BindView(R.id.tv_exp_balloon)
    TextView mTvExpBalloon;
    @BindView(R.id.pb_percent)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_grade_now)
    TextView mTvGradeNow;
    @BindView(R.id.tv_grade_next)
    TextView mTvGradeNext;
    /**
     * Used only in the full-level branch of showLevel.
     */
    @BindView(R.id.tv_grade_top)
    TextView nTvGradeTop;
    @BindView(R.id.tv_exp_now)
    TextView mTvExpNow;
    @BindView(R.id.tv_exp_next)
    TextView mTvExpNext;
    @BindView(R.id.tv_exp_left)
    TextView mTvExpLeft;

    /**
     * 动画持续时间,单位毫秒
     */
    private final int animDuration = 2000;
    /**
     * 动画的时间插值器
     */
    private final TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Hold only the latest animators; each animateProgress or animateBalloon call replaces them,
     * so onDestroy cancels only those.
     */
    private ValueAnimator expAnimator;
    private AnimatorSet animatorSet;

    @Override
    public BasePresenter getPresenter() {
        return createMineLevelPresenter();
    }

    /**
     * Cancelling stops the update listeners from writing to the views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (expAnimator != null) {
            expAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public LevelPresenter createMineLevelPresenter() {
        return new LevelPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_level;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_level_name);
        showLoading(R.string.loading);
        // Posting delays loading until the current layout pass is done, so getX and getWidth in
        // showLevel have real values.
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                //加载数据
                ((LevelPresenter) getBoundPresenter()).loadLevel();
            }
        });
    }

    @OnClick({R.id.tv_grade_introduction, R.id.tv_gain_exp})
    public void onClick(View v) {
        // No ClickThrottle here; only the binding class's debouncing listener filters repeats.
        switch (v.getId()) {
            case R.id.tv_gain_exp:
                Router.getInstance().navigate("/module/mine/MineRewardTaskActivity");
                break;
            case R.id.tv_grade_introduction:
                //等级说明
                WebViewH5Activity.openWebView(RetrofitClient.getArticleUrl() + getString(R.string.mine_level_introduction_url),
                        getString(R.string.mine_level_introduction));
                break;
        }
    }


    @Override
    public void showLevel(MyLevel level) {
        dismissLoading();
        //设置用户等级图标和等级名
        GlideHelper.loadImage(this, level.getCurGradeIcon(), mIvGrade, R.mipmap.ic_mine_level);
        mTvGradeName.setText(level.getCurGradeName());
        // The server reports full level as 1; any other value means not full.
        boolean isFullLevel = level.getIsFullLevel() == 1 ? true : false;
        /**
         * 需要计算的数据
         */
        int total = level.getTotalSubExperience();
        int current = level.getCurSubExperience();
        /**
         * 动画开始值为0
         */
        int text = 0;
        /**
         * 初始化经验值textView
         */
        mTvExpNow.setText(String.format(getString(R.string.mine_level_experience), text));
        if (!isFullLevel) {
            //未满级
            //当前等级
            mTvGradeNow.setText(String.valueOf(level.getCurGrade()));
            //下一等级
            mTvGradeNext.setText(String.valueOf(level.getCurGrade() + 1));
            //下一等级总经验值
            mTvExpNext.setText(String.format(getString(R.string.mine_level_experience), total));
            //升级还需要经验值
            mTvExpLeft.setText(String.format(getString(R.string.mine_level_experience_to_next), total - current, level.getCurGrade() + 1));
            /*
             * 设置进度条，及进度条动画
             */
            mProgressBar.setMax(total);
            animateProgress(0, current);
            /**
             * 设置并初始化文本气泡
             */
            //设置文本气泡文字
            mTvExpBalloon.setText(String.valueOf(current));
            //使textView自适应宽度
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mTvExpBalloon.measure(measureSpec, measureSpec);
            int measuredWidth = mTvExpBalloon.getMeasuredWidth();
            // Wider than min: clamp to max, fix the size to that width by 18dp and shrink the text
            // to fit; otherwise the min width is used for centring.
            if (measuredWidth > mTvExpBalloon.getMinWidth()) {
                if (measuredWidth > mTvExpBalloon.getMaxWidth()) {
                    measuredWidth = mTvExpBalloon.getMaxWidth();
                }
                mTvExpBalloon.setLayoutParams(new RelativeLayout.LayoutParams(measuredWidth, DensityUtils.dp2px(this, 18.0F)));
                StringUtils.shrinkTextToFit(mTvExpBalloon, measuredWidth, String.valueOf(current));
            } else {
                measuredWidth = mTvExpBalloon.getMinWidth();
            }
            // Reset to the start value after measuring; the animator counts up from here.
            mTvExpBalloon.setText(String.valueOf(text));
            //设置文本气泡动画
            float balloonStartX = mProgressBar.getX() - measuredWidth / 2.0f;
            float balloonEndX = balloonStartX + current / (float) total * mProgressBar.getWidth();
            animateBalloon(balloonStartX, balloonEndX, text, current);
        } else {
            //经验已满
            mBalloon.setVisibility(View.INVISIBLE);
            //当前等级
            mTvGradeNow.setText(String.valueOf(level.getCurGrade() - 1));
            //当前总等级
            nTvGradeTop.setText(String.valueOf(level.getCurGrade()));
            //等级一栏的当前经验
            mTvExpNext.setText(String.format(getString(R.string.mine_level_experience), current));
            //升级还需经验栏显示用户已满级文本
            mTvExpLeft.setText(R.string.mine_level_top);
            // A fixed max of 100 makes the bar always fill completely, independent of the
            // experience numbers.
            mProgressBar.setMax(100);
            animateProgress(0, 100);
            //隐藏升级还需经验栏（包括进度条）
            findViewById(R.id.fl_grade_next).setVisibility(View.INVISIBLE);
            //展示下一等级（等级栏光环）
            findViewById(R.id.ll_grade_top).setVisibility(View.VISIBLE);
            // iv_flash is made visible only when its flash animation starts.
            Animation flash = AnimationUtils.loadAnimation(this, R.anim.top_level_flash);
            flash.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    findViewById(R.id.iv_flash).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            findViewById(R.id.iv_flash).startAnimation(flash);
        }
    }

    /**
     * Dismisses loading before showing the level name as a toast.
     */
    @Override
    public void showLevelName(String levelName) {
        dismissLoading();
        showNormalToast(levelName);
    }

    /**
     * Resolves the resource and passes the text with a false flag to the base showLoading.
     */
    public void showLoading(@StringRes int gradeName) {
        showLoading(getString(gradeName), false);
    }

    public void dismissLoading() {
        super.hideLoading();
    }

    /**
     * 动画经验值进度条
     */
    public void animateProgress(int start, int end) {
        expAnimator = ValueAnimator.ofInt(start, end);
        expAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        expAnimator.setDuration(animDuration);
        expAnimator.setInterpolator(interpolator);
        expAnimator.setTarget(mProgressBar);
        expAnimator.start();
    }

    /**
     * 动画气泡
     *
     * @param startX 开始坐标
     * @param endX   结束坐标
     * @param start  气泡初始值
     * @param end    气泡终值值
     */
    public void animateBalloon(float startX, float endX, int start, int end) {
        ValueAnimator balloonAnimator = ValueAnimator.ofFloat(startX, endX);
        balloonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBalloon.setX((Float) animation.getAnimatedValue());
            }
        });
        balloonAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBalloon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        balloonAnimator.setDuration(animDuration);
        balloonAnimator.setInterpolator(interpolator);
        balloonAnimator.setTarget(mBalloon);
        final ValueAnimator textAnimator = ValueAnimator.ofInt(start, end);
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads from textAnimator itself, the same animator this listener is attached to.
                mTvExpBalloon.setText(String.valueOf(textAnimator.getAnimatedValue()));
            }
        });
        textAnimator.setDuration(animDuration);
        textAnimator.setInterpolator(interpolator);
        textAnimator.setTarget(mTvExpBalloon);
        // Replaces animatorSet, the set that onDestroy cancels.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(balloonAnimator, textAnimator);
        animatorSet.start();
    }

}
