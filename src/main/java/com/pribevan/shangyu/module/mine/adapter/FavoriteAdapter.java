/*
 * Binds saved articles to rows: cover image, a play marker for video items, title, column name,
 * read count, relative publish time and the news-type label. Row clicks go through the base class
 * to the ItemClickListener given here.
 */
package com.pribevan.shangyu.module.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.mine.bean.MyFavorite;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.RoundTextView;

/**
 * 收藏适配器
 */
public class FavoriteAdapter extends ClickableItemAdapter<MyFavorite> {

    public FavoriteAdapter(@LayoutRes int resId, Context mContext,
                           ItemClickListener listener) {
        // The short base constructor leaves the listener unset, so it is assigned directly below.
        super(resId);
        context = mContext;
        this.listener = listener;
    }

    @Override
    public void bindItem(ItemViewHolder holder, MyFavorite favorite, int position) {
        super.bindItem(holder, favorite, position);

        GlideHelper.loadImage(context, favorite.getListPics(), (ImageView) holder.getView(R.id.img_newImg), 0);
        // INVISIBLE rather than GONE keeps the marker's space, so rows without video keep the same
        // layout.
        holder.getView(R.id.img_video).setVisibility(favorite.docType == Constants.NewsType.Video.getId() ? View.VISIBLE : View.INVISIBLE);
        ((TextView) holder.getView(R.id.tv_title)).setText(favorite.getListTitle());
        ((TextView) holder.getView(R.id.tv_tag)).setText(favorite.getColumnName());
        ((TextView) holder.getView(R.id.tv_readCount)).setText(String.format(context.getString(R.string.mine_favorite_read), favorite.getReadTotalNum()));
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.formatRelativeTime(favorite.getPublishTime()));
        ((RoundTextView) holder.getView(R.id.rtv_class)).setText(Constants.NewsType.getNameById(favorite.getDocType()));
        // The last row hides its divider; with 5 items, position 4 has none.
        holder.getView(R.id.v_divider).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
