/*
 * Drives a grid editor for news channels with two sections: the user's tabs and the remaining
 * tabs, each under one header row. Adapter positions map onto the two lists in the order my
 * header, myTabs, other header, otherTabs. Every move edits those lists first and then notifies
 * the RecyclerView. Taps move a tab between sections or open it, a long press or the header
 * checkbox enters edit mode, and an ItemTouchHelper reorders the user's tabs by drag. Structural
 * changes are forwarded to the NewsTabPagerAdapter when one is set.
 */
package com.pribevan.shangyu.module.news.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.edit.MyChannelProvider;
import com.pribevan.shangyu.module.news.edit.OtherChannelProvider;
import com.pribevan.shangyu.module.news.reorder.DragStateListener;
import com.pribevan.shangyu.module.news.reorder.TabDragCallback;
import com.pribevan.shangyu.module.news.reorder.TabMoveListener;
import com.pribevan.shangyu.module.news.reorder.TabViewBinder;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.TrackUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.List;

/**
 * 新闻栏目编辑适配器
 */
public class NewsTabEditAdapter extends RecyclerView.Adapter implements TabMoveListener {
    /**
     * These are the view types. getItemViewType returns the literal 0 for the header, which equals
     * TYPE_MY_HEADER.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY_ITEM = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER_ITEM = 3;

    private NewsTabPagerAdapter pagerAdapter;

    public void setPagerAdapter(NewsTabPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    private List<NewsTab> myTabs;
    private List<NewsTab> otherTabs;
    /**
     * Both header counts stay at 1 and enter every position calculation. With 5 my tabs and 3
     * others, position 0 is the header, 1 to 5 are my tabs, 6 is the second header and 7 to 9 are
     * the others.
     */
    private int myHeaderCount = 1;
    private int otherHeaderCount = 1;
    private boolean editMode = false;
    private LayoutInflater inflater;
    /**
     * Holder factories keyed by view type, with providers only for the two item types. Headers are
     * inflated directly.
     */
    private SparseArray<TabViewBinder> itemFactories = new SparseArray<>();

    /**
     * The net drag range as myTabs indices, or -1 when no drag move is pending. onItemMoved fills
     * it, and onDragEnded consumes and resets it.
     */
    int moveFromPosition = -1;
    int moveToPosition = -1;


    /**
     * Built with this adapter as its TabMoveListener and attached to the grid in the constructor.
     */
    private ItemTouchHelper dragHelper = new ItemTouchHelper(new TabDragCallback(this));

    /**
     * The lists are kept by reference, so callers of getMyTabs and getOtherTabs see every edit
     * made here.
     */
    public NewsTabEditAdapter(Context context, RecyclerView recyclerView, List<NewsTab> myTabs, List<NewsTab> otherTabs) {
        dragHelper.attachToRecyclerView(recyclerView);
        this.otherTabs = otherTabs;
        this.myTabs = myTabs;
        this.inflater = LayoutInflater.from(context);
        itemFactories.put(TYPE_MY_ITEM, new MyChannelProvider());
        itemFactories.put(TYPE_OTHER_ITEM, new OtherChannelProvider());
    }

    public List<NewsTab> getMyTabs() {
        return myTabs;
    }

