/*
 * Connects ServiceFragment's rvAffair and atvNotice fields to their views in the given source view
 * and clears both on unbind. Both views are required, so a missing view or a wrong view type
 * throws during binding.
 */
package com.pribevan.shangyu.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.AutoTextView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.rvAffair = Utils.findRequiredViewAsType(source, R.id.rv_affair, "field 'rvAffair'", XRecycleView.class);
    target.atvNotice = Utils.findRequiredViewAsType(source, R.id.atv_notice, "field 'atvNotice'", AutoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAffair = null;
    target.atvNotice = null;
  }
}
