/*
 * Wires the settings activity's switch icon, cache size text and logout text into its fields.
 * Clicks on the switch, logout, size row and about views go to its single onClick, each through a
 * debouncing listener. The four clickable views are kept so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private MineSettingsActivity target;

  private View wifiView;
  private View logoutView;
  private View cacheSizeView;
  private View aboutView;

  @UiThread
  public MineSettingsActivity_ViewBinding(MineSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingsActivity_ViewBinding(final MineSettingsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_wifi, "field 'mIvWifiOnly' and method 'onClick'");
    target.mIvWifiOnly = Utils.castView(view, R.id.iv_wifi, "field 'mIvWifiOnly'", ImageView.class);
    wifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The size row and about link are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_size, "method 'onClick'");
    cacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    aboutView = view;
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
    MineSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWifiOnly = null;
    target.mTvCacheSize = null;
    target.mTvLogout = null;

    // Listeners are removed from the kept views so later taps no longer call into the released
    // activity.
    wifiView.setOnClickListener(null);
    wifiView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cacheSizeView.setOnClickListener(null);
    cacheSizeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
