/*
 * Binds the web screen's container, back layout, close icon and title text into the activity's
 * fields. Taps on the back layout and close icon go to the activity's onClick through debouncing
 * listeners. Those two views are kept so unbind can clear their listeners after nulling the
 * fields, and a second unbind throws.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class PointShoppingActivity_ViewBinding implements Unbinder {
  private PointShoppingActivity target;

  /**
   * Kept only for unbind, which removes the click listener set on each.
   */
  private View backLayoutView;
  private View closeView;

  @UiThread
  public PointShoppingActivity_ViewBinding(PointShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointShoppingActivity_ViewBinding(final PointShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    // One lookup serves the field cast and the click listener, and the layout must contain this id
    // or the required lookup fails.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.layout_back, "field 'mBackLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = Utils.castView(view, R.id.iv_close, "field 'mCloseImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBackLayout = null;
    target.mCloseImg = null;
    target.mTitleTv = null;

    // Removing the listeners stops later taps from reaching the released activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
