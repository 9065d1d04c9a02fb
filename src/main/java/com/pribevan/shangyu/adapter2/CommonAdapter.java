/*
 * Base list adapter whose subclasses only write bindItem. The adapter counts and fetches items
 * from a list that can be replaced, and gets row views through ViewHolder, which inflates a new
 * row or reuses a recycled one. A null list shows as an empty list.
 */
package com.pribevan.shangyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private final int layoutId;

	private List<T> items;

	public CommonAdapter(Context context,int layoutId) {
		this(context, null,layoutId);
	}

	public CommonAdapter(Context context, List<T> items,int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.items = items;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		// The notify call is what makes the list view re-read the count and rows; without it the
		// old data stays on screen.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = obtainHolder(position, convertView, parent);
		// A position of -1 is read as item 0, but bindItem still receives the original position.
		T item = getItem(position == -1 ? 0 : position);
		bindItem(holder, item, position);
		return holder.getItemView();
	}

	private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent, layoutId, position);
	}

	public abstract void bindItem(ViewHolder holder, T item, int position);

}
