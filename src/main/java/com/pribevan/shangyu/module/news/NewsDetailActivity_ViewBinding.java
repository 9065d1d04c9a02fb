/*
 * Wires the comment, comment count, collection and share views to NewsDetailActivity.onClick,
 * finding each by id under a root view. Each gets a DebouncingOnClickListener, and the views are
 * kept so unbind can detach the listeners and drop every reference.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity activity;

  private View commentClickView;

  private View commentNumClickView;

  private View collectionClickView;

  private View shareClickView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity activity) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws when the id is absent, so the layout must contain all four views.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_CommentNum, "method 'onClick'");
    commentNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "method 'onClick'");
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws because activity is cleared first, so each binding may be released
    // only once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    commentClickView.setOnClickListener(null);
    commentClickView = null;
    commentNumClickView.setOnClickListener(null);
    commentNumClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
