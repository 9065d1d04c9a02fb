/*
 * Single-method callback that receives one value of type T.
 */
package com.pribevan.shangyu.module.news.contract;

public interface ValueConsumer<T> {
    void accept(T value);
}
