/*
 * Binds NewsDetailImageActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches whatever root it is given. Each binding object can be unbound only once.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.MyViewPager;
import com.pribevan.shangyu.view.ViewDragHelperView;

public class NewsDetailImageActivity_ViewBinding implements Unbinder {
  private NewsDetailImageActivity target;

  @UiThread
  public NewsDetailImageActivity_ViewBinding(NewsDetailImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailImageActivity_ViewBinding(NewsDetailImageActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source, so the layout must contain all
    // three ids.
    target.vp_newsDetail = Utils.findRequiredViewAsType(source, R.id.vp_newsDetail, "field 'vp_newsDetail'", MyViewPager.class);
    target.vv_content = Utils.findRequiredViewAsType(source, R.id.vv_content, "field 'vv_content'", ViewDragHelperView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailImageActivity target = this.target;
    // A second unbind throws here, because the first unbind has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_newsDetail = null;
    target.vv_content = null;
    target.view_bg = null;
  }
}
