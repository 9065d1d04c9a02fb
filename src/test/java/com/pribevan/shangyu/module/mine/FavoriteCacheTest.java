/*
 * Keeps one article as a favorite and opens the favorites list once while the server answers, so
 * its rows can be cached. It then cuts the server off and opens the list again. The offline screen
 * must show the kept article's title from the cache and toast the no-network message.
 */
package com.pribevan.shangyu.module.mine;

import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FavoriteCacheTest
{
    @Test
    public void favoritesLoadedOnceAreShownFromTheCacheWhenTheServerCannotBeReached() throws Exception
    {
        MineScreens.logIn("13800000109");
        PointTest.post("news/keep", "{\"articleId\":201}");
        MineFavoriteActivity online = MineScreens.<MineFavoriteActivity>open("/module/mine/MineFavoriteActivity").get();
        // Waiting for the row before cutting off makes sure the online load finished and its
        // result could be kept.
        AppRun.waitFor("the favorite", 10000, () -> FavoriteTest.row((XRecycleView) online.findViewById(R.id.rv_list)) != null);

        MineScreens.cutOffTheServer();
        MineFavoriteActivity offline = MineScreens.<MineFavoriteActivity>open("/module/mine/MineFavoriteActivity").get();
        XRecycleView list = offline.findViewById(R.id.rv_list);
        AppRun.waitFor("the cached favorite", 10000, () -> FavoriteTest.row(list) != null);
        assertEquals("区政府常务会议研究部署重点工作", ((TextView) FavoriteTest.row(list).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(offline.getString(R.string.empty_no_net), MineScreens.toast());
    }
}
