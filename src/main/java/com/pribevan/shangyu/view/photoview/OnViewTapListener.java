package com.pribevan.shangyu.view.photoview;

import android.view.View;

/**
 * 点在 View 上: x、y 为 View 内坐标
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
