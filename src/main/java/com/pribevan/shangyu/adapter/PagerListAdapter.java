/*
 * Base PagerAdapter that builds one page per list item. The page view itself is the key object
 * returned from instantiateItem, which is why isViewFromObject compares by identity and
 * destroyItem removes the object as a view. A page comes either from inflating layoutResId and
 * passing the result to bindView or, when no layout was given, from createView.
 */
package com.pribevan.shangyu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.shangyu.utils.GlideHelper;

import java.util.List;

public abstract class PagerListAdapter<T> extends PagerAdapter {

    protected List<T> items;

    private int layoutResId;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateView(container, position);
    }

    public void setItems(List<T> mItems) {

        items = mItems;

    }

    public List<T> getItems() {

        return items;

    }

    public PagerListAdapter(List<T> items) {

        this.items = items;

    }

    public PagerListAdapter(List<T> items, int layoutResId) {

        this.items = items;
        this.layoutResId = layoutResId;

    }

    /**
     * Leaves items null and layoutResId 0, so getCount is 0 until setItems is called, and pages
     * come from createView.
     */
    public PagerListAdapter() {

    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }

    public View instantiateView(ViewGroup container, int position) {

        // wrap the position so the pager can loop over the items
        position = position % items.size();

        T item = items.get(position);

        View view;
        if (layoutResId != 0) {

            // Inflated with no parent; the view is added to the pager container after binding.
            view = LayoutInflater.from(container.getContext()).inflate(layoutResId, null);

            bindView(view, item, position);

        } else {
            view = createView(item, position);
        }

        container.addView(view);
        return view;

    }

    public void bindView(View view, T item, int position) {

    }

    public View createView(T item, int position) {

        return null;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        container.removeView(view);

    }

    protected void loadImage(Context context, ImageView imageView, String url) {

        GlideHelper.loadImage(context, url, imageView);

    }

    protected void loadImageWithOption(Context context, ImageView imageView, String url, int placeholder) {

        GlideHelper.loadImage(context, url, imageView, placeholder);

    }

}
