/*
 * Connects MineFeedbackActivity's four view fields to their layout views and routes submit clicks
 * to its onClick, then undoes both in unbind.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.RoundTextView;

public class MineFeedbackActivity_ViewBinding implements Unbinder {
  private MineFeedbackActivity target;

  private View viewSubmit;

  @UiThread
  public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target) {
    // For an activity, the window's decor view is used as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFeedbackActivity_ViewBinding(final MineFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    // The submit view is fetched once, cast into the field, and also kept in viewSubmit so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", RoundTextView.class);
    viewSubmit = view;
    // ButterKnife's debouncing listener sits in front of the activity's own ClickThrottle check.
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
    MineFeedbackActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvLimit = null;
    target.mEtContact = null;
    // The fields are nulled so the activity holds no views after unbinding.
    target.mTvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
