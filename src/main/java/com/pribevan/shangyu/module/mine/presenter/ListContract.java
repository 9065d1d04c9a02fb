/*
 * Declares the paged-list operations: refresh, load more, read cached items older than a publish
 * time, and persist a page by replacing or appending.
 */
package com.pribevan.shangyu.module.mine.presenter;

import java.util.List;

public interface ListContract {
    int MODE_REFRESH = -1;
    int MODE_LOAD_MORE = 0;
    int MODE_REPLACE = 1;

    void refresh();

    void loadMore();

    List queryCachedItems(long publicTime);

    void showList(List items, boolean refresh);
}
