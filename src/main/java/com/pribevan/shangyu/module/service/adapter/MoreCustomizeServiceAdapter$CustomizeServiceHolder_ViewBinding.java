/*
 * Binding for MoreCustomizeServiceAdapter's holder: the constructor finds the circular icon and
 * the name text in the row view, requiring each id to exist with the expected view type. unbind
 * clears the target's two view fields and its own reference, so the binding can be used only once.
 */
package com.pribevan.shangyu.module.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MoreCustomizeServiceAdapter$CustomizeServiceHolder_ViewBinding implements Unbinder {
  private MoreCustomizeServiceAdapter.CustomizeServiceHolder target;

  @UiThread
  public MoreCustomizeServiceAdapter$CustomizeServiceHolder_ViewBinding(
      MoreCustomizeServiceAdapter.CustomizeServiceHolder target, View source) {
    this.target = target;

    target.civCustomizeIcon = Utils.findRequiredViewAsType(source, R.id.civ_customize_icon, "field 'civCustomizeIcon'", ImageView.class);
    target.tvCustomizeName = Utils.findRequiredViewAsType(source, R.id.tv_customize_name, "field 'tvCustomizeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCustomizeServiceAdapter.CustomizeServiceHolder target = this.target;
    // A repeat call sees the target already nulled by the first call and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civCustomizeIcon = null;
    target.tvCustomizeName = null;
  }
}
