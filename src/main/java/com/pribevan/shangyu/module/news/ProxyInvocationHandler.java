/*
 * Forwards each proxied call to the wrapped target, logging it first, and returns null whatever
 * the target method returned.
 */
package com.pribevan.shangyu.module.news;

import com.pribevan.shangyu.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyInvocationHandler implements InvocationHandler {
    private Object target;

    public ProxyInvocationHandler(Object target) {
        this.target = target;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        LogUtils.verbose("----------------DynamicProxy--invoke-------->");
        // Any exception thrown by the target arrives wrapped in InvocationTargetException.
        method.invoke(target, args);
        return null;
    }
}
