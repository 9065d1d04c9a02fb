/*
 * Long-click callback receiving the item's view, position and data, and returning a boolean.
 */
package com.pribevan.shangyu.listener;

import android.view.View;

public interface OnItemLongClickListener<T> {
	boolean onItemLongClick(View view, int position, T bean);
}
