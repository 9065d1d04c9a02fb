/*
 * Shows the user's comments, each with avatar, nickname, praise count and icon, place, relative
 * time, text, grade and the title of the commented article. The praise icon and the article line
 * are tagged with the comment and position and send their clicks to onClick, which forwards them
 * to the CommentListener. An unpraised comment also gets a floating "+1" over the icon.
 * updateComment replaces the item at a position, for example once a praise result is known.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.mine.bean.MyComment;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.floating.FloatingTextView;

public class CommentAdapter extends ClickableItemAdapter<MyComment> {
    /**
     * Receives praise and article clicks, separately from the base row listener.
     */
    CommentListener commentListener;

    public CommentAdapter(@LayoutRes int resId, Context mContext,
                          CommentListener listener) {
        // The base listener is not set here; praise and article clicks go to commentListener.
        super(resId);
        context = mContext;
        commentListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The base's double-tap guard returns only from the base, so it is asked here. No row
        // listener is set on this adapter, so the base has nothing else to do.
        if (ClickThrottle.isFastClick()) return;
        // The praise icon and the article line carry these tags from bindItem. So does the row
        // view through super.bindItem, but its id matches neither case below.
        MyComment comment = (MyComment) v.getTag(R.id.tag_item_key);
        int position = (int) v.getTag(R.id.tag_item_position);
        switch (v.getId()) {
            case R.id.iv_good:
                if (commentListener != null) {
                    // The "+1" appears only when the comment is not praised yet; the listener is
                    // called either way.
                    if (comment.getIsPraise() == 0) {
                        FloatingTextView floatingTextView = new FloatingTextView(context);
                        // 16 is passed as the text size.
                        floatingTextView.setTextInfo("+1", Color.parseColor("#f66467"),16);
                        floatingTextView.show(v);

                    }
                    // The position is passed so the caller can write the changed comment back
                    // through updateComment.
                    commentListener.onPraiseClick(comment, position);
                }
                break;
            case R.id.tv_article:
                if (commentListener != null) {
                    commentListener.onCommentClick(comment);
                }
                break;
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, MyComment comment, int position) {
        // super.bindItem tags the row and hooks row clicks to onClick.
        super.bindItem(holder, comment, position);

        // Uses the icon URL from the app-wide USER_INFO, and falls back to the comment's own URL
        // when that is empty.
        String url = StringUtils.isEmpty(Constants.AppConfig.USER_INFO.getIconUrl())? comment.getIconUrl() : Constants.AppConfig.USER_INFO.getIconUrl();
        GlideHelper.loadCircleImage(context, url,
                (ImageView) holder.getView(R.id.iv_header), 0);
        ((TextView) holder.getView(R.id.tv_nick)).setText(comment.getCommentUserNickname());
        ((TextView) holder.getView(R.id.tv_good)).setText(String.valueOf(comment.getPraiseSum()));
        ((TextView) holder.getView(R.id.tv_good)).setTextColor(context.getResources().getColor(comment.getIsPraise() == 0 ? R.color.mine_favorite_153_153_153 : R.color.c_e74e4e));
        ((ImageView) holder.getView(R.id.iv_good)).setImageResource(R.mipmap.ic_comment_good);
        ((TextView) holder.getView(R.id.tv_location)).setText(comment.countyName);
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.formatRelativeTime(comment.getPublicTime()));
        ((TextView) holder.getView(R.id.tv_comment)).setText(comment.getContent());
        ((TextView) holder.getView(R.id.tv_article)).setText(context.getString(R.string.mine_comment_article) + comment.getArticleTitle());
        //点赞
        holder.getView(R.id.iv_good).setTag(R.id.tag_item_key, comment);
        holder.getView(R.id.iv_good).setTag(R.id.tag_item_position, position);
        // A value of 0 shows the plain icon with a grey count. Any other value shows the selected
        // icon with a red count.
        if (comment.getIsPraise() == 0) {//是否点赞
            ((ImageView) holder.getView(R.id.iv_good)).setImageResource(R.mipmap.ic_comment_good);
        }else {
            ((ImageView) holder.getView(R.id.iv_good)).setImageResource(R.mipmap.ic_comment_good_selected);
        }
        holder.getView(R.id.iv_good).setOnClickListener(this);
        //所在文章
        holder.getView(R.id.tv_article).setTag(R.id.tag_item_key, comment);
        // These tags let onClick find the comment from the tapped article view.
        holder.getView(R.id.tv_article).setTag(R.id.tag_item_position, position);
        holder.getView(R.id.tv_article).setOnClickListener(this);
        // The first row has no divider. The other rows get 15 dp side margins, set on every bind
        // because views are recycled.
        if (position == 0) {
            holder.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            ((RelativeLayout.LayoutParams) holder.getView(R.id.v_divider).getLayoutParams()).setMargins(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), 0);
            holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }

        //等级名称
        ((TextView) holder.getView(R.id.tv_grade)).setText(comment.gradeName);
    }

    /**
     * Replaces the item at this position through the base setItem.
     */
    public void updateComment(MyComment comment, int position) {
        setItem(position, comment);
    }

    public interface CommentListener {
        void onPraiseClick(MyComment comment, int position);

        void onCommentClick(MyComment comment);
    }


}
