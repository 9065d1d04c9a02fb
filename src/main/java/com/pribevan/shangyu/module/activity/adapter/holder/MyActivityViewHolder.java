/*
 * Fills one row from a MyActivity bean with an image, title, divider and status badge. It uses the
 * same layout ids and status codes as ActivityViewHolder but has no interest count or click
 * handling. Its view fields are assigned by MyActivityViewHolder_ViewBinding, and bind sets every
 * view it touches, so recycled rows carry nothing over.
 */
package com.pribevan.shangyu.module.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.widget.BaseViewHolder;
import com.pribevan.shangyu.module.mine.bean.MyActivity;
import com.pribevan.shangyu.utils.GlideHelper;

public class MyActivityViewHolder extends BaseViewHolder<MyActivity> {

    public MyActivityViewHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.iv_activity_img) ImageView mActivityImage;
    @BindView(R.id.layout_activity_status) LinearLayout mActivityStatusLayout;
    @BindView(R.id.iv_activity_status) ImageView mActivityStatusImage;
    @BindView(R.id.tv_activity_status) TextView mActivityStatusTextView;
    @BindView(R.id.tv_activity_title) TextView mActivityTitleTextView;
    @BindView(R.id.divider) View mDivider;

    public void bind(final MyActivity bean, final int position) {
        GlideHelper.loadImage(getContext(), bean.getImageUrl(), mActivityImage,
                R.mipmap.activity_default_img);

        mActivityTitleTextView.setText(bean.getName());

        // The first row hides its divider line but keeps the space; every later row shows the
        // line.
        mDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        // Restores the badge before the switch, because the default branch may have hidden it for
        // this holder's previous bean.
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
            // Status values other than 0 through 4, including negative ones, hide the badge.
            default:
                mActivityStatusLayout.setVisibility(View.GONE);
                break;
        }
    }
}
