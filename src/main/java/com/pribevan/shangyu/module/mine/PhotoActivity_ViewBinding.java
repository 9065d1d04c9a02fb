/*
 * Looks up the photo view, the menu container and its confirm and cancel views from the activity's
 * window or a given source view, and stores them in the activity's fields. unbind nulls them
 * again.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.photoview.PhotoView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", PhotoView.class);
    target.mMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'mMenu'");
    target.mConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm'");
    target.mCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // A null target marks the bindings as already released, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mMenu = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
