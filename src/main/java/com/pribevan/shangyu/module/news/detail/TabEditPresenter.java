/*
 * Backs the tab editing fragment by reusing a NewsListPresenter for tab storage and the tab
 * request. The inner presenter gets a view that only forwards tab results and errors to the
 * fragment. loadTabs shows a loading message and delegates, and the fragment's refreshTabs or
 * clearLoadingFlag is called when the answer arrives. Saving writes the tabs locally first and
 * then sends the subscribed ids to the server, ignoring the result.
 */
package com.pribevan.shangyu.module.news.detail;

import com.pribevan.shangyu.data.DaoHelper;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.news.EditNewTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsTab;
import com.pribevan.shangyu.module.news.contract.NullNewsListView;
import com.pribevan.shangyu.module.news.request.BatchSubscribeRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.List;

public class TabEditPresenter extends BasePresenter<EditNewTabFragment> implements DaoHelper {

    /**
     * The anonymous view reads the outer presenter's view when a callback fires, not when it is
     * created, so it follows whichever fragment is attached then.
     */
    public NewsListPresenter listPresenter = new NewsListPresenter(new NullNewsListView() {
        @Override
        public void showTabs(List<NewsTab> myTabs, List<NewsTab> childTabs, boolean isChanted) {
            view.refreshTabs(myTabs, childTabs, isChanted);//刷新tab列表
            view.hideLoading();
        }

        @Override
        public void showErrorCode(String errorMsg, int errorCode) {
            // On failure the fragment clears its loading flag and hides loading; no error text is
            // shown.
            view.clearLoadingFlag();
            view.hideLoading();
        }
    });


    /**
     * Passes a null view to the main constructor.
     */
    public TabEditPresenter() {
        this(null);
    }

    public TabEditPresenter(EditNewTabFragment view) {
        super(view);
    }


    public void loadTabs() {
        view.showMessage("正在加载...");
        listPresenter.loadTabs();
    }

    /**
     * Returns the stored subscribed tabs with every editStatus reset to 0; the list is read fresh
     * from preferences on each call.
     */
    public List<NewsTab> getEditableTabs() {
        List<NewsTab> myTabs = listPresenter.getMyTabs();
        Flowable.fromIterable(myTabs).subscribe(new Consumer<NewsTab>() {
            @Override
            public void accept(NewsTab tab) throws Exception {
                resetEditStatus(tab);
            }

            public void resetEditStatus(NewsTab tab) throws Exception {
                tab.editStatus = 0;
            }
        });
        return myTabs;
    }

    public List<NewsTab> getChildTabs() {
        return listPresenter.getChildTabs();
    }

    /**
     * The local save runs first and may insert the headline tab into myTabs, so its id -1 is part
     * of the joined id string sent to the server. The request result is ignored, so a failed
     * upload leaves the local order in place.
     */
    public void saveTabs(List<NewsTab> myTabs, List<NewsTab> childTabs) {
        listPresenter.saveTabs(myTabs, childTabs);
        String tabIds = StringUtils.joinTabIds(myTabs);
        BatchSubscribeRequest batchSubscribeRequest = new BatchSubscribeRequest(tabIds);
        subscribe2(getApi().batchSubscribe(batchSubscribeRequest), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {

            }

            @Override
            public void onSuccess(BaseBeanResponse response, int errorCode) {
            }
        });
    }

    @Override
    public void detachView() {
        // Also detaches the inner presenter, whose forwarding view calls back into this
        // presenter's view.
        super.detachView();
        if (listPresenter != null)
            listPresenter.detachView();
    }
}
