/*
 * Binds user comments into a recycler list and routes taps on a comment's like area to a listener.
 * Each bind stores the comment and its position as tags on the like view. The adapter is
 * registered as that view's click listener, reads the tags back on a tap, and passes them with the
 * view to the NewsZanClickListener. Besides the like state, each row shows the avatar, name, text,
 * an optional county, relative time, like count and grade name.
 */
package com.pribevan.shangyu.module.news.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.module.news.bean.NewsCommentBean;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class NewsCommentAdapter extends XRecycleView.BaseRecycleAdapter<NewsCommentBean> implements View.OnClickListener {


    NewsZanClickListener listener;
    Context context;

    public NewsCommentAdapter(@LayoutRes int layoutId, Context context, NewsZanClickListener clickListener) {
        super(layoutId);
        listener = clickListener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_zan:
                NewsCommentBean bean = (NewsCommentBean) v.getTag(R.id.tag_item_key);
                int position = (int) v.getTag(R.id.tag_item_position);
                if(listener!=null){
                    listener.onZanClick(bean,position,v);
                }
        }
    }

    @Override
    public void convert(ItemViewHolder holder, NewsCommentBean bean, int position) {
        LinearLayout llZan= (LinearLayout) holder.getView(R.id.ll_zan);
        llZan.setOnClickListener(this);
        llZan.setTag(R.id.tag_item_key,bean);
        llZan.setTag(R.id.tag_item_position,position);
        ImageView imageView= (ImageView) holder.getView(R.id.civ_header);
        GlideHelper.loadCircleImage(context, bean.iconUrl, imageView,
                R.mipmap.ic_user_header);
        holder.setText(R.id.tv_name, bean.commentUserNickname);
        holder.setText(R.id.tv_comment, bean.content);
        TextView tvAddress=(TextView) holder.getView(R.id.tv_address);
        // Visibility is set in both branches because holders are reused. Without that, a row with
        // no county would keep an earlier row's visible address.
        if(StringUtils.isEmpty(bean.countyName)){
            tvAddress.setVisibility(View.GONE);
        }else{
            tvAddress.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_address,bean.countyName);
        }
        holder.setText(R.id.tv_time, StringUtils.formatRelativeTime(bean.publicTime));
        TextView tvZan= (TextView) holder.getView(R.id.tv_Zan);
        tvZan.setText(StringUtils.formatCount(bean.praiseSum));
        ImageView imgZan= (ImageView) holder.getView(R.id.img_zan);
        // Only an isPraise of exactly 1 counts as liked, giving red text and the selected icon.
        // Any other value gets the grey, unselected look.
        if(bean.isPraise==1){
            tvZan.setTextColor(context.getResources().getColor(R.color.c_e74e4e_really));
            imgZan.setImageResource(R.mipmap.ic_comment_good_selected);
        }else{
            tvZan.setTextColor(context.getResources().getColor(R.color.c_777777));
            imgZan.setImageResource(R.mipmap.ic_comment_good);
        }
        holder.setText(R.id.tv_grade, bean.gradeName);
    }

    public interface NewsZanClickListener{
        void onZanClick(NewsCommentBean bean, int position, View view);
    }


}
