/*
 * Gives tab unselect and reselect events empty handlers, so subclasses implement only the
 * remaining tab-selection callback.
 */
package com.pribevan.shangyu.listener;

import com.pribevan.shangyu.view.tab.TabLayout;

/**
 * 标题栏切换适配器
 */

public abstract class OnTabSelectedListenerAdapter implements TabLayout.OnTabSelectedListener {

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}
}
