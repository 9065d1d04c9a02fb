/*
 * Shows a list of image URLs full screen in a swipeable pager, opening on a chosen page and
 * closing on a tap. initViews reads the URL list and start index from the launching Intent. It
 * builds one PhotoView page per URL through PagerListAdapter, sets up the drag container, and only
 * then moves the pager to the start page. No presenter is supplied.
 */
package com.pribevan.shangyu.module.news;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.adapter.PagerListAdapter;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.view.MyViewPager;
import com.pribevan.shangyu.view.ViewDragHelperView;
import com.pribevan.shangyu.view.photoview.OnViewTapListener;
import com.pribevan.shangyu.view.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 全屏浏览图片列表
 */
@Route(path = "/NewsDetailImageActivity/NewsDetailImageActivity")
public class NewsDetailImageActivity extends BaseMvpActivity {
    @BindView(R.id.vp_newsDetail)
    MyViewPager vp_newsDetail;

    @BindView(R.id.vv_content)
    ViewDragHelperView vv_content;

    @BindView(R.id.view_bg)
    View view_bg;

    /**
     * URL strings read from the Router.EXTRA_BEAN extra; this is the pager's whole data source.
     */
    ArrayList imageUrls;
    /**
     * Page to open first; it stays 0 when the Intent has no Router.EXTRA_INDEX extra.
     */
    int index = 0;
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newsdetail_photo;
    }

    @Override
    public void initViews() {
        imageUrls=getIntent().getStringArrayListExtra(Router.EXTRA_BEAN);
        index=getIntent().getIntExtra(Router.EXTRA_INDEX,0);
        LogUtils.verbose("-----------initViewEvent------index----->"+index);
        // The view handed to bindView is cast to PhotoView, so each page built from
        // R.layout.item_image must be a PhotoView or the cast throws ClassCastException.
        vp_newsDetail.setAdapter(new PagerListAdapter<String>(imageUrls,R.layout.item_image) {
            @Override
            public void bindView(View view, final String url, int position) {
                PhotoView imageView = (PhotoView) view;
                loadImageWithOption(NewsDetailImageActivity.this, imageView, url, R.mipmap.pic_default);
                imageView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // A tap anywhere on a photo closes the whole screen.
                        finish();
                    }
                });
            }
        });

        vv_content.setIsReleasedFinish(true);
        vv_content.setOtherView(view_bg);

        // This runs after setAdapter, because the pager has no pages to move to until the adapter
        // is attached.
        vp_newsDetail.setCurrentItem(index);
    }

}
