/*
 * Binds LoginActivity's views and click handlers to a view hierarchy, and later undoes that
 * binding. The constructor looks up each view by id and stores it in the activity's fields. It
 * routes clicks on six of those views to LoginActivity.onClick through debouncing listeners, and
 * keeps those six views in its own fields. unbind may run only once, after the constructor: it
 * nulls the activity's fields, then detaches the listeners through the kept views.
 */
package com.pribevan.shangyu.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.LoginEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The *View fields hold the clickable views only so that unbind can clear their listeners after
   * the activity's own fields have been nulled.
   */
  private View tvForgetPwdView;

  private View tvRegisterView;

  private View loginWeixinView;

  private View loginQqView;

  private View tvLoginView;

  /**
   * The back view has no field on the activity, so this is its only reference here.
   */
  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start from the window's decor view, so each id is searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType fails with the
    // quoted description. A layout change that removes or retypes a view therefore breaks here at
    // bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LoginEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", LoginEditText.class);
    // The view is found once and then cast, so the same instance fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // Every handler forwards to the single LoginActivity.onClick, which must tell the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onClick'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    // iv_back is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPwd = null;
    target.tvRegister = null;
    target.loginWeixin = null;
    target.loginQq = null;
    target.tvLogin = null;
    target.tvErrorHint = null;
    target.rlLogin = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that point back at the activity.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
