/*
 * Declares reloading the favorites list and showing one favorite.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.module.mine.bean.MyFavorite;

public interface FavoriteContract {
    void refresh();

    void showFavorite(MyFavorite favorite);
}
