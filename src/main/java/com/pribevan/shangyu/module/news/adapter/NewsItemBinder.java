/*
 * Defines per-layout strategies for filling a news list row from a NewsBean. NewsListAdapter picks
 * one through Constants.getNewsHandler by doc type and calls bindItem on every bind. The text
 * binder fills the whole row. The picture and video binders only load listPics into img_newImg,
 * and the video one also sets the play icon visible. The empty binder leaves the row untouched.
 */
package com.pribevan.shangyu.module.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.RoundTextView;

public interface NewsItemBinder {

    void bindItem(ItemViewHolder h, NewsBean newsBean,int position);

    class NewsTextBinder implements NewsItemBinder{
        @Override
        public void bindItem(ItemViewHolder h, NewsBean newsBean,int position) {
            RoundTextView tvClass= (RoundTextView) h.getView(R.id.rtv_class);
            int daName= Constants.NewsType.getNameById(newsBean.getDocType());
            tvClass.setText(daName);
            TextView tvTitle= (TextView) h.getView(R.id.tv_title);
            tvTitle.setText(newsBean.listTitle);
            // Read state comes from the stored id string. A read title is grey (c_777777), the
            // same colour NewsListAdapter applies right after a tap; an unread title is dark.
            boolean isRead=NewsListAdapter.isNewsRead(newsBean.id);
            tvTitle.setTextColor( isRead?AppUtils.getColor(R.color.c_777777):AppUtils.getColor(R.color.c_11111));
            h.loadImage(R.id.img_newImg,newsBean.listPics, h.itemView.getContext());
            TextView tvTag=(TextView) h.getView(R.id.tv_tag);
            if(StringUtils.isEmpty(newsBean.columnName)){
                tvTag.setVisibility(View.GONE);
            }else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(newsBean.columnName);
            }
            h.setText(R.id.tv_time, StringUtils.formatRelativeTime(newsBean.publishTime));
            // The read count is the formatted readTotalNum with the 阅读 suffix joined on directly,
            // with no separator.
            h.setText(R.id.tv_readCount,StringUtils.join(StringUtils.formatCount(newsBean.readTotalNum),"阅读"));
            ImageView ivVideo= (ImageView) h.getView(R.id.img_video);
            // Both the Video and Live doc types show the play overlay. Otherwise it is hidden
            // explicitly, so a reused row does not keep it.
            boolean isVideo=newsBean.docType==Constants.NewsType.Video.getId()
                    ||newsBean.docType==Constants.NewsType.Live.getId();
            if(isVideo){
                ivVideo.setVisibility(View.VISIBLE);
            }else{
                ivVideo.setVisibility(View.GONE);
            }
        }
    }

    class NewsPicsBinder implements NewsItemBinder{
        @Override
        public void bindItem(ItemViewHolder h, NewsBean newsBean,int position) {
            h.loadImage(R.id.img_newImg,newsBean.listPics,h.itemView.getContext());
        }
    }

    class NewsPicBinder implements  NewsItemBinder{
        @Override
        public void bindItem(ItemViewHolder h, NewsBean newsBean,int position) {
            h.loadImage(R.id.img_newImg,newsBean.listPics, h.itemView.getContext());
        }
    }

    class NewsEmptyBinder implements NewsItemBinder{
        /**
         * Binds nothing, so the row keeps whatever its layout or an earlier bind left.
         */
        @Override
        public void bindItem(ItemViewHolder itemViewHolder, NewsBean newsBean,int position) {
        }
    }

    class NewsVideoBinder implements NewsItemBinder{
        @Override
        public void bindItem(ItemViewHolder h, NewsBean newsBean,int position) {
            h.getView(R.id.img_video).setVisibility(View.VISIBLE);
            h.loadImage(R.id.img_newImg,newsBean.listPics, h.itemView.getContext());
        }
    }
}
