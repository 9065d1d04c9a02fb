/*
 * Assigns BaseListFragment's multi-state view, refresh layout and RecyclerView from the root view
 * it is given, and nulls them in unbind. There is only the constructor that takes a source view,
 * so the caller must pass the fragment's inflated root. Every lookup is required, so a missing id
 * or a wrong view type fails during construction.
 */
package com.pribevan.shangyu.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;

public class BaseListFragment_ViewBinding implements Unbinder {

  private BaseListFragment target;

  @UiThread public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    BaseListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
