/*
 * Walks through the news columns and their lists. The test checks the four tabs and the top page's
 * rows and header banner, including that the banner keeps turning and that a page listener is
 * heard once per turn after a stop and restart. It also checks that a tapped row opens by docType
 * and shows as read, that load-more adds a page, and that the next column loads on swipe and
 * resets on a second news-tab tap. Finally it checks the rows kept per column in the database and
 * that they are shown on an offline start.
 */
package com.pribevan.shangyu.module.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.greendao.NewsBeanDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.bean.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.pribevan.shangyu.module.news.NewsScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest
{
    /** Columns as tabs with swipeable pages; each page's list from the server with banners and paging, kept per column. */
    @Test
    public void columnPagesListsBannersLoadMoreAndTheCachePerColumn() throws Exception
    {
        AppRun.useStubServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor("the columns", 10000, () -> main.newsLoaded);
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().getFragments().get(0);
        AppRun.waitFor("the column tabs", 5000, () -> news.mTabLayout.getTabCount() == 4);
        String[] names = {"头条", "本地", "时政", "视频"};
        for (int i = 0; i < names.length; i++)
        {
            assertEquals(names[i], news.mTabLayout.getTabAt(i).getText().toString());
        }

        // the top-news page: banners and rows
        NewsTabFragment top = (NewsTabFragment) news.adapter.getFragment(0);
        // The first top-news page has 5 rows, and the title check makes sure they are laid out
        // before rows are looked up.
        AppRun.waitFor("the top news", 10000, () -> top.adapter.getData().size() == 5 && shows(main, "城区新增三处口袋公园"));
        // The banner is a header inside the news list, not a separate view.
        assertTrue(top.xrv_news.containsView(top.bannerView));
        int banner = top.bannerPager.getCurrentItem();
        // The banner turns by itself; the wait only requires the index to change.
        AppRun.waitFor("the banner to turn", 5000, () -> top.bannerPager.getCurrentItem() != banner);
        // a page listener is kept when a touch stops and restarts the loop, and hears each turn once
        List<Integer> heard = new ArrayList<>();
        top.bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                heard.add(position);
            }
        });
        top.bannerPager.stopLoop();
        top.bannerPager.startLoop();
        int shown = top.bannerPager.getCurrentItem();
        AppRun.waitFor("the banner to turn again", 5000, () -> top.bannerPager.getCurrentItem() != shown);
        // After the restart exactly one turn is expected, so a listener that was dropped would
        // give an empty list and a doubled one would give two entries.
        assertEquals(Collections.singletonList(top.bannerPager.getCurrentItem()), heard);
        View row = row(top.xrv_news, "城区新增三处口袋公园");
        TextView title = row.findViewById(R.id.tv_title);
        assertEquals("新闻", ((TextView) row.findViewById(R.id.rtv_class)).getText().toString());
        assertEquals("356阅读", ((TextView) row.findViewById(R.id.tv_readCount)).getText().toString());
        assertEquals("25分钟前", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The unread title colour is saved so the change after the tap can be checked.
        int unread = title.getCurrentTextColor();

        // a row opens its article by docType and is shown read
        NewsScreens.click(row);
        Intent detail = NewsScreens.started(null);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ((NewsBean) detail.getParcelableExtra("bean")).id);
        // A changed title colour shows the row is marked read.
        assertNotEquals(unread, title.getCurrentTextColor());

        // load more at the end of the list
        top.xrv_news.smoothScrollToPosition(top.xrv_news.getAdapter().getItemCount() - 1);
        // Load-more brings one more top row, for 6 in all, and the new row lands at index 5.
        AppRun.waitFor("the next page", 10000, () -> top.adapter.getData().size() == 6);
        assertEquals("本周天气：晴到多云", top.adapter.getData().get(5).listTitle);

        // a swipe to the next column loads that column
        news.mViewPager.setCurrentItem(1);
        NewsTabFragment local = (NewsTabFragment) news.adapter.getFragment(1);
        AppRun.waitFor("the local news", 10000, () -> local.adapter.getData().size() == 5);
        // Rows on the local page carry columnId 1.
        assertEquals(1, local.adapter.getData().get(0).columnId);
        local.xrv_news.smoothScrollToPosition(local.xrv_news.getAdapter().getItemCount() - 1);
        // The local column's next page adds 2 rows, for 7 in all.
        AppRun.waitFor("the local news' next page", 10000, () -> local.adapter.getData().size() == 7);
        // a second tap on the news tab refreshes the page shown: the first page again
        NewsScreens.click(main.findViewById(R.id.tv_tab_news));
        // The refresh replaces the 7 rows with a fresh first page of 5.
        AppRun.waitFor("the refreshed local news", 10000, () -> local.adapter.getData().size() == 5);

        NewsBeanDao dao = (NewsBeanDao) AppContext.getInstance().getDao(NewsBean.class);
        assertEquals(6, dao.queryBuilder().where(NewsBeanDao.Properties.columnId.eq(-1)).count());
        // The database holds 6 rows for column -1 but 5 for column 1, not 7, so the refresh
        // replaced the saved rows rather than adding to them.
        assertEquals(5, dao.queryBuilder().where(NewsBeanDao.Properties.columnId.eq(1)).count());

        // with the server out of reach, a new start shows the cached rows
        NewsScreens.serverReachable(false);
        ShadowToast.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news2 = (NewsFragment) again.getSupportFragmentManager().getFragments().get(0);
        NewsTabFragment cached = (NewsTabFragment) news2.adapter.getFragment(0);
        // The saved 6 top rows show before the failed refresh, and the later check confirms that
        // the failure does not clear them.
        AppRun.waitFor("the cached rows", 5000, () -> cached.adapter.getData().size() == 6);
        AppRun.waitFor("the failed refresh", 10000, () -> NewsScreens.toast() != null);
        assertEquals(6, cached.adapter.getData().size());
        assertTrue(shows(again, "城区新增三处口袋公园"));
    }

    /**
     * Matches only children with the list_item id, so the banner header and any other children are
     * skipped; returns null when no attached row has this exact title.
     */
    private static View row(ViewGroup list, String title)
    {
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            if (row.getId() == R.id.list_item && title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString()))
            {
                return row;
            }
        }
        return null;
    }
}
