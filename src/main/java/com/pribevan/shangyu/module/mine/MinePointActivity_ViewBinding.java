/*
 * Binds MinePointActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the exchange and earn-point layouts to its onClick; unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as the root, so it needs the layout to be
 * set already. Every lookup is required, so a missing id or a wrong view type fails at bind time
 * rather than at first use.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.WaveView;

public class MinePointActivity_ViewBinding implements Unbinder {
    private MinePointActivity target;

    /**
     * The two click targets are kept so unbind can remove their listeners.
     */
    private View goExchangeView;
    private View earnPointView;

    @UiThread
    public MinePointActivity_ViewBinding(MinePointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePointActivity_ViewBinding(final MinePointActivity target, View source) {
        this.target = target;

        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
        target.mTotalPointTv = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'mTotalPointTv'", TextView.class);
        target.mTodayPointTv = Utils.findRequiredViewAsType(source, R.id.tv_today_point, "field 'mTodayPointTv'", TextView.class);
        goExchangeView = Utils.findRequiredView(source, R.id.layout_go_exchange, "method 'onClick'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a fast double tap calls onClick once.
        goExchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        earnPointView = Utils.findRequiredView(source, R.id.layout_earn_point, "method 'onClick'");
        earnPointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MinePointActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartTabLayout = null;
        target.mViewPager = null;
        target.mWaveView = null;
        target.mTotalPointTv = null;
        target.mTodayPointTv = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // classes.
        goExchangeView.setOnClickListener(null);
        goExchangeView = null;
        earnPointView.setOnClickListener(null);
        earnPointView = null;
    }
}
