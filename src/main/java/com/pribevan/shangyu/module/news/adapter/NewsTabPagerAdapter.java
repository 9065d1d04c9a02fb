/*
 * Backs a ViewPager of news tab fragments, keeping one NewsTabFragment per tab in the fragments
 * list that getCount and getItem read. Instead of the base class's save-and-restore cycle,
 * instantiateItem attaches fragments itself and destroyItem only logs, so created fragments stay
 * in the FragmentManager. updateTabs rebuilds the list for a new tab set, reusing the fragments of
 * tabs that remain and removing those of tabs that are gone. The forward methods relay edit events
 * from NewsTabEditAdapter to a NewsTabListener.
 */
package com.pribevan.shangyu.module.news.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.utils.LogUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class NewsTabPagerAdapter extends FragmentStatePagerAdapter {

    List<NewsTab> tabs = new ArrayList<>();
    public List<NewsTabFragment> fragments = new ArrayList<>();
    NewsTabFragment currentFragment;
    NewsTabListener listener;
    FragmentManager fragmentManager;

    public NewsTabPagerAdapter(FragmentManager fm, List<NewsTab> tabs) {
        super(fm);
        this.fragmentManager = fm;
        this.tabs = tabs;
        // Fragments are created synchronously in tab order, so index i in fragments belongs to tab
        // i.
        Flowable.fromIterable(tabs).subscribe(new Consumer<NewsTab>() {
            @Override
            public void accept(NewsTab newsTab) throws Exception {
                fragments.add(NewsTabFragment.newInstance(newsTab));
            }
        });
    }

    public List<NewsTab> getTabs() {
        return tabs;
    }

    public void setListener(NewsTabListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces only the tab list. The fragments, and so getCount, stay unchanged.
     */
    public void setTabs(List<NewsTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects the fragment's arguments to hold its NewsTab as a parcelable under "key".
        Bundle args=fragments.get(position).getArguments();
        NewsTab tab = (NewsTab) args.getParcelable("key");
        return tab.name;
    }

    /**
     * Each forward method does nothing while no listener is set.
     */
    public void forwardTabRemoved(NewsTab tab, int position) {
        if (listener != null) {
            listener.onTabRemoved(tab, position);
        }
    }

    public void forwardTabAdded(NewsTab tab) {
        if (listener != null) {
            listener.onTabAdded(tab);
        }
    }

    public void forwardTabClick(NewsTab tab, int position) {
        if (listener != null) {
            listener.onTabClick(tab, position);
        }
    }

    public void forwardTabMoved(int fromPosition, int toPosition) {
        if (listener != null) {
            listener.onTabMoved(fromPosition, toPosition);
        }
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // instantiate it again.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so pages scrolled out of range stay added in the FragmentManager
        // and are reused by instantiateItem.
        LogUtils.verbose("------------------------>"+position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsTabFragment fragment = fragments.get(position);
        // Pages start hidden from the menu and marked not visible. The base class's setPrimaryItem
        // switches these on for the current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // Each fragment is added only once, tagged with its tab name, and committed now so it is
        // attached before it is returned.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(container.getId(), fragment, fragment.tab.name);
            ft.commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void updateTabs(List<NewsTab> newTabs) {
        fragments.clear();
        Flowable.fromIterable(newTabs).subscribe(new Consumer<NewsTab>() {
            @Override
            public void accept(NewsTab newsTab) throws Exception {
                NewsTabFragment fragment = null;
                // Reuse is looked up by equality in the old tabs before they are trimmed. The
                // reused fragment is copied onto the new tab object so later updates find it
                // there.
                if (tabs.contains(newsTab)) {
                    int index = tabs.indexOf(newsTab);
                    fragment = tabs.get(index).getTabFragment();
                    newsTab.setTabFragment(fragment);
                }
                if (fragment == null) {
                    fragment = NewsTabFragment.newInstance(newsTab);
                }
                fragments.add(fragment);
            }
        });
        // After removeAll, the old list holds only tabs that are absent from newTabs. Their
        // fragments are removed immediately and dropped from the manager's fragment list.
        tabs.removeAll(newTabs);
        for (NewsTab tab : tabs) {
            NewsTabFragment fragment = tab.getTabFragment();
            if (fragment != null) {
                if (fragmentManager != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(fragment);
                    ft.commitNowAllowingStateLoss();
                    if (fragmentManager.getFragments() != null) {
                        fragmentManager.getFragments().remove(fragment);
                    }
                }
            }
        }
        // Does not notify the pager itself.
        tabs = newTabs;
    }


    public interface NewsTabListener {
        void onTabAdded(NewsTab tab);

        void onTabClick(NewsTab tab, int position);

        void onTabRemoved(NewsTab tab, int position);

        void onTabMoved(int fromPosition, int toPosition);
    }
}
