/*
 * Shows point history rows: task name, occurrence time through DateUtil.formatSmartTime, and the
 * signed point change. It does not call super.bindItem, so rows get no click tags or handler from
 * the base.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.module.mine.bean.PointDetail;
import com.pribevan.shangyu.utils.DateUtil;

/**
 * 积分详情
 */
public class PointDetailAdapter extends ClickableItemAdapter<PointDetail.PointItem> {
    public PointDetailAdapter(@LayoutRes int resId) {
        super(resId);
    }

    @Override
    public void bindItem(ItemViewHolder holder, PointDetail.PointItem pointItem, int position) {
        TextView titleText = (TextView) holder.getView(R.id.tv_title);
        TextView timeText = (TextView) holder.getView(R.id.tv_time);
        TextView pointText = (TextView) holder.getView(R.id.tv_point);
        titleText.setText(pointItem.getTaskName());
        timeText.setText(DateUtil.formatSmartTime(pointItem.getOccurTime()));
        // Only positive values get a "+": 5 shows "+5", -3 shows "-3", and 0 shows "0".
        pointText.setText(pointItem.getInOutPoint() > 0 ? "+" + pointItem.getInOutPoint() : "" + pointItem.getInOutPoint());

        // The first row hides its divider.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
