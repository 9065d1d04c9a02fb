/*
 * Connects BindPhoneActivity's annotated fields and handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view, stores it in the activity's
 * field, and attaches a text watcher or a debounced click listener. These forward to
 * phoneChangeListener, codeChangeListener or onClick. The views and watchers are also kept in
 * private fields so unbind can detach exactly those listeners. Unbind works only once, because a
 * second call finds target null and throws.
 */
package com.pribevan.shangyu.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.LoginEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses it to detect a repeated call.
   */
  private BindPhoneActivity target;

  private View viewSendCaptcha;

  private View viewPhone;

  /**
   * The same watcher instance must be handed to removeTextChangedListener in unbind, so it is kept
   * here after being added.
   */
  private TextWatcher viewPhoneTextWatcher;

  private View viewCaptcha;

  private TextWatcher viewCaptchaTextWatcher;

  private View viewValidate;

  private View viewSayLater;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing. A layout without this
    // view therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'phoneChangeListener'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", LoginEditText.class);
    viewPhone = view;
    viewPhoneTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
      // it declares; the other two methods stay empty.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.phoneChangeListener(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'codeChangeListener'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", LoginEditText.class);
    viewCaptcha = view;
    viewCaptchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.codeChangeListener(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewCaptchaTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tv_send_captcha' and method 'onClick'");
    target.tv_send_captcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tv_send_captcha'", Button.class);
    viewSendCaptcha = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tv_validate' and method 'onClick'");
    target.tv_validate = Utils.castView(view, R.id.tv_validate, "field 'tv_validate'", Button.class);
    viewValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_explain has no handler, so it is looked up and cast in one step and no view reference is
    // kept for unbind.
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    // tv_sayLater has a click handler but no field in the activity, so only the view needed to
    // detach its listener is stored.
    view = Utils.findRequiredView(source, R.id.tv_sayLater, "method 'onClick'");
    viewSayLater = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind is rejected here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released with the window, even while this
    // binding object is still referenced.
    target.et_phone = null;
    target.et_captcha = null;
    target.tv_send_captcha = null;
    target.tv_validate = null;
    target.tv_explain = null;

    ((TextView) viewPhone).removeTextChangedListener(viewPhoneTextWatcher);
    viewPhoneTextWatcher = null;
    viewPhone = null;
    ((TextView) viewCaptcha).removeTextChangedListener(viewCaptchaTextWatcher);
    viewCaptchaTextWatcher = null;
    viewCaptcha = null;
    viewSendCaptcha.setOnClickListener(null);
    viewSendCaptcha = null;
    viewValidate.setOnClickListener(null);
    viewValidate = null;
    viewSayLater.setOnClickListener(null);
    viewSayLater = null;
  }
}
