/*
 * Creates and binds item views for channels outside the user's list. Each title reads "+ "
 * followed by the channel name, and a click on it is passed to the adapter's onOtherTabClick.
 * createHolder stores the parent RecyclerView and its adapter, which the click listener uses, so a
 * holder must be created before it is bound.
 */
package com.pribevan.shangyu.module.news.edit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.adapter.NewsTabEditAdapter;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.reorder.TabViewBinder;

/**
 * 新闻频道
 */

public class OtherChannelProvider implements TabViewBinder {
    NewsTabEditAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public NewsTabEditAdapter.NewsTabViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent must be a RecyclerView backed by a NewsTabEditAdapter, or these casts fail.
        recyclerView = (RecyclerView) parent;
        adapter = (NewsTabEditAdapter) recyclerView.getAdapter();
        return new OtherChannelViewHolder(inflater.inflate(R.layout.item_edit_news_tab_other, parent, false));
    }

    @Override
    public void bindHolder(final NewsTabEditAdapter.NewsTabViewHolder holder, int position, final NewsTab bean) {
        OtherChannelViewHolder newHolder = (OtherChannelViewHolder) holder;
        newHolder.title.setText("+ " + bean.name);
        newHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter receives the holder captured at bind time rather than the position.
                adapter.onOtherTabClick(recyclerView, holder);

            }
        });
    }

    private class OtherChannelViewHolder extends NewsTabEditAdapter.NewsTabViewHolder {
        private TextView title;

        private OtherChannelViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.id_channel_title);
        }


    }
}
