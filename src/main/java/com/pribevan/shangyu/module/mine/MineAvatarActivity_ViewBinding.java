/*
 * Connects MineAvatarActivity to its layout: it looks up the pager, the dots row, the group row
 * and the confirm view by id, then routes confirm clicks to target.onClick. unbind undoes all of
 * it and detaches the click listener.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.MyViewPager;

public class MineAvatarActivity_ViewBinding implements Unbinder {
  private MineAvatarActivity target;

  private View confirmView;

  @UiThread
  public MineAvatarActivity_ViewBinding(MineAvatarActivity target) {
    // With no view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAvatarActivity_ViewBinding(final MineAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatorPagers = Utils.findRequiredViewAsType(source, R.id.vp_avatar, "field 'mAvatorPagers'", MyViewPager.class);
    target.mPageDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'mPageDots'", LinearLayout.class);
    target.mGroupContainer = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mGroupContainer'", LinearLayout.class);
    // One view serves as both the mSubmit field and the click source, and it is also kept in
    // confirmView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = view;
    confirmView = view;
    // The debouncing listener filters repeat clicks before onClick runs, on top of the
    // ClickThrottle check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAvatarActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatorPagers = null;
    target.mPageDots = null;
    target.mGroupContainer = null;
    target.mSubmit = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
