/*
 * Default item animator without change animations, so updated rows redraw in place instead of
 * cross-fading.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 列表动画: 单项更新(setItem)时不做闪烁的变更动画
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
