/*
 * Contract for an EventBus subscriber of events of type T, with onEvent marked for main-thread
 * delivery.
 */
package com.pribevan.shangyu.module.news.contract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @param <T> event对象
 */
public interface BusEventHandler<T>{
    void register();
    void unregister();
    boolean isRegistered();

    @Subscribe(threadMode = ThreadMode.MAIN)
    void onEvent(T data);
}
