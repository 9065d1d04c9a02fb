/*
 * Binds the reward task list and the error view onto the activity's fields. By default it looks
 * them up in the window's decor view. unbind nulls them again and may run only once.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MineRewardTaskActivity_ViewBinding implements Unbinder {
  private MineRewardTaskActivity mTarget;

  @UiThread
  public MineRewardTaskActivity_ViewBinding(MineRewardTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRewardTaskActivity_ViewBinding(MineRewardTaskActivity target, View source) {
    this.mTarget = target;

    target.mLvTasks = Utils.findRequiredViewAsType(source, R.id.lv_reward, "field 'mLvTasks'", ListView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.ll_error, "field 'mErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRewardTaskActivity target = this.mTarget;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mLvTasks = null;
    target.mErrorView = null;
  }
}
