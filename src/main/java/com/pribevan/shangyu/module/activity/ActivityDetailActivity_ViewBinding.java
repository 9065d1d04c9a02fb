/*
 * Binds ActivityDetailActivity's views to its fields through ButterKnife's Utils lookups, and
 * clears them again in unbind. The constructor finds each view by id in the source view and
 * assigns it to the target. A layout that lacks any of these ids, or holds another view type under
 * one of them, fails while the binding is built. The focus text view and the btn_baoming button
 * also get debounced click listeners that forward to target.onClick. Those two views are kept in
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.pribevan.shangyu.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityDetailActivity_ViewBinding implements Unbinder {

  private ActivityDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewActivityFocus;

  private View viewBaoming;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'mActivityImage'", ImageView.class);
    target.mActivityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTv'", TextView.class);
    // Looks the view up once as a plain View so the same reference serves both the field cast and
    // the listener; the description names both uses for the error message thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_activity_focus, "field 'mActivityFocusTv' and method 'onClick'");
    target.mActivityFocusTv = Utils.castView(view, R.id.tv_activity_focus, "field 'mActivityFocusTv'", TextView.class);
    viewActivityFocus = view;
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession and passes
    // each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBaomingTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_baoming_time, "field 'mBaomingTimeTv'", TextView.class);
    target.mActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mActivityTimeTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_status, "field 'mActivityStatusLayout'", LinearLayout.class);
    target.mActivityStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_status, "field 'mActivityStatusImage'", ImageView.class);
    target.mActivityStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mActivityStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_baoming, "field 'mBaomingBtn' and method 'onClick'");
    target.mBaomingBtn = Utils.castView(view, R.id.btn_baoming, "field 'mBaomingBtn'", Button.class);
    viewBaoming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    ActivityDetailActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind fail at once instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityImage = null;
    target.mActivityTitleTv = null;
    target.mActivityFocusTv = null;
    target.mBaomingTimeTv = null;
    target.mActivityTimeTv = null;
    target.mAddressTv = null;
    target.mWebView = null;
    target.mActivityStatusLayout = null;
    target.mActivityStatusImage = null;
    target.mActivityStatusTextView = null;
    target.mBaomingBtn = null;
    target.mMultiStateView = null;
    target.mPtrFrameLayout = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which reference
    // the activity.
    viewActivityFocus.setOnClickListener(null);
    viewActivityFocus = null;
    viewBaoming.setOnClickListener(null);
    viewBaoming = null;
  }
}
