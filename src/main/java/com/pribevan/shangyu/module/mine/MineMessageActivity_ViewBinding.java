/*
 * Binds MineMessageActivity's views by id into its fields and routes clicks on the select and
 * delete labels to its onClick through debouncing listeners. unbind reverses this: it clears the
 * fields and listeners and may run only once.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  private View mTvSelectView;
  private View mTvDeleteView;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(final MineMessageActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view with the id is absent or of the wrong type, so a layout
    // change surfaces here.
    target.mXrvMessage = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mXrvMessage'", XRecycleView.class);
    target.mSelectBar = Utils.findRequiredView(source, R.id.ll_select, "field 'mSelectBar'");
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onClick'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    // The view is kept so unbind can remove the click listener later.
    mTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    mTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvMessage = null;
    target.mSelectBar = null;
    target.mTvSelect = null;
    target.mTvDelete = null;

    mTvSelectView.setOnClickListener(null);
    mTvSelectView = null;
    mTvDeleteView.setOnClickListener(null);
    mTvDeleteView = null;
  }
}
