/*
 * Looks up the news list and progress views by id and stores them in the NewsTabFragment's fields;
 * unbind clears them. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.RectProgressView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class NewsTabFragment_ViewBinding implements Unbinder {
  private NewsTabFragment target;

  @UiThread
  public NewsTabFragment_ViewBinding(NewsTabFragment target, View source) {
    this.target = target;

    target.xrv_news = Utils.findRequiredViewAsType(source, R.id.xrv_news, "field 'xrv_news'", XRecycleView.class);
    target.rpv_progress = Utils.findRequiredViewAsType(source, R.id.rpv_progress, "field 'rpv_progress'", RectProgressView.class);
    target.fl_progress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTabFragment target = this.target;
    // target is nulled first, so calling unbind a second time throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_news = null;
    target.rpv_progress = null;
    target.fl_progress = null;
  }
}
