/*
 * Configures ItemTouchHelper to reorder tabs by drag only: long-press drag and swipe are off, so a
 * drag begins only when other code starts it. Moves are forwarded to a TabMoveListener as adapter
 * positions. Each view holder is cast to DragStateListener to highlight it while dragged and reset
 * it when released, so every holder used with this callback must implement that interface.
 */
package com.pribevan.shangyu.module.news.reorder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class TabDragCallback extends ItemTouchHelper.Callback {
    private TabMoveListener listener;

    public TabDragCallback(TabMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts can move items in all four directions; any other layout manager allows only
        // vertical drags.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.START | ItemTouchHelper.END;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder srcHolder,
                          RecyclerView.ViewHolder targetHolder) {
        final int fromPosition = srcHolder.getAdapterPosition();
        final int toPosition = targetHolder.getAdapterPosition();

        // Items of different view types never swap; returning false leaves the list unchanged for
        // that target.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }

        listener.onItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipe is disabled and the swipe flags are 0, so swipe gestures do not reach this method.
        listener.onItemRemoved(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper reports the idle state with a null holder, so highlighting runs only for
        // a non-idle state.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            DragStateListener dragCallback = (DragStateListener) viewHolder;
            dragCallback.onDragHighlight();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when the interaction ends, after the base class resets the view; the holder removes
        // its highlight and the listener is told the drag is over.
        DragStateListener dragCallback = (DragStateListener) viewHolder;
        dragCallback.onDragReset();
        listener.onDragEnded(viewHolder);
    }
}
