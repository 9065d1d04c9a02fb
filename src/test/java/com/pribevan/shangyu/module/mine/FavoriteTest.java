/*
 * Keeps an article for a user, opens the favorites list and taps the row, which starts
 * NewsDetailActivity for a result. The test builds that detail screen from the recorded intent,
 * waits for the article to load and unkeeps it with the collection button. It then hands the
 * favorites screen a RESULT_CANCELED for that request. The list must reload and show its empty
 * view with the empty-favorites text.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest
{
    @Test
    public void favoritesListOpensTheArticleAndReloadsEmptyAfterItIsUnkept() throws Exception
    {
        MineScreens.logIn("13800000108");
        PointTest.post("news/keep", "{\"articleId\":101}");
        MineFavoriteActivity favorites = MineScreens.<MineFavoriteActivity>open("/module/mine/MineFavoriteActivity").get();
        XRecycleView list = favorites.findViewById(R.id.rv_list);
        AppRun.waitFor("the favorite", 10000, () -> row(list) != null);
        View row = row(list);
        assertEquals("城区新增三处口袋公园", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("本地", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());

        click(row);
        ShadowActivity.IntentForResult[] next = {null};
        // getNextStartedActivityForResult consumes each recorded start as it is read, so the wait
        // polls until the detail start turns up and keeps it in next.
        AppRun.waitFor("the article to open", 10000, () -> (next[0] = shadowOf(favorites).getNextStartedActivityForResult()) != null
                && NewsDetailActivity.class.getName().equals(next[0].intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult opened = next[0];
        Activity detail = MineScreens.start(opened.intent).get();
        AppRun.waitFor("the article", 10000, () -> detail.findViewById(R.id.tv_from) != null
                && "上虞新闻网".equals(((TextView) detail.findViewById(R.id.tv_from)).getText().toString()));
        click(detail.findViewById(R.id.img_collection));
        AppRun.waitFor("the unkeep", 10000, () -> "取消收藏成功".equals(MineScreens.toast()));
        detail.finish();

        // Even a cancelled result with no data is expected to make the list reload and drop the
        // unkept article.
        shadowOf(favorites).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        AppRun.waitFor("the empty list", 10000, () -> row(list) == null && list.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(favorites.getString(R.string.mine_favorite_empty),
                ((TextView) list.getEmptyView().findViewById(R.id.tv_emptyText)).getText().toString());
    }

    /** The shown favorite row, or null. */
    static View row(RecyclerView list)
    {
        for (int i = 0; i < list.getChildCount(); i++)
        {
            // A child counts as a favorite row only when it contains a tv_readCount view; the
            // first such child is returned.
            if (list.getChildAt(i).findViewById(R.id.tv_readCount) != null)
            {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
