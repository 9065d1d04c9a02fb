/*
 * Connects MineNewFragment's view fields and its onClick handler to the views under a given root.
 * Each field is looked up by id, checked for presence and type, and assigned. Six views get
 * DebouncingOnClickListener instances that forward to target.onClick. The constructor keeps
 * references to those six views so that unbind can detach their listeners. unbind then nulls the
 * fragment's fields and these references, and a second call throws IllegalStateException.
 */
package com.pribevan.shangyu.module.mine;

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
import com.pribevan.shangyu.module.mine.widget.CustomNestedScrollView;

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a cleared value is how a repeated unbind is detected.
   */
  private MineNewFragment target;

  /**
   * Each of the six view fields holds a click target until unbind removes its listener.
   */
  private View viewIvMessage;

  private View viewTvMarket;

  private View viewTvReward;

  private View viewTvSign;

  private View viewTvSettings;

  private View viewTvFeedback;

  @UiThread
  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    // iv_message is both a field and a click target, so the description names both. The
    // description is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessasge' and method 'onClick'");
    target.mIvMessasge = Utils.castView(view, R.id.iv_message, "field 'mIvMessasge'", ImageView.class);
    viewIvMessage = view;
    // The debouncing listener filters rapid repeat clicks, and onClick then applies ClickThrottle
    // on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSvMenu = Utils.findRequiredViewAsType(source, R.id.sv_menu, "field 'mSvMenu'", CustomNestedScrollView.class);
    target.mMenuList = Utils.findRequiredView(source, R.id.ll_menu, "field 'mMenuList'");
    target.mSlCard = Utils.findRequiredView(source, R.id.sl_card, "field 'mSlCard'");
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.mPullDog = Utils.findRequiredView(source, R.id.ll_dog, "field 'mPullDog'");
    target.mIvDog = Utils.findRequiredViewAsType(source, R.id.iv_dog, "field 'mIvDog'", ImageView.class);
    // The remaining click targets bind only the method and no field, so only the local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.tv_market, "method 'onClick'");
    viewTvMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onClick'");
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onClick'");
    viewTvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    viewTvFeedback = view;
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
    MineNewFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binding no longer refers to the fragment.
    this.target = null;

    target.mIvMessasge = null;
    target.mSvMenu = null;
    target.mMenuList = null;
    target.mSlCard = null;
    target.mRlCard = null;
    target.mIvHeader = null;
    target.mTvNick = null;
    target.mTvInfo = null;
    target.mTvGrade = null;
    target.mTvGradeName = null;
    target.mTvPoints = null;
    target.mPullDog = null;
    target.mIvDog = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewTvMarket.setOnClickListener(null);
    viewTvMarket = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewTvSettings.setOnClickListener(null);
    viewTvSettings = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
