/*
 * Covers a favourite's round trip. The first favourite tap needs a login; after the login the tap
 * succeeds and the icon turns to the kept state. The favourites screen lists the article, and
 * removing the favourite from the article reopened there empties the list once the result returns.
 */
package com.pribevan.shangyu.module.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.MineFavoriteActivity;
import com.pribevan.shangyu.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.news.NewsScreens.shows;
import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFavouriteTest
{
    /** Keep an article after logging in, find it in "My favourites", drop it from there and see the list follow. */
    @Test
    public void favouriteThenUnfavouriteFromMyFavourites() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity detail = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        AppRun.waitFor("the article", 10000, () -> "城区新增三处口袋公园".equals(text(detail, R.id.tv_newsTitle)));
        // While logged out, the favourite tap starts the login instead of sending a request.
        NewsScreens.click(detail.collectionView);
        Intent login = NewsScreens.started(detail);
        NewsScreens.logIn(login, "13900000006");
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        AppRun.waitFor("the reload", 10000, () -> !detail.needReload);

        NewsScreens.click(detail.collectionView);
        AppRun.waitFor("the favourite", 10000, () -> NewsScreens.toasted("收藏成功"));
        // The wait requires both the kept icon and an enabled view, so it only passes once the tap
        // has been fully handled.
        AppRun.waitFor("the kept icon", 5000, () -> icon(detail.collectionView) == R.mipmap.collect2_btn && detail.collectionView.isEnabled());
        detail.finish();

        // The favourites screen is started through the router, and started(null) then picks up the
        // intent it launched.
        Router.getInstance().navigate("/module/mine/MineFavoriteActivity");
        MineFavoriteActivity favourites = (MineFavoriteActivity) NewsScreens.start(NewsScreens.started(null)).get();
        AppRun.waitFor("the favourite in the list", 10000, () -> shows(favourites, "城区新增三处口袋公园"));

        NewsScreens.click(NewsScreens.row(favourites.getWindow().getDecorView(), "城区新增三处口袋公园"));
        Intent open = NewsScreens.started(favourites);
        NewsDetailActivity again = (NewsDetailActivity) NewsScreens.start(open).get();
        AppRun.waitFor("the kept article", 10000, () -> "城区新增三处口袋公园".equals(text(again, R.id.tv_newsTitle)));
        assertEquals(R.mipmap.collect2_btn, icon(again.collectionView));
        NewsScreens.click(again.collectionView);
        AppRun.waitFor("the removal", 10000, () -> NewsScreens.toasted("取消收藏成功"));
        again.finish();
        // Returning RESULT_CANCELED to the favourites screen still makes it reload, and the
        // reloaded list no longer has the article.
        shadowOf(favourites).receiveResult(open, Activity.RESULT_CANCELED, null);
        AppRun.waitFor("the emptied list", 10000, () -> !shows(favourites, "城区新增三处口袋公园"));
    }

    /**
     * Reads the resource id that the drawable was created from; this only identifies icons that
     * were set from a resource.
     */
    private static int icon(ImageView view)
    {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
