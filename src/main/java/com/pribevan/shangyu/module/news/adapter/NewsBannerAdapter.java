/*
 * Binds news banner pages for a pager. Each page loads the banner image, shows its title and a
 * "current/total" counter, and on an image tap reports the click and then calls the banner's own
 * turnTo. With two or more banners the reported count becomes effectively unbounded.
 */
package com.pribevan.shangyu.module.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.PagerListAdapter;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.List;

public class NewsBannerAdapter extends PagerListAdapter<NewsBeanBanner> {

    public NewsBannerAdapter(List list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Zero or one banner reports the real count. Two or more report Integer.MAX_VALUE so the
        // pager can keep scrolling.
        return count==0||count==1?count:Integer.MAX_VALUE;
    }

    @Override
    public void bindView(View view, NewsBeanBanner banner, int position) {
        ImageView imageView = (ImageView) view.findViewById(R.id.img_img);
        GlideHelper.loadImage(view.getContext(), banner.imageUrl, imageView, R.mipmap.pic_default);
        TextView titleTv = ((TextView) view.findViewById(R.id.tv_title));
        titleTv.setText(banner.title);
        TextView pageTv = ((TextView) view.findViewById(R.id.tv_pager));
        // The counter is 1-based, so position 0 of 3 items shows "1/3". A single banner hides the
        // counter instead.
        if (items.size() > 1) {
            pageTv.setText(StringUtils.join((String.valueOf(position + 1)), "/", String.valueOf(items.size())));
        } else {
            pageTv.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.reportBannerClick(banner, position);
                banner.turnTo();
            }
        });
    }
}
