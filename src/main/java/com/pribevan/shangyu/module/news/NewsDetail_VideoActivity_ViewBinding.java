/*
 * Connects the video activity's view fields to layout ids under a root view and routes clicks on
 * five views to onVideoClick, and unbind undoes all of it. The constructor lets the base binding
 * handle inherited fields first. It then looks up each view with Utils.findRequired calls, which
 * throw when an id is absent or has the wrong type, and keeps the clickable views so their
 * listeners can be detached later. unbind may run only once, because the cleared target makes a
 * second call throw.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videoview.media.IjkVideoView;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.RoundTextView;

public class NewsDetail_VideoActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private NewsDetail_VideoActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The back button has no
   * activity field, so its view is held only here.
   */
  private View centerPlayButtonView;
  private View turnButtonView;
  private View scaleButtonView;
  private View reloadButtonView;
  private View backButtonView;

  @UiThread
  public NewsDetail_VideoActivity_ViewBinding(NewsDetail_VideoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetail_VideoActivity_ViewBinding(final NewsDetail_VideoActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    // Reused as a temporary for each clickable view before it is cast and stored.
    View view;
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.ly_loading = Utils.findRequiredView(source, R.id.ly_loading, "field 'ly_loading'");
    target.ly_error = Utils.findRequiredView(source, R.id.ly_error, "field 'ly_error'");
    // The description string names the field and method for the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onVideoClick'");
    target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageButton.class);
    centerPlayButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches onVideoClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_button, "field 'turn_button' and method 'onVideoClick'");
    target.turn_button = Utils.castView(view, R.id.turn_button, "field 'turn_button'", ImageButton.class);
    turnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoClick(clickedView);
      }
    });
    target.title_part = Utils.findRequiredViewAsType(source, R.id.title_part, "field 'title_part'", LinearLayout.class);
    target.v_control = Utils.findRequiredView(source, R.id.v_control, "field 'v_control'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.has_played = Utils.findRequiredViewAsType(source, R.id.has_played, "field 'has_played'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scale_button, "field 'scale_button' and method 'onVideoClick'");
    target.scale_button = Utils.castView(view, R.id.scale_button, "field 'scale_button'", ImageButton.class);
    scaleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoClick(clickedView);
      }
    });
    target.ll_newsDetail_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_newsDetail_Bottom, "field 'll_newsDetail_Bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_reload, "field 'rtv_reload' and method 'onVideoClick'");
    target.rtv_reload = Utils.castView(view, R.id.rtv_reload, "field 'rtv_reload'", RoundTextView.class);
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoClick(clickedView);
      }
    });
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    // img_back gets only a click binding, which passes the view to onVideoClick's finish branch.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onVideoClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetail_VideoActivity target = this.target;
    // A second unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_cover = null;
    target.ly_loading = null;
    target.ly_error = null;
    target.center_play_btn = null;
    target.turn_button = null;
    target.title_part = null;
    target.v_control = null;
    target.videoView = null;
    target.duration = null;
    target.has_played = null;
    target.seekBar = null;
    target.title = null;
    target.scale_button = null;
    target.ll_newsDetail_Bottom = null;
    target.rtv_reload = null;
    target.error_text = null;
    target.fl_video = null;

    // Detaching listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    centerPlayButtonView.setOnClickListener(null);
    centerPlayButtonView = null;
    turnButtonView.setOnClickListener(null);
    turnButtonView = null;
    scaleButtonView.setOnClickListener(null);
    scaleButtonView = null;
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
