/*
 * Pull-to-refresh header for the ultra-ptr PtrFrameLayout, built in code as a centred row of a
 * PullRefreshArrow and a grey status label. The frame's lifecycle callbacks map onto four display
 * states: reset, pulling, refreshing and complete. RefreshHeaderView reuses the protected show
 * methods for another refresh library.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.view.xrecycleview.PullRefreshArrow;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头: 箭头 + 提示文字(ultra-ptr)
 */
public class PtrHeaderView extends LinearLayout implements PtrUIHandler {

    protected PullRefreshArrow arrow;
    protected TextView tvState;

    public PtrHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, used as vertical padding of the row and as the gap before the
        // label.
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
        arrow = new PullRefreshArrow(context);
        arrow.setImageResource(R.mipmap.news_refresh_down_icon);
        addView(arrow);
        tvState = new TextView(context);
        tvState.setPadding(padding, 0, 0, 0);
        tvState.setTextColor(0xff999999);
        addView(tvState);
        // Start in the reset state so the label has text before the first callback arrives.
        showReset();
    }

    protected void showReset() {
        arrow.setRefreshing(false);
        tvState.setText("下拉刷新");
    }

    protected void showPulling(boolean overThreshold) {
        arrow.flip(overThreshold);
        tvState.setText(overThreshold ? "释放立即刷新" : "下拉刷新");
    }

    protected void showRefreshing() {
        arrow.setRefreshing(true);
        tvState.setText("正在刷新...");
    }

    protected void showComplete() {
        arrow.setRefreshing(false);
        tvState.setText("刷新完成");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showReset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        showReset();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        showRefreshing();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        showComplete();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Only while the finger is down in the prepare phase; a pull of 150px against a
            // refresh offset of 120 flips the arrow and shows the release prompt.
            showPulling(indicator.getCurrentPosY() >= indicator.getOffsetToRefresh());
        }
    }
}
