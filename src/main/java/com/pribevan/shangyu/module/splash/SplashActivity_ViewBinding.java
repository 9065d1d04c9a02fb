/*
 * Connects the skip label and the ad image of a SplashActivity to its onClick through debouncing
 * listeners, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. unbind may run only once, since a second call finds target already null and throws.
 */
package com.pribevan.shangyu.module.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvJumpView;

  private View imageAdView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source; the string names the binding
    // in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_ad, "method 'onClick'");
    imageAdView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    imageAdView.setOnClickListener(null);
    imageAdView = null;
  }
}
