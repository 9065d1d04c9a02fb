/*
 * Connects WebViewActivity's webView and pbLoad fields to views found in a layout, and clears them
 * again on unbind.
 */
package com.pribevan.shangyu.module.service.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root to search, so it must run after the content layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so unbinding succeeds only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbLoad = null;
  }
}
