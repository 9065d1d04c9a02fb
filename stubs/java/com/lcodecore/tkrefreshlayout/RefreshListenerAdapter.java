// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (library not on any registry): callers
// override the callbacks they need.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
