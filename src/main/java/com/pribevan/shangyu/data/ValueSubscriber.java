/*
 * Generic subscriber that forwards each non-null item to onData and reports null items or stream
 * errors through onFailure, with cancel() silencing both.
 */
package com.pribevan.shangyu.data;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class ValueSubscriber<T> implements Subscriber<T> {

    private Subscription subscription;
    private boolean cancelled;

    public abstract void onFailure(String msg);

    public abstract void onData(T t);

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        cancelled = false;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        if (!cancelled) {
            t.printStackTrace();
            // The failure text is the exception's toString, its class name plus message.
            onFailure(t.toString());
        }
    }

    @Override
    public void onNext(T t) {
        if(!cancelled) {
            if (t != null) {
                onData(t);
            } else {
                // A null item becomes a failure with a fixed message instead of reaching onData.
                onFailure("没有数据");
            }
        }
    }


    @Override
    public void onComplete() {

    }
    public void cancel(){
        cancelled = true;
        if(subscription != null){
            subscription.cancel();
        }
    }
}
