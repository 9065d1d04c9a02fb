/*
 * Connects MineLevelActivity to its layout: it looks up eleven views by id, assigns each to the
 * matching activity field, and sends clicks on the gain-experience and grade-introduction texts to
 * the activity's onClick. Lookups fail at once when a required id is missing or a view has the
 * wrong type, so the layout must keep every id. unbind works only once: it clears the target,
 * nulls all eleven fields, and removes both click listeners, so the activity cannot reach these
 * views afterwards.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MineLevelActivity_ViewBinding implements Unbinder {
  private MineLevelActivity target;

  private View tvGainExp;

  private View tvGradeIntroduction;

  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLevelActivity_ViewBinding(final MineLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view exists and has the field's type; the quoted text names the
    // field in the error message.
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    // mBalloon is a plain View field, so it is looked up without a type check.
    target.mBalloon = Utils.findRequiredView(source, R.id.rl_balloon, "field 'mBalloon'");
    target.mTvExpBalloon = Utils.findRequiredViewAsType(source, R.id.tv_exp_balloon, "field 'mTvExpBalloon'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'mProgressBar'", ProgressBar.class);
    target.mTvGradeNow = Utils.findRequiredViewAsType(source, R.id.tv_grade_now, "field 'mTvGradeNow'", TextView.class);
    target.mTvGradeNext = Utils.findRequiredViewAsType(source, R.id.tv_grade_next, "field 'mTvGradeNext'", TextView.class);
    target.nTvGradeTop = Utils.findRequiredViewAsType(source, R.id.tv_grade_top, "field 'nTvGradeTop'", TextView.class);
    target.mTvExpNow = Utils.findRequiredViewAsType(source, R.id.tv_exp_now, "field 'mTvExpNow'", TextView.class);
    target.mTvExpNext = Utils.findRequiredViewAsType(source, R.id.tv_exp_next, "field 'mTvExpNext'", TextView.class);
    target.mTvExpLeft = Utils.findRequiredViewAsType(source, R.id.tv_exp_left, "field 'mTvExpLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gain_exp, "method 'onClick'");
    tvGainExp = view;
    // Both click targets share one activity method, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_introduction, "method 'onClick'");
    tvGradeIntroduction = view;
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
    MineLevelActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGrade = null;
    target.mTvGradeName = null;
    target.mBalloon = null;
    target.mTvExpBalloon = null;
    target.mProgressBar = null;
    target.mTvGradeNow = null;
    target.mTvGradeNext = null;
    target.nTvGradeTop = null;
    target.mTvExpNow = null;
    target.mTvExpNext = null;
    target.mTvExpLeft = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvGainExp.setOnClickListener(null);
    tvGainExp = null;
    tvGradeIntroduction.setOnClickListener(null);
    tvGradeIntroduction = null;
  }
}
