/*
 * Drives the splash: loadSplash takes the cached ad at once, requests a fresh one, and one second
 * later fades the ad in and the logo out. The countdown, the four-second timeout armed from
 * onResume and user clicks all end in finishSplash. finishSplash cancels pending work, may open
 * the main screen with the deep-link target, and then closes the activity. The network reply only
 * updates splashBean and the cache, so the ad shown depends on whether it arrives before the
 * one-second delay.
 */
package com.pribevan.shangyu.module.splash;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.RoundTextView;

import java.util.Locale;

class SplashPresenter extends BasePresenter<SplashActivity>
{

    private SplashBean splashBean;

    /**
     * Shared by the timeout and the delayed ad display so finishSplash can cancel both with
     * removeCallbacks.
     */
    private Handler handler = new Handler();
    private FinishRunnable timeoutRunnable = new FinishRunnable();

    private ShowAdRunnable showAdRunnable = new ShowAdRunnable();

    private ImageView logoView;

    private RelativeLayout adContainer;

    private ImageView adImage;

    private RoundTextView skipView;

    private static final String CACHE_KEY = "SPLASH_KEY";

    private CountDownTimer countDownTimer;

    private boolean adShown;


    /**
     * Main-screen target taken from the launch URI; may be null and is handed to the router as it
     * is.
     */
    private Parcelable pendingParcelable;

    SplashPresenter(SplashActivity view)
    {
        super(view);

    }

    public void initViews()
    {
        logoView = (ImageView) view.findViewById(R.id.img_logo);
        adContainer = (RelativeLayout) view.findViewById(R.id.rl_image);
        adImage = (ImageView) view.findViewById(R.id.image_ad);
        skipView = (RoundTextView) view.findViewById(R.id.tv_jump);
    }

    void loadSplash()
    {
        // The cached ad is taken first so it can still show if the request has not returned when
        // showAdRunnable runs.
        splashBean = loadCachedSplash();
        subscribe2(getApi().getHomepageList(), new ResponseSubscriber<SplashBean>(){

            @Override
            public void onFailure(String message, int code)
            {
                // Codes -101, -102, -103 and 404 keep the cached ad; any other failure clears the
                // cache so it is not shown next launch.
                switch (code)
                {
                    case -101:
                    case -103:
                    case -102:
                    case 404:
                        break;
                    default:
                        saveSplashCache(null);
                        break;
                }
            }

            @Override
            public void onSuccess(SplashBean bean, int errorCode)
            {
                // Display time is forced to 3 seconds whatever the server sent.
                bean.remainTime = 3;
                splashBean = bean;
                saveSplashCache(bean);
            }
        });
        // After 1000 ms the ad shows with whatever splashBean holds then, fresh or cached.
        handler.postDelayed(showAdRunnable, 1000);

    }

    private void showAdIfReady(){
        if (!adShown){
            adShown = true;
            showSplashImage(splashBean, 500);
            fadeOutLogo(500);
        }
    }

    void startTimeout()
    {
        // Fallback end after 4000 ms, armed on every onResume; removeCallbacks in finishSplash
        // clears every pending copy.
        handler.postDelayed(timeoutRunnable, 4000);
    }

    private class FinishRunnable implements Runnable
    {

        @Override
        public void run()
        {
            finishSplash(true);
        }
    }

    private void showSplashImage(SplashBean bean,int duration){
        // With no ad, the logo stays and the splash ends only by timeout or user action.
        if(bean != null){
            GlideHelper.loadImage(view, bean.pageUrl, adImage, R.drawable.splash,false);
            int countSecond = bean.remainTime * 1000;
            skipView.setVisibility(View.VISIBLE);
            startCountdown(skipView, countSecond);

            ValueAnimator animator = ValueAnimator.ofFloat(0,1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    adContainer.setAlpha(alpha);
                }
            });
            animator.setDuration(duration);
            animator.start();
        }
    }

    private void fadeOutLogo(long duration){
        if(splashBean != null){
            ValueAnimator animator = ValueAnimator.ofFloat(1,0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    logoView.setAlpha(alpha);
                    // The animator's last value is exactly 0, so the logo leaves the layout when
                    // the fade ends.
                    if (alpha == 0)
                    {
                        logoView.setVisibility(View.GONE);
                    }

                }
            });
            animator.setDuration(duration);
            animator.start();
        }
    }


    private SplashBean loadCachedSplash()
    {

        String beanStr = PreferenceUtils.getInstance().getString(CACHE_KEY);
        if (StringUtils.isNotEmpty(beanStr))
        {
            return JSON.parseObject(beanStr, SplashBean.class);
        } else
        {
            return null;
        }
    }

    private void saveSplashCache(SplashBean bean)
    {
        if (bean != null)
            PreferenceUtils.getInstance().put(CACHE_KEY, JSON.toJSONString(bean));
        else
            PreferenceUtils.getInstance().put(CACHE_KEY, "");
    }

    private void startCountdown(final RoundTextView textView, long time)
    {
        // The extra 500 ms makes the first tick show the full count. For remainTime 3, the timer
        // starts at 3500 ms, the label reads 3s, 2s, 1s, and then onFinish ends the splash.
        countDownTimer = new CountDownTimer(time + 500, 1000)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
                String text = String.format(Locale.CHINESE, "跳过%ds", millisUntilFinished / 1000);
                textView.setText(text);
            }

            @Override
            public void onFinish()
            {
                finishSplash(true);
            }
        };
        countDownTimer.start();
    }


    /**
     * 关闭闪屏
     * */
    void finishSplash(boolean jumpMain)
    {
        // Stops the timeout, the pending ad display and the countdown, so none of them calls
        // finishSplash again. The delayed close below uses its own new Handler, so these removals
        // never cancel it.
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(showAdRunnable);
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        if (jumpMain)
        {
            Router.getInstance().navigateWithParcelable("/MainActivity/MainActivity",pendingParcelable);
        }
        // 延时关闭闪屏页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (view != null)
                {
                    view.finish();
                }
            }
        },100);
    }


    // 点击闪屏广告
    void onAdClick()
    {
        // Only types 0 and 1 react to a click. The main-screen navigation is started first, then
        // turnTo opens the article or web page.
        if(splashBean != null && (splashBean.type == 0 || splashBean.type == 1))
        {
            finishSplash(true);
            splashBean.turnTo();

        }
    }


    @Override
    public void detachView()
    {
        // Stops timers and pending runnables when the view detaches, without navigating.
        finishSplash(false);
        super.detachView();
    }

    public <T extends Parcelable> void setPendingParcelable(T pendingParcelable)
    {
        this.pendingParcelable = pendingParcelable;
    }


    private class ShowAdRunnable implements Runnable
    {
        @Override
        public void run()
        {
            showAdIfReady();
        }
    }
}
