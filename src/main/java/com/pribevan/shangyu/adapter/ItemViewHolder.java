/*
 * Generic holder for RecyclerListAdapter rows. It finds child views by id once and caches them in
 * a SparseArray, offers chained setters for text and image resources, and loads image URLs through
 * GlideHelper with a loading placeholder.
 */
package com.pribevan.shangyu.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.GlideHelper;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;
    private int position;

    public ItemViewHolder(View itemView, int viewType) {

        super(itemView);

        views = new SparseArray<>();

        this.position = viewType;

    }

    /**
     * Returns the cached view if there is one; otherwise it looks the view up in itemView and
     * caches it. Because the cast is unchecked, a wrong target type fails with ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {

        View view = views.get(viewId);

        if (view == null) {

            view = itemView.findViewById(viewId);
            views.put(viewId, view);

        }

        return (T) view;

    }

    /**
     * Returns this so calls can be chained; the id has to name a TextView.
     */
    public ItemViewHolder setText(int viewId, String text) {

        TextView view = getView(viewId);

        view.setText(text);

        return this;

    }

    public ItemViewHolder setImageResource(int viewId, int resId) {

        ImageView view = getView(viewId);
        view.setImageResource(resId);

        return this;

    }

    public ItemViewHolder cacheText(int viewId, String text) {

        ImageView view = getView(viewId);

        return this;

    }

    public ImageView loadImage(@IdRes int viewId, String url, Context context) {

        ImageView view = getView(viewId);
        GlideHelper.loadImage(context, url, view, R.mipmap.pic_loading);
        return view;

    }

    public ImageView loadImageView(ImageView view, String url, Context context) {

        GlideHelper.loadImage(context, url, view, R.mipmap.pic_loading);
        return view;

    }

    public View getItemView() {

        return itemView;

    }

}
