/*
 * Click callback for a list item, given its view, position and data.
 */
package com.pribevan.shangyu.listener;

import android.view.View;

public interface OnItemClickListener<T> {
	void onItemClick(View view, int position, T bean);
}
