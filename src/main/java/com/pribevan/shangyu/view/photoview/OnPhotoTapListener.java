/*
 * Callback that PhotoView invokes for a confirmed single tap inside the displayed image.
 */
package com.pribevan.shangyu.view.photoview;

import android.widget.ImageView;

/**
 * 点在图片上: x、y 为在图片中的相对位置(0~1)
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
