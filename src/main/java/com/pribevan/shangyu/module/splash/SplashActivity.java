/*
 * Splash screen that leaves timing, ad display and navigation to a SplashPresenter and only routes
 * lifecycle and click events into it. initViews reports a start event, stores any deep-link target
 * from the launch intent, then binds views and starts loading. onResume arms the timeout, while
 * back, skip and ad clicks each end the splash through the presenter.
 */
package com.pribevan.shangyu.module.splash;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import butterknife.OnClick;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.service.UriSchemeActivity;
import com.pribevan.shangyu.utils.TrackUtils;

public class SplashActivity extends BaseMvpActivity implements View.OnClickListener
{

    @Override
    public BasePresenter getPresenter()
    {
        // Each call creates a new SplashPresenter; the methods below reach it through
        // getMvpPresenter and cast it back to SplashPresenter.
        return newPresenter();
    }

    public SplashPresenter newPresenter()
    {
        return new SplashPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent arriving while the splash is open replaces the pending deep-link target.
        handleIntent(intent);

    }

    @Override
    public int getLayoutId()
    {
        // Full-screen mode is switched on here, as a side effect of the layout being requested.
        setFullScreen();
        return R.layout.activity_splash;
    }

    @Override
    public String getTitleText(){
        return getString(R.string.wm_ad_pager);
    }

    @Override
    public void initViews()
    {
        TrackUtils.reportEventByName(getString(R.string.wm_splash_start));
        // The target is stored before loading starts, so every later finishSplash(true) opens the
        // main screen with it.
        handleIntent(getIntent());
        ((SplashPresenter) getMvpPresenter()).initViews();
        ((SplashPresenter) getMvpPresenter()).loadSplash();
    }

    /**
     * Passing false closes the splash without opening the main screen.
     */
    @Override
    public void onBackPressed()
    {
        // 按返回键关闭闪屏
        ((SplashPresenter) getMvpPresenter()).finishSplash(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ((SplashPresenter) getMvpPresenter()).startTimeout();
    }

    @OnClick({R.id.tv_jump, R.id.image_ad})
    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            switch (v.getId())
            {
                case R.id.tv_jump:
                    // 点击倒计时
                    TrackUtils.reportEventByName(getString(R.string.wm_splash_jumpAd_click));
                    ((SplashPresenter) getMvpPresenter()).finishSplash(true);
                    break;
                case R.id.image_ad:
                    // 点击闪屏广告
                    ((SplashPresenter) getMvpPresenter()).onAdClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理intent中附带的uri数据，用于深度链接跳转
     */
    private void handleIntent(Intent intent)
    {
        if(intent != null)
        {
            Parcelable parcelable = UriSchemeActivity.openFromUri(intent.getData(),false);
            ((SplashPresenter) getMvpPresenter()).setPendingParcelable(parcelable);
        }
    }
}
