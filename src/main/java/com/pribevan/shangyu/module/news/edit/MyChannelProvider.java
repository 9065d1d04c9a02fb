/*
 * Creates and binds item views for the user's own channels in the tab-editing list. createHolder
 * stores the parent RecyclerView and its NewsTabEditAdapter in fields, and the listeners set in
 * bindHolder call into them later, so createHolder must run first. Tabs with tabType 1 hide the
 * delete icon, use a highlight color and ignore click, touch and long press. Every other tab
 * forwards those events to the adapter and shows its delete icon only when editStatus is 1.
 */
package com.pribevan.shangyu.module.news.edit;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.adapter.NewsTabEditAdapter;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.reorder.TabViewBinder;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.view.RoundTextView;

/**
 * 我的频道
 */

public class MyChannelProvider implements TabViewBinder {
    private NewsTabEditAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public NewsTabEditAdapter.NewsTabViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent must be a RecyclerView whose adapter is a NewsTabEditAdapter, or these casts
        // throw ClassCastException.
        recyclerView = (RecyclerView) parent;
        adapter = (NewsTabEditAdapter) recyclerView.getAdapter();
        return new MyChannelViewHolder(inflater.inflate(R.layout.item_edit_news_tab_my, parent, false));
    }

    @Override
    public void bindHolder(final NewsTabEditAdapter.NewsTabViewHolder holder, int position, final NewsTab tab) {
        MyChannelViewHolder newHolder = (MyChannelViewHolder) holder;
        newHolder.title.setText(tab.name);
        if (tab.tabType == 1) {
            newHolder.deleteIcon.setVisibility(View.GONE);
            newHolder.title.setTextColor(AppUtils.getColor(R.color.c_e74e4e));

        } else {
            newHolder.title.setTextColor(Color.parseColor("#333333"));
            // INVISIBLE keeps the icon's layout space, whereas GONE would free it.
            newHolder.deleteIcon.setVisibility(tab.editStatus == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        // Listeners are set again on every bind, so a recycled view always acts on the tab and
        // holder of its latest bind.
        newHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab.tabType != 1)
                    adapter.onMyTabClick(recyclerView, holder);
            }
        });

        newHolder.title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tab.tabType != 1)
                    adapter.onDragTouch(event, holder);
                // Returning false leaves the touch unconsumed, so the click and long-click
                // listeners on the title still receive it.
                return false;
            }
        });

        newHolder.title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tab.tabType != 1)
                    adapter.onTabLongPress(recyclerView, holder);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

    }

    /**
     * Looks up the title and delete icon once, when the view is created, so binding does not
     * search the view tree again.
     */
    private class MyChannelViewHolder extends NewsTabEditAdapter.NewsTabViewHolder {
        private RoundTextView title;
        private ImageView deleteIcon;

        private MyChannelViewHolder(View itemView) {
            super(itemView);
            title = (RoundTextView) itemView.findViewById(R.id.id_channel_title);
            deleteIcon = (ImageView) itemView.findViewById(R.id.id_delete_icon);
        }
    }
}
