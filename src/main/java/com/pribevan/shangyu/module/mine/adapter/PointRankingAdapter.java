/*
 * Shows the points ranking. Ranks 1 to 3 get a medal icon, and every other rank shows its number
 * as text, followed by the nickname and points. The first holder it binds is kept so getItemHeight
 * can report a row's measured height. Like PointDetailAdapter, it skips super.bindItem, so rows
 * have no base click handling.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.module.mine.bean.PointRanking;

/**
 * 积分排行
 */
public class PointRankingAdapter extends ClickableItemAdapter<PointRanking> {
    /**
     * Only the first bound holder is kept; later binds leave it unchanged.
     */
    protected ItemViewHolder itemHolder;
    public PointRankingAdapter(@LayoutRes int resId) {
        super(resId);
    }

    @Override
    public void bindItem(ItemViewHolder holder, PointRanking pointRanking, int position) {
        if (itemHolder == null) {
            itemHolder = holder;
        }
        ImageView rankingIconView = (ImageView) holder.getView(R.id.iv_point_ranking);
        TextView rankingText = (TextView) holder.getView(R.id.tv_point_ranking);
        TextView nickNameText = (TextView) holder.getView(R.id.tv_nick_name);
        TextView pointText = (TextView) holder.getView(R.id.tv_point);

        // sortId is the rank from the data, not the list position.
        switch (pointRanking.sortId) {
            case 1:
                rankingIconView.setVisibility(View.VISIBLE);
                rankingIconView.setBackgroundResource(R.mipmap.ic_mine_point_ranking_fist);
                rankingText.setVisibility(View.GONE);
                break;
            case 2:
                rankingIconView.setVisibility(View.VISIBLE);
                rankingIconView.setBackgroundResource(R.mipmap.ic_mine_point_ranking_second);
                rankingText.setVisibility(View.GONE);
                break;
            case 3:
                rankingIconView.setVisibility(View.VISIBLE);
                rankingIconView.setBackgroundResource(R.mipmap.ic_mine_point_ranking_third);
                rankingText.setVisibility(View.GONE);
                break;
            // sortId 4 hides the icon and shows "4". Values of 0 or below also land here.
            default:
                rankingIconView.setVisibility(View.GONE);
                rankingText.setVisibility(View.VISIBLE);
                rankingText.setText("" + pointRanking.sortId);
                break;
        }

        nickNameText.setText(pointRanking.nickName);
        pointText.setText("" + pointRanking.userPoint);
        // The first row hides its divider.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns 0 before any row is bound, and stays 0 until that row has been measured by layout.
     */
    public int getItemHeight() {
        return itemHolder != null ? itemHolder.itemView.getMeasuredHeight() : 0;
    }
}
