/*
 * Binds RegisterActivity's fields to views in its layout. It wires clicks on the send-captcha,
 * register and protocol views to RegisterActivity.onClick through debouncing listeners. Those
 * three views are kept here so that unbind can detach their listeners after nulling the activity's
 * fields. unbind may run only once, after construction.
 */
package com.pribevan.shangyu.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.LoginEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only for unbind, which uses these after the matching activity fields are already null.
   */
  private View sendCaptchaView;

  private View registerView;

  private View userProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups start at the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is absent or the
    // view has the wrong type, so layout mismatches surface at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LoginEditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", LoginEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", LoginEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'onClick'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    sendCaptchaView = view;
    // All three handlers call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_protocol, "field 'userProtocol' and method 'onClick'");
    target.userProtocol = Utils.castView(view, R.id.user_protocol, "field 'userProtocol'", TextView.class);
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register layout is bound without a click listener; RegisterActivity attaches its own
    // touch listener to it.
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.etPassword = null;
    target.tvSendCaptcha = null;
    target.tvRegister = null;
    target.tvErrorHint = null;
    target.userProtocol = null;
    target.llRegister = null;

    // Detaching the listeners drops the references they hold to the activity.
    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
