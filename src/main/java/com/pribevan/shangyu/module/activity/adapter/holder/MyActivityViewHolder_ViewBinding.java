/*
 * Assigns MyActivityViewHolder's six view fields from the row view in its constructor and clears
 * them in unbind. No listeners are attached, so unbinding only releases references.
 */
package com.pribevan.shangyu.module.activity.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MyActivityViewHolder_ViewBinding implements Unbinder {
  private MyActivityViewHolder target;

  @UiThread
  public MyActivityViewHolder_ViewBinding(MyActivityViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails, naming the field, when the id is absent from the row or the view
    // is not of the requested class. The divider is looked up without a type check.
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'mActivityImage'", ImageView.class);
    target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_status, "field 'mActivityStatusLayout'", LinearLayout.class);
    target.mActivityStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_status, "field 'mActivityStatusImage'", ImageView.class);
    target.mActivityStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mActivityStatusTextView'", TextView.class);
    target.mActivityTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTextView'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityImage = null;
    target.mActivityStatusLayout = null;
    target.mActivityStatusImage = null;
    target.mActivityStatusTextView = null;
    target.mActivityTitleTextView = null;
    target.mDivider = null;
  }
}
