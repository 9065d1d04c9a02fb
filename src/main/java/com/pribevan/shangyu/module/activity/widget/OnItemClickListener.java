/*
 * Row click callback receiving the item, its position and the tapped view.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position, View view);
}
