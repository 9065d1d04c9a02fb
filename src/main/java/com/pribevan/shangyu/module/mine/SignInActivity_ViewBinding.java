/*
 * Connects SignInActivity's view fields and click handler to its layout and disconnects them
 * again. The constructor finds each view by id under source and stores it in the activity's field.
 * It routes clicks on the sign-in and reload views to onClick. unbind clears those fields and
 * listeners and can succeed only once.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.FlowLayout;
import com.pribevan.shangyu.view.RoundTextView;
import com.pribevan.shangyu.view.ShadowLayout;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private SignInActivity target;

  /**
   * Kept, like viewReload, so unbind can remove the click listener set on it.
   */
  private View viewSignIn;

  private View viewReload;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_SignIn, "field 'tv_SignIn' and method 'onClick'");
    target.tv_SignIn = Utils.castView(view, R.id.tv_SignIn, "field 'tv_SignIn'", RoundTextView.class);
    viewSignIn = view;
    // The debouncing listener ignores further clicks until the first has been handled on the main
    // thread, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one step, and a type mismatch also
    // throws.
    target.tv_ymdw = Utils.findRequiredViewAsType(source, R.id.tv_ymdw, "field 'tv_ymdw'", TextView.class);
    target.tv_siginMsg = Utils.findRequiredViewAsType(source, R.id.tv_siginMsg, "field 'tv_siginMsg'", TextView.class);
    target.rl_signInfo = Utils.findRequiredViewAsType(source, R.id.rl_signInfo, "field 'rl_signInfo'", LinearLayout.class);
    target.tv_md = Utils.findRequiredViewAsType(source, R.id.tv_md, "field 'tv_md'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_jieri = Utils.findRequiredViewAsType(source, R.id.tv_jieri, "field 'tv_jieri'", TextView.class);
    target.ll_jieri = Utils.findRequiredViewAsType(source, R.id.ll_jieri, "field 'll_jieri'", LinearLayout.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", FlowLayout.class);
    target.tv_ji = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tv_ji'", FlowLayout.class);
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", NestedScrollView.class);
    target.ll_rili = Utils.findRequiredViewAsType(source, R.id.ll_rili, "field 'll_rili'", LinearLayout.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", FrameLayout.class);
    target.tv_errorMsg = Utils.findRequiredViewAsType(source, R.id.tv_errorMsg, "field 'tv_errorMsg'", TextView.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    // Bound like the sign-in view and sharing the same onClick, which tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.rtv_reload, "field 'rtv_reload' and method 'onClick'");
    target.rtv_reload = Utils.castView(view, R.id.rtv_reload, "field 'rtv_reload'", RoundTextView.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sl_go = Utils.findRequiredViewAsType(source, R.id.sl_go, "field 'sl_go'", ShadowLayout.class);
    target.img_yinzhang = Utils.findRequiredViewAsType(source, R.id.img_yinzhang, "field 'img_yinzhang'", ImageView.class);
    target.rl_erweima = Utils.findRequiredViewAsType(source, R.id.rl_erweima, "field 'rl_erweima'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.tv_SignIn = null;
    target.tv_ymdw = null;
    target.tv_siginMsg = null;
    target.rl_signInfo = null;
    target.tv_md = null;
    target.tv_year = null;
    target.tv_day = null;
    target.tv_jieri = null;
    target.ll_jieri = null;
    target.tv_yi = null;
    target.tv_ji = null;
    target.sl_content = null;
    target.ll_rili = null;
    target.fl_error = null;
    target.tv_errorMsg = null;
    target.img_error = null;
    target.rtv_reload = null;
    target.sl_go = null;
    target.img_yinzhang = null;
    target.rl_erweima = null;

    // Removing the listeners breaks the views' link back to the activity through the anonymous
    // listeners.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
