/*
 * Connects ActivityViewHolder's annotated fields to the row's views. The constructor looks up each
 * view by id in the source view and assigns it, and unbind later drops the holder reference and
 * nulls every field. unbind can succeed only once for each binding instance.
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

public class ActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityViewHolder target;

  @UiThread
  public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails, with the quoted field name in its message, if the id is missing
    // or the view is of another type. mDivider is checked only for presence, because it is kept as
    // a plain View.
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'mActivityImage'", ImageView.class);
    target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_status, "field 'mActivityStatusLayout'", LinearLayout.class);
    target.mActivityStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_status, "field 'mActivityStatusImage'", ImageView.class);
    target.mActivityStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mActivityStatusTextView'", TextView.class);
    target.mActivityTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTextView'", TextView.class);
    target.mActivityFocusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_focus, "field 'mActivityFocusTextView'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityImage = null;
    target.mActivityStatusLayout = null;
    target.mActivityStatusImage = null;
    target.mActivityStatusTextView = null;
    target.mActivityTitleTextView = null;
    target.mActivityFocusTextView = null;
    target.mDivider = null;
  }
}
