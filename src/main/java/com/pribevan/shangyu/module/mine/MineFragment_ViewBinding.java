/*
 * Connects MineFragment's four view fields and seven clickable views to the layout, sending every
 * click to the fragment's single onClick, which tells them apart by view id. Each clickable view
 * is also kept in a private field so unbind can detach its listener. unbind clears the fragment's
 * fields so no views outlive the binding.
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as spent.
   */
  private MineFragment target;

  /**
   * These seven views are bound only for clicks and have no fields in the fragment; they are held
   * here only so unbind can remove their listeners.
   */
  private View viewInfo;

  private View viewFavorite;

  private View viewComment;

  private View viewActivity;

  private View viewShare;

  private View viewSettings;

  private View viewFeedback;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // title_layout stays a plain View since the fragment only sets its background color.
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    viewInfo = view;
    // Each listener is a ButterKnife debouncing listener, which runs in addition to the
    // ClickThrottle check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite, "method 'onClick'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'onClick'");
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    viewFeedback = view;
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
    MineFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvNick = null;
    target.mTvInfo = null;
    target.title_layout = null;

    // Listeners are detached view by view before the references are dropped, so the detached views
    // no longer point back at the fragment.
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
