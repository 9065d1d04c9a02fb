/*
 * Finds MinePointRankingFragment's list view by id in the given root and stores it in the
 * fragment's field; unbind clears it again. The lookup is required, so a missing or wrongly typed
 * view fails at bind time instead of at first use.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class MinePointRankingFragment_ViewBinding implements Unbinder {
    private MinePointRankingFragment target;

    @UiThread
    public MinePointRankingFragment_ViewBinding(MinePointRankingFragment target, View source) {
        this.target = target;

        target.mPointRankingList = Utils.findRequiredViewAsType(source, R.id.point_ranking_list, "field 'mPointRankingList'", XRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MinePointRankingFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPointRankingList = null;
    }
}