    public List<NewsTab> getOtherTabs() {
        return otherTabs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NewsTabViewHolder) holder, position);
    }


    public NewsTabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        NewsTabViewHolder holder;
        switch (viewType) {
            case TYPE_MY_HEADER:
                holder = new NewsTabViewHolder(((RecyclerView) parent), inflater.inflate(R.layout.item_edit_news_tab_my_header, parent, false));
                break;
            case TYPE_OTHER_HEADER:
                holder = new NewsTabViewHolder(((RecyclerView) parent), inflater.inflate(R.layout.item_edit_news_tab_other_header, parent, false));
                break;
            case TYPE_MY_ITEM:
                // Item holders come from the provider registered for the type. The default branch
                // falls back to the my-header layout.
                holder = itemFactories.get(viewType).createHolder(inflater, parent);
                break;
            case TYPE_OTHER_ITEM:
                holder = itemFactories.get(viewType).createHolder(inflater, parent);
                break;
            default:
                holder = new NewsTabViewHolder(((RecyclerView) parent), inflater.inflate(R.layout.item_edit_news_tab_my_header, parent, false));
        }
        return holder;
    }

    public void bindViewHolder(NewsTabViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_MY_ITEM) {
            int tabIndex = position - myHeaderCount;
            // An index outside the list falls back to 0 instead of reading past either end.
            tabIndex = (tabIndex >= 0 && tabIndex < myTabs.size()) ? tabIndex : 0;
            itemFactories.get(getItemViewType(position)).bindHolder(holder, position, myTabs.get(tabIndex));
        } else if (getItemViewType(position) == TYPE_OTHER_ITEM) {
            // The other-tab index subtracts my tabs and both headers. Position 8 with 5 my tabs
            // gives 8 - 5 - 1 - 1 = 1.
            int tabIndex = position - myTabs.size() - myHeaderCount - otherHeaderCount;
            tabIndex = (tabIndex >= 0 && tabIndex < otherTabs.size()) ? tabIndex : 0;
            itemFactories.get(getItemViewType(position)).bindHolder(holder, position, otherTabs.get(tabIndex));
        } else if (getItemViewType(position) == TYPE_MY_HEADER) {
            final CheckBox editCheckBox = ((CheckBox) holder.itemView.findViewById(R.id.id_edit_mode));
            final TextView tipText = (TextView) holder.itemView.findViewById(R.id.id_my_header_tip_tv);
            // The header's text, colour and checkbox state are derived from editMode on every
            // bind. This keeps them consistent after the full rebind that entering or leaving edit
            // mode triggers.
            tipText.setText(editMode ? AppUtils.getStringRes(R.string.newsDetail_my_channel_handle_drag) : AppUtils.getStringRes(R.string.newsDetail_my_channel_handle));
            editCheckBox.setText(editMode ? R.string.newsDetail_edit_complete : R.string.newsDetail_edit_channel);
            editCheckBox.setTextColor(editMode ? Color.WHITE : AppUtils.getColor(R.color.c_e74e4e));
            editCheckBox.setChecked(editMode);
            editCheckBox.setSelected(editMode);
            editCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dragStarted = true;
                    // The checkbox's selected flag, not editMode, decides which way the toggle
                    // goes. The flag is flipped only after the mode change, and the texts are also
                    // set here directly.
                    if (!editCheckBox.isSelected()) {
                        TrackUtils.reportTabEvent(null, AppUtils.getStringRes(R.string.wm_editnewstab_edit));
                        enterEditMode(holder.recyclerView);
                        editCheckBox.setTextColor(Color.WHITE);
                        editCheckBox.setText(R.string.newsDetail_edit_complete);
                        tipText.setText(AppUtils.getStringRes(R.string.newsDetail_my_channel_handle_drag));
                    } else {
                        exitEditMode(holder.recyclerView);
                        editCheckBox.setTextColor(AppUtils.getColor(R.color.c_e74e4e));
                        editCheckBox.setText(R.string.newsDetail_edit_channel);
                        tipText.setText( AppUtils.getStringRes(R.string.newsDetail_my_channel_handle));
                    }
                    editCheckBox.setSelected(!editCheckBox.isSelected());
                }
            });
        } else if (getItemViewType(position) == TYPE_OTHER_HEADER) {

        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Rejects targets at position 0 (the header) and 1 (the first my tab), so no tab can be
        // dropped into the first slot.
        if (toPosition > 1) {
            // The list is reordered before notifyItemMoved so the next bind matches what the grid
            // shows.
            NewsTab tab = myTabs.get(fromPosition - myHeaderCount);
            myTabs.remove(fromPosition - myHeaderCount);
            myTabs.add(toPosition - myHeaderCount, tab);
            // Only the first step of a drag sets the origin, while the target follows every step.
            // Moving from position 4 to 3 and then from 3 to 2 leaves indices 3 and 1, so one net
            // move is reported.
            if (moveFromPosition == -1) {
                moveFromPosition = fromPosition - myHeaderCount;
            }
            moveToPosition = toPosition - myHeaderCount;
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemRemoved(int position) {

    }

    /**
     * In edit mode a tap moves the tab out of my tabs. Otherwise the tap is reported with the
     * tab's index in myTabs, which is the position minus the header.
     */
    public void onMyTabClick(RecyclerView recyclerView, NewsTabViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (editMode) {
            moveMyTabToOther(position);
        } else {
            position = position - myHeaderCount;
            NewsTab tab = this.myTabs.get(position);
            if (pagerAdapter != null) {
                pagerAdapter.forwardTabClick(tab, position);
            }
        }
    }


    /**
     * Moves the tapped tab to the end of my tabs whether or not the grid currently shows the last
     * my-tab view.
     */
    public void onOtherTabClick(RecyclerView recyclerView, NewsTabViewHolder holder) {
        dragStarted = true;
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(myTabs.size() + myHeaderCount - 1);
        boolean exist = recyclerView.indexOfChild(view) >= 0;
        int position = holder.getAdapterPosition();
        if (exist) {
            moveOtherTabAndNotify(position);
        } else {
            moveOtherTabAndNotify(position);
        }
    }

    private void moveMyTabToOther(int position) {
        int pos = position - myHeaderCount;
        NewsTab tab = myTabs.get(pos);
        // The tab is unmarked and placed first in the other section. The pager is told its old
        // index before the move is notified.
        tab.isChoose = false;
        myTabs.remove(pos);
        if (pagerAdapter != null) {
            pagerAdapter.forwardTabRemoved(tab, pos);
        }
        otherTabs.add(0, tab);
        // The target is computed after the removal, so it is the first other-tab slot. With 5 my
        // tabs, tapping position 3 removes index 2 and moves the tab to 4 + 1 + 1 = 6.
        notifyItemMoved(position, myTabs.size() + myHeaderCount + otherHeaderCount);
    }

    private int moveOtherTabToMy(int position) {
        int pos = position - myTabs.size() - otherHeaderCount - myHeaderCount;
        // Returns -1 for a position past the end of the other list, and the caller then skips the
        // notification.
        if (pos > otherTabs.size() - 1) {
            return -1;
        }
        NewsTab tab = otherTabs.get(pos);
        tab.isChoose = true;
        // The new tab takes the current mode's edit status, 1 in edit mode and 0 otherwise,
        // matching what enterEditMode or exitEditMode gave the other tabs.
        tab.editStatus = editMode == true ? 1 : 0;
        otherTabs.remove(pos);
        myTabs.add(tab);
        if (pagerAdapter != null) {
            pagerAdapter.forwardTabAdded(tab);
        }
        return position;
    }

    private void moveOtherTabAndNotify(int position) {
        if (moveOtherTabToMy(position) != -1) {
            // After the append, the last my-tab position is myTabs.size() + 1 - 1. With 5 my tabs
            // plus the new one, the tab moves from position 8 to 6.
            notifyItemMoved(position, myTabs.size() + myHeaderCount - 1);
        }
    }

    public boolean isItemLongPressEnabled() {
        return true;
    }

    /**
     * A long press only acts outside edit mode. It switches into edit mode and starts dragging the
     * pressed holder at once.
     */
    public void onTabLongPress(RecyclerView recyclerView, NewsTabViewHolder holder) {
        if (!editMode) {
            enterEditMode(recyclerView);
            TrackUtils.reportTabEvent(null, AppUtils.getStringRes(R.string.wm_editnewstab_long_click_edit));
            dragStarted = true;
            dragHelper.startDrag(holder);
        }
    }

    boolean dragStarted;

    private long pressStartTime;
    /**
     * Measured in milliseconds. A pointer that moves more than this long after touching down in
     * edit mode starts a drag.
     */
    private static final long LONG_PRESS_DELAY = 100L;

    public void onDragTouch(MotionEvent event, NewsTabViewHolder holder) {
        if (editMode) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With a touch down at t, a move at t+50 does nothing and a move at t+150
                    // starts the drag. Up and cancel reset the start time to 0.
                    if (System.currentTimeMillis() - pressStartTime > LONG_PRESS_DELAY) {
                        dragHelper.startDrag(holder);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    pressStartTime = 0;
                    break;
            }
        }
    }

    private void exitEditMode(RecyclerView recyclerView) {
        editMode = false;
        // Flowable.fromIterable with no scheduler runs the consumer on this thread before
        // subscribe returns. So every status is reset before the full rebind.
        Flowable.fromIterable(myTabs).subscribe(new Consumer<NewsTab>() {
            @Override
            public void accept(NewsTab tab) throws Exception {
                tab.editStatus = 0;
            }
        });
        notifyDataSetChanged();
    }

    private void enterEditMode(RecyclerView recyclerView) {
        editMode = true;
        Flowable.fromIterable(myTabs).subscribe(new Consumer<NewsTab>() {
            @Override
            public void accept(NewsTab tab) throws Exception {
                tab.editStatus = 1;
            }
        });
        notifyDataSetChanged();
    }


    /**
     * Only sets the flag. Unlike enterEditMode, it neither updates editStatus nor rebinds.
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder holder) {
        editMode = true;
    }

    @Override
    public void onDragEnded(RecyclerView.ViewHolder holder) {
        // The pager is told only about a net move to a different index. The range is cleared
        // either way, so the next drag starts fresh.
        if (moveFromPosition != -1 && moveToPosition != -1 && moveFromPosition != moveToPosition && pagerAdapter != null) {
            pagerAdapter.forwardTabMoved(moveFromPosition, moveToPosition);
        }
        moveFromPosition = -1;
        moveToPosition = -1;
    }

    @Override
    public int getItemViewType(final int position) {
        if (position < myHeaderCount) {
            return 0; //title栏
        }
        if (position >= myHeaderCount && position < myTabs.size() + myHeaderCount) {
            return TYPE_MY_ITEM; //mytabs栏
        }
        if (position >= myTabs.size() + myHeaderCount && position < myTabs.size() + myHeaderCount + otherHeaderCount) {
            return TYPE_OTHER_HEADER;  //mytabs &othertabs中间栏
        }
        return TYPE_OTHER_ITEM;  //othertabs
    }

    @Override
    public int getItemCount() {
        return myTabs.size() + otherTabs.size() + myHeaderCount + otherHeaderCount;
    }

    public static class NewsTabViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        public NewsTabViewHolder(RecyclerView parentView, View itemView) {
            super(itemView);
            this.recyclerView = parentView;
        }

        public NewsTabViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Set only through the two-argument constructor; the one-argument constructor leaves it
         * null.
         */
        public RecyclerView recyclerView;

        @Override
        public void onDragHighlight() {
            animateScale(1.0f, 1.2f, 0.5f);
        }

        @Override
        public void onDragReset() {
            animateScale(1.2f, 1.0f, 1.0f);
        }

        /**
         * Animates both scale axes from start to end, and alpha to the given value, over 200 ms at
         * a linear rate. The highlight grows to 1.2 at half opacity, and the reset returns to 1.0
         * at full opacity.
         */
        public void animateScale(float startScale, float endScale, float alpha) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(itemView, "scaleX", startScale, endScale);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(itemView, "scaleY", startScale, endScale);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(itemView, "alpha", alpha);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            TimeInterpolator interpolator = new LinearInterpolator();
            set.setInterpolator(interpolator);
            set.playTogether(anim, scaleYAnim, alphaAnim);
            set.start();
        }
    }
}
