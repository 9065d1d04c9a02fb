/*
 * Adapts PtrHeaderView to TwinklingRefreshLayout's IHeaderView so both refresh libraries show the
 * same header. Pull progress arrives as a fraction of the refresh height, and 1 or more switches
 * to the release prompt.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.content.Context;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 下拉刷新头(TwinklingRefreshLayout), 外观同 PtrHeaderView
 */
public class RefreshHeaderView extends PtrHeaderView implements IHeaderView {

    public RefreshHeaderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        showPulling(fraction >= 1f);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        showPulling(fraction >= 1f);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        showRefreshing();
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        showComplete();
        // Called right after the text changes, so the layout proceeds without waiting on this
        // header.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        showReset();
    }
}
