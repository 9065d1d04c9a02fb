/*
 * Shows a mixed news list in which each doc type gets its own view type and binder, and keeps a
 * persisted record of read news ids. convert tags the row with its bean and position and hands the
 * filling to the binder from Constants.getNewsHandler. A row tap reads the tags back, notifies the
 * listener and greys the title at once. isNewsRead and markNewsRead share one preference string of
 * ids, each followed by a comma.
 */
package com.pribevan.shangyu.module.news.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

public class NewsListAdapter extends XRecycleView.BaseRecycleAdapter<NewsBean> implements View.OnClickListener {

    private NewsItemClickListener listener;

    public NewsListAdapter(@LayoutRes int layoutId, List<NewsBean> data, NewsItemClickListener l) {
        super(layoutId, data);
        listener = l;
    }

    public NewsListAdapter(@LayoutRes int layoutId,  NewsItemClickListener l) {
        super(layoutId, null);
        listener = l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.list_item:
                if (listener != null) {
                    NewsBean newsBean=(NewsBean)v.getTag(R.id.tag_item_key);
                    int position=(int)v.getTag(R.id.tag_item_position);
                    listener.onItemClick(newsBean,position);
                    // The title is greyed in place, without a rebind, using the colour
                    // NewsTextBinder applies to read items. This only happens when a listener is
                    // set.
                    TextView tvTitle=(TextView) v.findViewById(R.id.tv_title);
                    if(tvTitle!=null) {
                        tvTitle.setTextColor(AppUtils.getColor(R.color.c_777777));
                    }
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The super result is ignored. The view type is whatever Constants.getLayoutId returns for
        // the item's docType, so rows of different doc types are never reused for each other.
        super.getItemViewType(position);
        NewsBean newsBean=getData().get(position);
        return Constants.getLayoutId(newsBean.docType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    private NewsItemBinder getBinder(NewsBean bean){
        return Constants.getNewsHandler(bean.docType);
    }

    @Override
    public void convert(ItemViewHolder holder, NewsBean bean, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(R.id.tag_item_key,bean);
        holder.itemView.setTag(R.id.tag_item_position,position);
        NewsItemBinder binder=getBinder(bean);
        binder.bindItem(holder,bean,position);
    }

    /**
     * 移除与该新闻id相同的条目（文章已失效）
     */
    public void removeItem(NewsBean bean) {
        // remove depends on NewsBean equality. The list is refreshed only when something was
        // actually removed.
        if (getData() != null && getData().remove(bean)) {
            notifyDataSetChanged();
        }
    }

    /**阅读过的新闻id*/
    private static final String HAS_READ_NEWS_ID_Key="HAS_READ_NEWS_ID_Key"; //本地保存阅读过的新闻ID

    /**
     * Read ids are stored as one comma-separated string and matched as whole entries. Past 1000
     * characters, at least the first 950 are dropped, up to the next whole id, and the rest written
     * back. Example: a 1020-character string keeps at most its last 70.
     */
    public static boolean isNewsRead(long newsId){
        String newsIds= PreferenceUtils.getInstance().getString(HAS_READ_NEWS_ID_Key,"");
        if(newsIds.length()>1000){
            // If no comma follows index 949, indexOf gives -1 and substring(0) keeps the whole
            // string.
            newsIds=newsIds.substring(newsIds.indexOf(',',949)+1,newsIds.length());
            PreferenceUtils.getInstance().put(HAS_READ_NEWS_ID_Key,newsIds);
        }
        // A leading comma plus each id's trailing comma makes the match cover whole entries only.
        // Stored "12,345," is checked as ",12,345,", so 345 matches but 45 does not. A leading
        // literal "null" is stripped first.
        return (","+newsIds.replaceFirst("^null","")).contains(","+newsId+",");
    }

    public static void markNewsRead(long newId){
        if(!isNewsRead(newId)){
            // This read has no default. If it returns null, Java concatenation stores a "null"
            // prefix, which isNewsRead strips.
            String newsIds= PreferenceUtils.getInstance().getString(HAS_READ_NEWS_ID_Key);
            newsIds+=newId+",";
            PreferenceUtils.getInstance().put(HAS_READ_NEWS_ID_Key,newsIds);
        }
    }

    public interface NewsItemClickListener {
        void onItemClick(NewsBean newsBean, int position);
    }

}
