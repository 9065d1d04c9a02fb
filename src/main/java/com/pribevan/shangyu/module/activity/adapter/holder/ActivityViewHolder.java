/*
 * Fills one activity row and wires taps on the interest text to the OnFocusClickListener that the
 * adapter supplies. bind loads the image, title, interest count and status badge from an
 * ActivityBean. Every view that bind touches is set again on each call, so a recycled holder shows
 * nothing left over from its previous bean. The view fields are assigned by
 * ActivityViewHolder_ViewBinding before bind uses them.
 */
package com.pribevan.shangyu.module.activity.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.activity.widget.BaseViewHolder;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.GlideHelper;

public class ActivityViewHolder extends BaseViewHolder<ActivityBean> {
    /**
     * Receives the tapped view and the row position captured at the last bind.
     */
    public interface OnFocusClickListener {
        void onFocusClick(View view, int position);
    }

    private OnFocusClickListener clickListener;

    public ActivityViewHolder(View itemView, OnFocusClickListener listener) {
        super(itemView);
        this.clickListener = listener;
    }

    @BindView(R.id.iv_activity_img) ImageView mActivityImage;
    @BindView(R.id.layout_activity_status) LinearLayout mActivityStatusLayout;
    @BindView(R.id.iv_activity_status) ImageView mActivityStatusImage;
    @BindView(R.id.tv_activity_status) TextView mActivityStatusTextView;
    @BindView(R.id.tv_activity_title) TextView mActivityTitleTextView;
    @BindView(R.id.tv_activity_focus) TextView mActivityFocusTextView;
    @BindView(R.id.divider) View mDivider;

    public void bind(final ActivityBean bean, final int position) {
        GlideHelper.loadImage(getContext(), bean.getImageUrl(), mActivityImage,
                R.mipmap.activity_default_img);

        mActivityTitleTextView.setText(bean.getName());

        // Counts above 999 are capped, so 1500 shows "999+人关注" and 42 shows "42人关注".
        mActivityFocusTextView.setText(
                (bean.getInterest() > 999 ? "999+" : bean.getInterest()) + "人关注");
        // The icon and text color treat 0 as not interested and any other value as interested,
        // while the selected state below is set only for exactly 1.
        Drawable interestIcon = getDrawable(bean.getIsInterested() == 0 ? R.mipmap.ic_focus_normal : R.mipmap.ic_focus_selected);
        // setCompoundDrawables draws a drawable within its own bounds, so the intrinsic size must
        // be set here or the icon would not appear.
        interestIcon.setBounds(0, 0, interestIcon.getIntrinsicWidth(), interestIcon.getIntrinsicHeight());
        mActivityFocusTextView.setSelected(bean.getIsInterested() == 1);
        int textColor = ContextCompat.getColor(getContext(),
                bean.getIsInterested() == 0 ? R.color.c_777777 : R.color.c_e74e4e);
        mActivityFocusTextView.setTextColor(textColor);
        mActivityFocusTextView.setCompoundDrawables(interestIcon, null, null, null);
        mActivityFocusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle reports as too fast are dropped, and all taps are
                // dropped when no listener was given. The position is the one captured at bind
                // time, so an item that moved without being rebound reports its old index.
                if(!ClickThrottle.isFastClick() && clickListener != null){
                    clickListener.onFocusClick(v, position);
                }

            }
        });

        // INVISIBLE rather than GONE hides the first row's divider line but keeps its space.
        mDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        // Made visible again first, because the default branch may have hidden the badge for this
        // holder's earlier bean.
        mActivityStatusLayout.setVisibility(View.VISIBLE);
        switch (bean.getStatus()){
            case 0: // 预热
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_yure);
                mActivityStatusTextView.setText("预热");
                break;
            case 1: // 报名中
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_baoming);
                mActivityStatusTextView.setText("报名中");
                break;
            case 2: // 未开始
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_unstart);
                mActivityStatusTextView.setText("未开始");
                break;
            case 3: // 活动中
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_huodong);
                mActivityStatusTextView.setText("活动中");
                break;
            case 4: // 已结束
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_end);
                mActivityStatusTextView.setText("已结束");
                break;
            // Any status outside 0 to 4 hides the whole badge.
            default:
                mActivityStatusLayout.setVisibility(View.GONE);
                break;
        }
    }
}
