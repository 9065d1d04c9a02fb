/*
 * Looks up the news list by id and stores it in NewsTopicActivity's field; unbind clears it and
 * throws if called twice.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class NewsTopicActivity_ViewBinding implements Unbinder {
  private NewsTopicActivity target;

  @UiThread
  public NewsTopicActivity_ViewBinding(NewsTopicActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsTopicActivity_ViewBinding(NewsTopicActivity target, View source) {
    this.target = target;

    target.xrv_news = Utils.findRequiredViewAsType(source, R.id.xrv_news, "field 'xrv_news'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_news = null;
  }
}
