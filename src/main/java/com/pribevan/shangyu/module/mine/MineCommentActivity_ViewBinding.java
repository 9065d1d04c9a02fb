/*
 * Looks up the comment list view by id and stores it in MineCommentActivity; unbind clears that
 * field again. Because unbind sets target to null first, a second call throws
 * IllegalStateException.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class MineCommentActivity_ViewBinding implements Unbinder {
  private MineCommentActivity target;

  @UiThread
  public MineCommentActivity_ViewBinding(MineCommentActivity target) {
    // With no view given, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommentActivity_ViewBinding(MineCommentActivity target, View source) {
    this.target = target;

    target.mXrvComment = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mXrvComment'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvComment = null;
  }
}
