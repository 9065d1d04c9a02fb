/*
 * Loads the user's whole favorites list in one request, shows it and mirrors it in a greenDAO
 * table. When the request fails, the cached table is shown instead. firstLoad limits the loading
 * dialog to requests made before the first success.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.greendao.MyFavoriteDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineFavoriteActivity;
import com.pribevan.shangyu.module.mine.bean.Favorite;
import com.pribevan.shangyu.module.mine.bean.MyFavorite;

import java.util.ArrayList;
import java.util.List;

public class FavoritePresenter extends BasePresenter<MineFavoriteActivity> implements FavoriteContract {
    private boolean firstLoad = true;
    MyFavoriteDao favoriteDao = AppContext.getInstance().getDaoSession().getMyFavoriteDao();

    @Override
    public void refresh() {
        if (view == null || view.isFinishing()) return;
        // firstLoad turns false only on success, so after a failure the next refresh shows the
        // dialog again.
        if (firstLoad)
            view.showLoading(view.getString(R.string.loading), false);
        subscribe(getApi().getMyFavorites(), new ResponseSubscriber<Favorite>() {
            @Override
            public void onSuccess(Favorite favorite, int code) {
                List<MyFavorite> myFavorites = favorite.getKeepList();
                if (myFavorites == null)
                    myFavorites = new ArrayList<>();
                // The full list replaces the view's content, and hasMore is false because
                // favorites come in a single page.
                view.showList(myFavorites, true, false);
                saveFavorites(myFavorites);
                if (firstLoad) {
                    firstLoad = false;
                    view.hideLoading();
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                // hideLoading runs on every failure, including ones where no dialog was shown.
                view.showList(queryCachedFavorites(), true, false);
                view.hideLoading();
                view.showNormalToast(msg);
            }
        });
    }

    private List<MyFavorite> queryCachedFavorites() {
        return favoriteDao.loadAll();
    }

    private void saveFavorites(List<MyFavorite> myFavorites) {
        // The table is cleared before the empty check, so an empty server list empties the cache
        // as well.
        favoriteDao.deleteAll();
        if (myFavorites == null || myFavorites.size() == 0) return;
        favoriteDao.insertOrReplaceInTx(myFavorites);

    }

    @Override
    public void showFavorite(MyFavorite favorite) {
        view.showFavorite(favorite);
    }
}
