/*
 * Assigns BaseListActivity's multi-state view, refresh layout and RecyclerView from a root view by
 * id, and nulls them in unbind. Each lookup is required, so a layout that lacks multi_state_view,
 * refresh_layout or recycler_view, or holds another type under those ids, fails while the binding
 * is built. No listeners are set, so unbind only clears the fields, and a second unbind throws.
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

public class BaseListActivity_ViewBinding implements Unbinder {

  private BaseListActivity target;

  /**
   * Uses the window decor view, so the activity's layout must already be inflated.
   */
  @UiThread public BaseListActivity_ViewBinding(BaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    BaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
