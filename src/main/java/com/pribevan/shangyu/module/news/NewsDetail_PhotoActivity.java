/*
 * Shows a news photo gallery as full-screen swipeable photos on a black theme, each with an
 * "n/total  description" caption. initViews stores the routed bean, turns the loading, error,
 * title and bottom views black, starts a frame-animation loader and calls loadDetail.
 * fillDetailViews takes the detail response and builds the pager from its attachInfo list.
 * showDetail and showStatusCode hide the loader before handing off to the parent class. Tapping a
 * photo fades the caption, scroller, title bar and bottom bar in or out together, and titleVisible
 * records which way the next tap goes.
 */
package com.pribevan.shangyu.module.news;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.PagerListAdapter;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsPhoto;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.ViewAnimationHelper;
import com.pribevan.shangyu.view.MyViewPager;
import com.pribevan.shangyu.view.RectProgressView;
import com.pribevan.shangyu.view.RoundTextView;
import com.pribevan.shangyu.view.ViewDragHelperView;
import com.pribevan.shangyu.view.photoview.OnPhotoTapListener;
import com.pribevan.shangyu.view.photoview.PhotoView;

import java.util.List;

/**
 * 新闻图集展示详情页
 */
@Route(path = "/NewsDetail_PhotoActivity/NewsDetail_PhotoActivity")
public class NewsDetail_PhotoActivity extends NewsDetailActivity {
    @BindView(R.id.vp_image)
    MyViewPager vp_image;
    @BindView(R.id.tv_newsTitle)
    TextView tv_newsTitle;
    @BindView(R.id.vdv_drag)
    ViewDragHelperView vdv_drag;
    @BindView(R.id.view_bg)
    View view_bg;

    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    @BindView(R.id.rpv_progress)
    RectProgressView rpv_progress;
    @BindView(R.id.imageView_loading)
    ImageView imageView_loading;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.tv_errorMsg)
    TextView tv_errorMsg;
    @BindView(R.id.rtv_reload)
    RoundTextView rtv_reload;
    @BindView(R.id.fl_error)
    FrameLayout fl_error;

    @BindView(R.id.title_layout)
    FrameLayout title_layout;
    @BindView(R.id.sl_content)
    ScrollView sl_content;
    /**
     * Filled from the "bean" Parcelable extra by the ARouter injector, and read once in initViews.
     */
    @Autowired
    public NewsBean bean;

    /**
     * Gallery entries taken from the response's attachInfo. This is set only when that list is
     * non-empty; otherwise it stays null, and the pager gets neither a listener nor an adapter.
     */
    List<NewsPhoto> photos;


    @Override
    public void initViews() {
        setNewsBean(bean);
        setTitleName(null);
        title_layout.setBackgroundColor(AppUtils.getColor(R.color.black));

        fl_progress.setBackgroundColor(AppUtils.getColor(R.color.black));
        fl_error.setBackgroundColor(AppUtils.getColor(R.color.black));
        imageView_loading.setImageResource(R.mipmap.loading_1);
        img_error.setImageResource(R.mipmap.loading_41);
        tv_errorMsg.setTextColor(AppUtils.getColor(R.color.c_777777));
        rtv_reload.setTextColor(AppUtils.getColor(R.color.c_777777));
        rtv_reload.setRoundBg(AppUtils.getColor(R.color.mine_favorite_153_153_153));

        // showProgress is called before loadDetail, so the loader is already visible when
        // showDetail or showStatusCode later hide it.
        initBottomViews();
        showProgress();
        loadDetail();
    }

    @Override
    protected void initBottomViews() {
        // The parent setup runs first; this override then forces bottomLayout visible and
        // recolours it and commentView for the dark gallery.
        super.initBottomViews();

        //显示评论按钮
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundColor(AppUtils.getColor(R.color.black));
        commentView.setRoundBg(AppUtils.getColor(R.color.c_a37efefef));
        commentView.setTextColor(AppUtils.getColor(R.color.c_a9a9a9));
    }

    /**
     * True while the caption, title bar and bottom bar are shown; each photo tap flips it after
     * starting the fade.
     */
    boolean titleVisible = true;//标题栏是否显示
    /**
     *  显示图集内容
     */
    @Override
    protected void fillDetailViews(NewsDetailResponse bean) {
        super.fillDetailViews(bean);


        // Returns before touching the pager when needReload is set or the response has no photos,
        // which guarantees that photos.get(0) below has an element.
        if (needReload || bean == null || bean.attachInfo == null || bean.attachInfo.size() == 0) {
            return;
        }
        //初始化数据源
        photos = bean.attachInfo;

        // The caption starts on page 0; with 5 photos, buildPageTitle receives position 0 and size
        // 5, giving the prefix "1" and "/5".
        tv_newsTitle.setText(buildPageTitle(0,photos.size(),photos.get(0).description));

        vp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setIntercept(true) is passed to wrapperView only on the first photo; every other
                // page passes false.
                if (position == 0) {
                    wrapperView.setIntercept(true);
                } else {
                    wrapperView.setIntercept(false);
                }

                //刷新页面标题
                NewsPhoto newsPhoto = photos.get(position);
                // Scrolls the caption back to the top, so a long description from the previous
                // page does not leave the new caption scrolled partway down.
                sl_content.scrollTo(0,0);
                tv_newsTitle.setText(buildPageTitle(position,photos.size(),newsPhoto.description));
            }
        });

        vp_image.setAdapter(new PagerListAdapter<NewsPhoto>(photos) {
            @Override
            public View createView(NewsPhoto newsPhoto, int position) {
                PhotoView photoView = new PhotoView(NewsDetail_PhotoActivity.this);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GlideHelper.loadImage(NewsDetail_PhotoActivity.this, newsPhoto.filePath, photoView, R.mipmap.pic_default_news_photo);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // One animation instance is shared by all four views so they fade in step.
                        // setFillAfter keeps them at the end alpha after the 200 ms fade, because
                        // their visibility is never changed here.
                        AlphaAnimation alphaAnimation;
                        if (titleVisible) {
                            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        } else {
                            alphaAnimation = new AlphaAnimation(0f, 1.0f);
                        }

                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setDuration(200);

                        // unbind sets these bound fields to null, so each is checked before it is
                        // animated.
                        if (tv_newsTitle != null)
                            tv_newsTitle.startAnimation(alphaAnimation);
                        if (sl_content != null)
                            sl_content.startAnimation(alphaAnimation);
                        if (title_layout != null)
                            title_layout.startAnimation(alphaAnimation);
                        if (bottomLayout != null)
                            bottomLayout.startAnimation(alphaAnimation);

                        titleVisible = !titleVisible;
                    }
                });

                return photoView;
            }
        });

        vdv_drag.setIsReleasedFinish(true);
        vdv_drag.setOtherView(view_bg,title_layout,bottomLayout,sl_content);

        // Relies on the pager being nested at least three parents deep in the layout; changing
        // that nesting changes which view is made transparent.
        View parent = (View) vp_image.getParent().getParent().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Passes the 1-based page number, "/" plus size, a two-space gap and the title to
     * StringUtils.join; for example, position 2 of size 7 supplies "3" and "/7".
     */
    public String buildPageTitle(int position,int size, String title) {
        String page = StringUtils.join(new String[]{(position + 1) + "", "/" + size, "  ",title});
        return page;
    }

    @Override
    public void showDetail(NewsDetailResponse detailBeans) {
        hideProgress();
        super.showDetail(detailBeans);

    }

    @Override
    public void showStatusCode(String url, int statusCode) {
        // Hides the loader, then has the presenter fill fl_error for this status code and URL.
        // getPresenter2 must return a NewsDetailPresenter or the cast throws.
        hideProgress();
        ((NewsDetailPresenter) getPresenter2()).showWebError(statusCode, fl_error, url);
        super.showStatusCode(url, statusCode);
    }

    @Override
    public int getLayoutId() {
        setUseTitleLayout(true);
        return R.layout.activity_layout_news_detail_photo;
    }

    AnimationDrawable progressDrawable;
    /**
     * Hides rpv_progress and shows fl_progress with a frame animation on imageView_loading. The
     * returned drawable is kept so hideProgress can stop it.
     */
    public void showProgress() {
        rpv_progress.setVisibility(View.GONE);

        progressDrawable = ViewAnimationHelper.createFrameAnimation(false, imageView_loading, "loading", 40, 41);
        fl_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the loader animation before the activity is torn down.
        hideProgress();
        super.onDestroy();
    }

    public void hideProgress() {
        // The drawable is stopped only if showProgress created one, but fl_progress is hidden
        // either way, so repeated calls simply hide it again.
        if (progressDrawable != null) {
            progressDrawable.stop();
            imageView_loading.clearAnimation();
        }
        fl_progress.setVisibility(View.GONE);
    }
}
