/*
 * Receives drag events for the tab list: start, each move between adapter positions, removal and
 * end.
 */
package com.pribevan.shangyu.module.news.reorder;

import android.support.v7.widget.RecyclerView;

public interface TabMoveListener {
    void onDragStarted(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(int fromPos, int toPos);

    void onItemRemoved(int pos);

    void onDragEnded(RecyclerView.ViewHolder viewHolder);
}
