/*
 * Wraps one inflated row view and stores itself as that view's tag, so a recycled row hands back
 * its existing holder. It caches child views by id after the first findViewById.
 */
package com.pribevan.shangyu.adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
	private final SparseArray<View> views;
	private View itemView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		views = new SparseArray<>();
		itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		itemView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			// Recycled views must have been made by get, since the holder is read back from the
			// tag.
			return (ViewHolder) convertView.getTag();
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public View getItemView() {
		return itemView;
	}

	public ViewHolder setText(int viewId, CharSequence text) {
		// The view must be a TextView or the cast fails; returning this lets setText calls chain.
		TextView textView = findView(viewId);
		textView.setText(text);
		return this;
	}

}
