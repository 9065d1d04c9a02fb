/*
 * Lists activity and system messages and offers a selection mode for batch actions. Outside that
 * mode a row click goes to the caller's ItemClickListener. Inside it, the click toggles the
 * message's selected flag, updates the row checkbox and reports the current selection to the
 * SelectionListener. bindItem stores the checkbox on the row under the id_item_view tag, and the
 * base passes it to the click handler as its view argument. The selection lives on each MyMessage,
 * so selectAll, deselectAll and leaving selection mode all rewrite the flags and refresh the list.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.module.mine.bean.MyMessage;
import com.pribevan.shangyu.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends ClickableItemAdapter<MyMessage> {
    boolean selectionMode;
    /**
     * Its output holds exactly one space, which bindItem splits on.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    boolean allSelected = false;
    /**
     * Sizes are converted to pixels once, when the class loads, using the application context.
     * Read icons are 20 dp square; unread icons are 24 dp with a 16 dp top margin.
     */
    private static final int readIconSize = DensityUtils.dp2px(AppContext.getInstance(), 20);
    private static final int unreadIconSize = DensityUtils.dp2px(AppContext.getInstance(), 24);
    private static final int unreadTopMargin = DensityUtils.dp2px(AppContext.getInstance(), 16);
    /**
     * Receives the selected list after each toggle, selectAll and deselectAll.
     */
    SelectionListener selectionListener;

    public MessageAdapter(@LayoutRes int resId, Context mContext,
                          SelectionListener selectionListener,
                          final ItemClickListener clickListener) {
        super(resId);
        context = mContext;
        this.selectionListener = selectionListener;
        // Wraps the caller's listener and is stored in the base field, so the base onClick calls
        // this wrapper after its throttle check.
        listener = new ItemClickListener() {
            @Override
            public void onItemClick(Object o, int position, View view) {
                if (selectionMode) {
                    MyMessage message = (MyMessage) o;
                    message.setSelected(!message.isSelected());
                    ((CheckBox) view).setChecked(message.isSelected());
                    if (selectionListener != null) {
                        // The selected list is rebuilt from the whole data list on every toggle.
                        selectionListener.onSelectionChanged(getSelectedMessages());
                    }
                } else {
                    // There is no null check here, so a non-null clickListener is needed.
                    clickListener.onItemClick(o,position,view);
                }
            }
        };
    }

    @Override
    public void bindItem(ItemViewHolder holder, MyMessage message, int position) {
        super.bindItem(holder, message, position);

        CheckBox checkBox = (CheckBox) holder.getView(R.id.iv_select);
        if (selectionMode) {
            // The checkbox state is restored from the model on each bind because rows are
            // recycled.
            checkBox.setChecked(message.isSelected());
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        holder.itemView.setBackgroundResource(R.drawable.bg_list_item);
        // The base onClick passes this tag to the listener as its view argument.
        holder.itemView.setTag(R.id.id_item_view,checkBox);

        //type:1活动通知，2系统消息,readed:0未读，1已读
        ImageView typeView = (ImageView) holder.getView(R.id.iv_type);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) typeView.getLayoutParams();
        TextView typeText = (TextView) holder.getView(R.id.tv_type);
        // Types 1 and 2 differ only in icon and label, and the read flag picks the size. For any
        // other type the icon, its size and the label are left as the recycled view had them.
        if (message.getType() == 1) {
            if (message.getReaded() == 1) {
                typeView.setImageResource(R.mipmap.ic_msg_activity);
                lp.width = readIconSize;
                lp.height = readIconSize;
                // Read icons use their own size, 20 dp, as the top margin.
                lp.setMargins(0,readIconSize,0,0);
            } else {
                typeView.setImageResource(R.mipmap.ic_msg_activity_unread);
                lp.width = unreadIconSize;
                lp.height = unreadIconSize;
                lp.setMargins(0,unreadTopMargin,0,0);
            }
            typeText.setText(R.string.mine_message_activity);
        } else if (message.getType() == 2) {
            if (message.getReaded() == 1) {
                typeView.setImageResource(R.mipmap.ic_msg_system);
                lp.width = readIconSize;
                lp.height = readIconSize;
                lp.setMargins(0,readIconSize,0,0);
            } else {
                typeView.setImageResource(R.mipmap.ic_msg_system_unread);
                lp.width = unreadIconSize;
                lp.height = unreadIconSize;
                lp.setMargins(0,unreadTopMargin,0,0);
            }
            typeText.setText(R.string.mine_message_system);
        }
        // The params are set back on the view so the changed size and margin take effect.
        typeView.setLayoutParams(lp);
        // The pattern has one space, so the split yields exactly two parts: the date and the
        // hour-minute.
        String [] dateTime = dateFormat.format(message.getPushTime()).split(" ");
        ((TextView) holder.getView(R.id.tv_date)).setText(dateTime[0]);
        ((TextView) holder.getView(R.id.tv_time)).setText(dateTime[1]);
        ((TextView) holder.getView(R.id.tv_title)).setText(message.getTitle());

        // The first row hides its divider.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // This is the same listener that super.bindItem already set.
        holder.itemView.setOnClickListener(this);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Does nothing when the mode is unchanged. Leaving the mode clears every flag, and either way
     * the list is rebound so the checkboxes show or hide. The SelectionListener is not told.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            if (!this.selectionMode) {
                for (MyMessage message : getData()) {
                    message.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list, which is empty when nothing is selected.
     */
    public List<MyMessage> getSelectedMessages() {
        List<MyMessage> messages = new ArrayList<>();
        for (MyMessage message : getData()) {
            if (message.isSelected()) {
                messages.add(message);
            }
        }
        return messages;
    }

    public void selectAll() {
        for (MyMessage message : getData()) {
            message.setSelected(true);
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            // Passes the adapter's own data list, not a copy, as the selection.
            selectionListener.onSelectionChanged(getData());
        }
    }

    public void deselectAll() {
        for (MyMessage message : getData()) {
            message.setSelected(false);
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(new ArrayList<MyMessage>());
        }
    }

    /**
     * Removes items that are equal to the given objects. A null list is ignored.
     */
    public void removeMessages(List messages) {
        if (messages != null) {
            getData().removeAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * Kept apart from selectAll and deselectAll, which never change it; callers set and read it.
     */
    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public interface SelectionListener {
        void onSelectionChanged(List<MyMessage> selectedMessages);
    }
}
