/*
 * Binds MineAboutActivity's views. It looks up the version and terms text views and attaches
 * debouncing click listeners to the terms, evaluate, update and icon views, all forwarding to the
 * activity's onClick. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind nulls the activity's view fields and its own references, and a second call
 * throws IllegalStateException.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MineAboutActivity_ViewBinding implements Unbinder {
    private MineAboutActivity target;

    private View viewTvTerms;
    private View viewTvEvaluate;
    private View viewTvUpdate;
    private View viewImgIcon;

    @UiThread
    public MineAboutActivity_ViewBinding(MineAboutActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAboutActivity_ViewBinding(final MineAboutActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is missing from the layout. The message names
        // the field or method that needed it.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // tv_terms is looked up once and serves both as the mTvTerms field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClick'");
        target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
        viewTvTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'onClick'");
        viewTvEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
        viewTvUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The icon is the last view wired here. The environment sheet's options are not bound
        // here; the activity attaches them itself when the sheet opens.
        view = Utils.findRequiredView(source, R.id.img_icon, "method 'onClick'");
        viewImgIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineAboutActivity target = this.target;
        // target is cleared right after this check, so any later call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTvTerms = null;

        viewTvTerms.setOnClickListener(null);
        viewTvTerms = null;
        viewTvEvaluate.setOnClickListener(null);
        viewTvEvaluate = null;
        viewTvUpdate.setOnClickListener(null);
        viewTvUpdate = null;
        viewImgIcon.setOnClickListener(null);
        viewImgIcon = null;
    }
}
