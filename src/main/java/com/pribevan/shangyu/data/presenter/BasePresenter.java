/*
 * Base presenter that holds a view and the response subscribers it has started, so that detaching
 * the view can cancel them all. subscribe and subscribe2 register a ResponseSubscriber and run the
 * Flowable on the io scheduler, delivering results on the Android main thread. The remaining
 * methods wrap greenDAO access through AppContext.getDao for the entity class and run on the
 * caller's thread.
 */
package com.pribevan.shangyu.data.presenter;

import android.support.annotation.CallSuper;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.api.ApiService;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.network.base.BaseResponse;
import com.pribevan.shangyu.network.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 描述 presenter的基类，两个主要职责：
 * 1.订阅remote数据，并push数据到UI层
 * 2.从db请求数据
 *
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
    /**
     * Subscribers stay listed until detachView; finished ones are not removed earlier.
     */
    List<ResponseSubscriber> subscribers = new ArrayList<>();

    public BasePresenter(V v) {
        this();
        this.view = v;
    }

    public BasePresenter() {
    }

    @CallSuper
    public void attachView(V view) {
        // A null argument keeps the current view; only detachView sets it to null.
        if (view != null) {
            this.view = view;
        }
    }

    @CallSuper
    public void detachView() {
        if (subscribers != null) {
            // Cancels every registered subscriber synchronously on the calling thread, so their
            // pending callbacks are dropped before the list is emptied and the view released.
            Flowable.fromIterable(subscribers).subscribe(new Consumer<ResponseSubscriber>() {
                @Override
                public void accept(ResponseSubscriber subscriber) throws Exception {
                    cancelSubscriber(subscriber);
                }

                public void cancelSubscriber(ResponseSubscriber subscriber) throws Exception {
                    subscriber.cancel();
                }
            });
            subscribers.clear();
        }
        view = null;
    }

    public ApiService getApi() {
        return RetrofitClient.getApiService();
    }

    public <T extends BaseBeanResponse> void subscribe2(Flowable<BaseResponse<T>> e, ResponseSubscriber<T> subscriber) {
        // A null Flowable is ignored and the subscriber is not registered.
        if (e != null) {
            // The contains check keeps a reused subscriber from being listed twice; it is still
            // subscribed to the new stream.
            if (!subscribers.contains(subscriber))
                subscribers.add(subscriber);

            e.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

        }
    }

    public <T extends BaseBeanResponse> void subscribe(Flowable<BaseResponse<T>> e, ResponseSubscriber<T> subscriber) {
        subscribe2(e, subscriber);
    }


    /***********************************************
     * 以下为对greendao数据操作的封装
     ***********************************************/


    public <T> List<T> query(Class<T> className, WhereCondition where, WhereCondition... orderBy) {
        // greenDAO's where combines its first condition with the varargs using AND, so the orderBy
        // conditions filter rather than sort.
        return AppContext.getInstance().getDao(className).queryBuilder().where(where, orderBy).build().list();
    }

    public <T> List<T> queryWithCondition(Class<T> className, Property condition, WhereCondition where, WhereCondition... orderBy) {
        // Results are sorted ascending by the given property and filtered by where plus the extra
        // conditions.
        return AppContext.getInstance().getDao(className).queryBuilder().orderAsc(new Property[]{condition}).where(where, orderBy).build().list();
    }

    public <T> void deleteAll(List<T> tList, Class<T> className) {
        AppContext.getInstance().getDao(className).deleteInTx(tList);
    }


    /**
     * 按主键删除（entity 为主键）
     */
    public <T> void deleteByKey(T entity, Class className) {
        // The entity argument is passed to deleteByKey as the primary key value itself.
        AppContext.getInstance().getDao(className).deleteByKey(entity);
    }

    /**
     * 插入
     */
    public <T> void insert(T entity, Class className) {
        AppContext.getInstance().getDao(className).insert(entity);
    }

    /**
     * 保存所有
     */
    public <T> void saveAll(List<T> tList, Class<T> className) {
        // Null or empty lists return early; otherwise the whole list is inserted or replaced in
        // one transaction.
        if (tList == null || tList.size() == 0) return;
        AppContext.getInstance().getDao(className).insertOrReplaceInTx(tList);
    }

    /**
     * 保存单个（插入或替换）
     */
    public <T> void save(T t, Class<T> className) {
        if (t != null) {
            AppContext.getInstance().getDao(className).insertOrReplace(t);
        }
    }

}
