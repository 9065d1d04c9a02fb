/*
 * Paged favorites list that can also show a single favorite.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.module.mine.bean.MyFavorite;

/**
 * 收藏列表响应
 */
public interface FavoriteView extends PageListView {
    void showFavorite(MyFavorite myFavorite);
}
