/*
 * Finds MinePointDetailFragment's list view by id in the given root and stores it in the
 * fragment's field; unbind clears that field again. The lookup is required, so a missing or
 * differently typed view fails at bind time.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class MinePointDetailFragment_ViewBinding implements Unbinder {
    private MinePointDetailFragment target;

    @UiThread
    public MinePointDetailFragment_ViewBinding(MinePointDetailFragment target, View source) {
        this.target = target;

        target.mPointDetailList = Utils.findRequiredViewAsType(source, R.id.point_detail_list, "field 'mPointDetailList'", XRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MinePointDetailFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPointDetailList = null;
    }
}
