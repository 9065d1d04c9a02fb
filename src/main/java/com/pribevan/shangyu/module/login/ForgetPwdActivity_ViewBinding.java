/*
 * Connects ForgetPwdActivity's annotated fields to the views in its layout, attaches debounced
 * click listeners that forward to onClick, and undoes both on unbind. Every field view is
 * required, so a missing id fails at bind time. Only the two clickable views are kept in private
 * fields, because unbind must detach their listeners; the other views are just assigned. Unbind
 * works only once: a second call finds target null and throws.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewSendCaptcha;

  private View viewConfirm;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers are looked up and cast in one call, and no reference to them is kept
    // here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LoginEditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", LoginEditText.class);
    // The send and confirm views both forward to the same onClick, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'onClick'");
    target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    viewSendCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", LoginEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    target.llForgetPwd = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd, "field 'llForgetPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind is rejected here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.tvSendCaptcha = null;
    target.etNewPwd = null;
    target.tvConfirm = null;
    target.tvErrorHint = null;
    target.llForgetPwd = null;

    // Detaching the listeners removes the anonymous classes' references to the activity from the
    // views.
    viewSendCaptcha.setOnClickListener(null);
    viewSendCaptcha = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
