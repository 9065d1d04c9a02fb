/*
 * Binds NewsDetail_PhotoActivity's thirteen view fields by id, on top of the bindings its parent
 * binding class makes, and clears them on unbind. The constructor first lets the parent bind from
 * the same root, then looks up each of this class's views. unbind nulls this class's fields first
 * and calls the parent's unbind last. The one-argument constructor searches the window's decor
 * view.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.MyViewPager;
import com.pribevan.shangyu.view.RectProgressView;
import com.pribevan.shangyu.view.RoundTextView;
import com.pribevan.shangyu.view.ViewDragHelperView;

public class NewsDetail_PhotoActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  /**
   * Held separately from the parent's own reference, so that this class can detect a repeated
   * unbind by itself.
   */
  private NewsDetail_PhotoActivity target;

  @UiThread
  public NewsDetail_PhotoActivity_ViewBinding(NewsDetail_PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetail_PhotoActivity_ViewBinding(NewsDetail_PhotoActivity target, View source) {
    // The parent binding runs first, using the same source root that this class then searches.
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is absent from source, and the typed lookups also
    // throw if the view has another class. The inflated layout must therefore provide all thirteen
    // views with these types.
    target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", MyViewPager.class);
    target.tv_newsTitle = Utils.findRequiredViewAsType(source, R.id.tv_newsTitle, "field 'tv_newsTitle'", TextView.class);
    target.vdv_drag = Utils.findRequiredViewAsType(source, R.id.vdv_drag, "field 'vdv_drag'", ViewDragHelperView.class);
    // view_bg uses the untyped lookup because the field is declared as a plain View.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.fl_progress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
    target.rpv_progress = Utils.findRequiredViewAsType(source, R.id.rpv_progress, "field 'rpv_progress'", RectProgressView.class);
    target.imageView_loading = Utils.findRequiredViewAsType(source, R.id.imageView_loading, "field 'imageView_loading'", ImageView.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    target.tv_errorMsg = Utils.findRequiredViewAsType(source, R.id.tv_errorMsg, "field 'tv_errorMsg'", TextView.class);
    target.rtv_reload = Utils.findRequiredViewAsType(source, R.id.rtv_reload, "field 'rtv_reload'", RoundTextView.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", FrameLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", FrameLayout.class);
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NewsDetail_PhotoActivity target = this.target;
    // A second call throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_image = null;
    target.tv_newsTitle = null;
    target.vdv_drag = null;
    target.view_bg = null;
    target.fl_progress = null;
    target.rpv_progress = null;
    target.imageView_loading = null;
    target.img_error = null;
    target.tv_errorMsg = null;
    target.rtv_reload = null;
    target.fl_error = null;
    target.title_layout = null;
    target.sl_content = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
