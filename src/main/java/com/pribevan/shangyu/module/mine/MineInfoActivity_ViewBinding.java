/*
 * Connects MineInfoActivity to its layout: it looks up the avatar and nickname views by id, stores
 * them in the activity's fields and routes clicks on the header and nickname rows to the
 * activity's onClick. unbind undoes this once, clearing the fields and both listeners.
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

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View rlHeader;

  private View rlNick;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    rlHeader = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    rlNick = view;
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
    MineInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvNick = null;

    rlHeader.setOnClickListener(null);
    rlHeader = null;
    rlNick.setOnClickListener(null);
    rlNick = null;
  }
}
