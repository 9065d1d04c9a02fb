/*
 * Looks up the tab strip, pager and edit icon by id in the inflated view and stores them in the
 * NewsFragment's fields; unbind clears them. findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.tab.TabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'mViewPager'", ViewPager.class);
    target.image_tab = Utils.findRequiredViewAsType(source, R.id.image_tab, "field 'image_tab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.image_tab = null;
  }
}
