/*
 * Binds one page of local avatars into a three-column grid, giving each cell a width of one third
 * of the screen and a fixed height. Each cell's view carries its LocalAvatarId and position as
 * tags, which AvatarPagerAdapter's click handler reads back to mark an avatar selected. A check
 * mark is drawn only over avatars whose selected flag is set.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarId;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarPage;
import com.pribevan.shangyu.utils.AppUtils;

public class AvatarGridAdapter extends BaseAdapter {
    private Context context;
    private LocalAvatarPage avatarPage;
    private AbsListView.LayoutParams itemLayoutParams;

    public AvatarGridAdapter(Context context, LocalAvatarPage avatarPage, int itemSize) {
        this.context = context;
        this.avatarPage = avatarPage;
        // The cast needs an Activity context, or it throws ClassCastException. On a 1080-px-wide
        // screen each cell is 360 px wide. One params object is shared by every cell.
        itemLayoutParams = new AbsListView.LayoutParams(AppUtils.getScreenWidth((Activity) context) / 3, itemSize);
    }

    @Override
    public int getCount() {
        return avatarPage.getPage().size();
    }

    @Override
    public Object getItem(int position) {
        return avatarPage.getPage().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used, so every item reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalAvatarId avatarId = (LocalAvatarId) avatarPage.getPage().get(position);
        AvatarHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_avatar_page, null);
            holder = new AvatarHolder(convertView);
            // The holder is stored under its own tag key so it does not clash with the item and
            // position tags set on each bind.
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (AvatarHolder) convertView.getTag(R.id.tag_holder);
        }
        // These tags are rewritten on every bind because a recycled view may still hold the
        // previous avatar.
        convertView.setTag(R.id.tag_item_key, avatarId);
        convertView.setTag(R.id.tag_item_position, position);
        holder.avatarView.setImageResource(avatarId.getId());
        // Resource 0 leaves the select view with no mark for unselected avatars.
        holder.selectView.setImageResource(avatarId.isSelected() ? R.mipmap.ic_msg_select : 0);
        // This is applied on every bind because the cell was inflated without a parent and needs
        // the grid cell size.
        convertView.setLayoutParams(itemLayoutParams);
        return convertView;
    }

    private final class AvatarHolder {
        public ImageView avatarView, selectView;
        public AvatarHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            selectView = (ImageView) view.findViewById(R.id.iv_select);
        }

    }
}
