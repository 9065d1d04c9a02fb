/*
 * Connects MinePointShareActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up every required view in the given root and assigns it to the activity's
 * fields. It also attaches click listeners to five ids, all of which call target.onClick. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class MinePointShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MinePointShareActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View closeView;

  private View friendCircleShareView;

  private View wechatShareView;

  private View qzoneShareView;

  private View qqShareView;

  /**
   * Binds against the activity's window decor view, so it must be called after the content view is
   * set; otherwise the lookups fail.
   */
  @UiThread
  public MinePointShareActivity_ViewBinding(MinePointShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePointShareActivity_ViewBinding(final MinePointShareActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarImg'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickNameTv'", TextView.class);
    target.mRankingNoTv = Utils.findRequiredViewAsType(source, R.id.tv_ranking_no, "field 'mRankingNoTv'", TextView.class);
    target.mDescFrontTv = Utils.findRequiredViewAsType(source, R.id.tv_desc_front, "field 'mDescFrontTv'", TextView.class);
    target.mDescMiddleTv = Utils.findRequiredViewAsType(source, R.id.tv_desc_middle, "field 'mDescMiddleTv'", TextView.class);
    target.mDescBehindTv = Utils.findRequiredViewAsType(source, R.id.tv_desc_behind, "field 'mDescBehindTv'", TextView.class);
    target.mAwardImage = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'mAwardImage'", ImageView.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'mPointLayout'", LinearLayout.class);
    target.mRankingNoneTv = Utils.findRequiredViewAsType(source, R.id.tv_ranking_none, "field 'mRankingNoneTv'", TextView.class);
    target.mDescLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'mDescLayout'", LinearLayout.class);
    target.mRankingNoTv2 = Utils.findRequiredViewAsType(source, R.id.tv_ranking_no_2, "field 'mRankingNoTv2'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mGaiZhangImg = Utils.findRequiredViewAsType(source, R.id.iv_gaizhang, "field 'mGaiZhangImg'", ImageView.class);
    target.mFriendCircleShareLayout = Utils.findRequiredViewAsType(source, R.id.layout_friend_circle_share, "field 'mFriendCircleShareLayout'", RelativeLayout.class);
    target.mWechatShareLayout = Utils.findRequiredViewAsType(source, R.id.layout_wechat_share, "field 'mWechatShareLayout'", RelativeLayout.class);
    target.mQQShareLayout = Utils.findRequiredViewAsType(source, R.id.layout_qq_share, "field 'mQQShareLayout'", RelativeLayout.class);
    target.mQzoneShareLayout = Utils.findRequiredViewAsType(source, R.id.layout_qzone_share, "field 'mQzoneShareLayout'", RelativeLayout.class);
    // The five click ids are looked up as plain views, because only a click listener is attached
    // to them. Each listener debounces, ignoring further taps until the main thread re-enables it,
    // and then forwards the tapped view to onClick, where its id selects the action.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friend_circle_share, "method 'onClick'");
    friendCircleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_share, "method 'onClick'");
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_share, "method 'onClick'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzone_share, "method 'onClick'");
    qzoneShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then the listeners on the stored clickable views, so neither
   * keeps the activity reachable after unbinding. A second call throws, because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MinePointShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mNickNameTv = null;
    target.mRankingNoTv = null;
    target.mDescFrontTv = null;
    target.mDescMiddleTv = null;
    target.mDescBehindTv = null;
    target.mAwardImage = null;
    target.mPointLayout = null;
    target.mRankingNoneTv = null;
    target.mDescLayout = null;
    target.mRankingNoTv2 = null;
    target.mContainer = null;
    target.mGaiZhangImg = null;
    target.mFriendCircleShareLayout = null;
    target.mWechatShareLayout = null;
    target.mQQShareLayout = null;
    target.mQzoneShareLayout = null;

    // Each listener is an anonymous class that captures target, so removing it lets the activity
    // be collected even if a view outlives it.
    closeView.setOnClickListener(null);
    closeView = null;
    friendCircleShareView.setOnClickListener(null);
    friendCircleShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    qzoneShareView.setOnClickListener(null);
    qzoneShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
  }
}
