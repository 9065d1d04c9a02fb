/*
 * Binds the icon and name views of a CustomizeServiceAdapter holder from its item view and clears
 * them on unbind. The constructor looks each view up by id and expected type, and the lookup fails
 * with an error naming the field if the layout lacks it.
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

public class CustomizeServiceAdapter$CustomizeServiceHolder_ViewBinding implements Unbinder {
  private CustomizeServiceAdapter.CustomizeServiceHolder target;

  @UiThread
  public CustomizeServiceAdapter$CustomizeServiceHolder_ViewBinding(
      CustomizeServiceAdapter.CustomizeServiceHolder target, View source) {
    this.target = target;

    target.civCustomizeIcon = Utils.findRequiredViewAsType(source, R.id.civ_customize_icon, "field 'civCustomizeIcon'", ImageView.class);
    target.tvCustomizeName = Utils.findRequiredViewAsType(source, R.id.tv_customize_name, "field 'tvCustomizeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeServiceAdapter.CustomizeServiceHolder target = this.target;
    // unbind works once per binding: the first call nulls the target, so a second call reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civCustomizeIcon = null;
    target.tvCustomizeName = null;
  }
}
