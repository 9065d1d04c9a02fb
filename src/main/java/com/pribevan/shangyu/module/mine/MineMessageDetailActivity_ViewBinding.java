/*
 * Fills the three text fields of MineMessageDetailActivity from its layout and clears them again
 * in unbind, which may run only once.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MineMessageDetailActivity_ViewBinding implements Unbinder {
  private MineMessageDetailActivity target;

  @UiThread
  public MineMessageDetailActivity_ViewBinding(MineMessageDetailActivity target) {
    // This constructor searches the activity window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageDetailActivity_ViewBinding(MineMessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing again.
    this.target = null;

    target.mTvTime = null;
    target.mTvTopic = null;
    target.mTvContent = null;
  }
}
