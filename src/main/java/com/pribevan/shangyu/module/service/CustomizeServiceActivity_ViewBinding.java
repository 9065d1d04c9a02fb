/*
 * Connects CustomizeServiceActivity's rvCustomize field to the RecyclerView with id rv_customize
 * and clears it again on unbind. The one-argument constructor searches from the activity window's
 * decor view.
 */
package com.pribevan.shangyu.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class CustomizeServiceActivity_ViewBinding implements Unbinder {
  private CustomizeServiceActivity target;

  @UiThread
  public CustomizeServiceActivity_ViewBinding(CustomizeServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizeServiceActivity_ViewBinding(CustomizeServiceActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RecyclerView, so the layout must
    // contain it.
    target.rvCustomize = Utils.findRequiredViewAsType(source, R.id.rv_customize, "field 'rvCustomize'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeServiceActivity target = this.target;
    // The target is cleared before the field, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomize = null;
  }
}
