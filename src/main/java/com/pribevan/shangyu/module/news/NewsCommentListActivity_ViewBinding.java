/*
 * Binds NewsCommentListActivity's comment list and bottom bar to their layout views, after the
 * parent binding has bound the NewsDetailActivity fields. Unbinding clears these two fields before
 * the parent releases its own.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class NewsCommentListActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsCommentListActivity target;

  @UiThread
  public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target) {
    // With no source given, views are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target, View source) {
    // The parent binding runs first, so the inherited fields are set before these two.
    super(target, source);

    this.target = target;

    target.xrv_Comment = Utils.findRequiredViewAsType(source, R.id.xrv_Comment, "field 'xrv_Comment'", XRecycleView.class);
    target.ll_newsDetail_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_newsDetail_Bottom, "field 'll_newsDetail_Bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsCommentListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_Comment = null;
    target.ll_newsDetail_Bottom = null;

    // The parent's fields are released last, after this class has cleared its own.
    super.unbind();
  }
}
