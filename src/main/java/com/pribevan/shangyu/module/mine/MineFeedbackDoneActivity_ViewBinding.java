/*
 * Binds MineFeedbackDoneActivity's mask field to its layout view and clears it in unbind.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MineFeedbackDoneActivity_ViewBinding implements Unbinder {
  private MineFeedbackDoneActivity target;

  @UiThread
  public MineFeedbackDoneActivity_ViewBinding(MineFeedbackDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFeedbackDoneActivity_ViewBinding(MineFeedbackDoneActivity target, View source) {
    this.target = target;

    // Only a plain View is needed, so no cast is done; a missing v_mask makes findRequiredView
    // throw.
    target.mMask = Utils.findRequiredView(source, R.id.v_mask, "field 'mMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFeedbackDoneActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMask = null;
  }
}
