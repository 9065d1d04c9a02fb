/*
 * Fluent helper that fills an Android Bundle: create one, chain put calls, then call build to get
 * that same Bundle instance.
 */
package com.pribevan.shangyu.module.service.widget;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 功能描述：构建bundle对象的工具
 * <p/>
 * 1.使用泛型将传入值传递到bundle中
 *
 */
public class BundleBuilder {

    private Bundle bundle;

    public BundleBuilder(){
        this.bundle = new Bundle();
    }

    public static BundleBuilder create(){
        return new BundleBuilder();
    }

    /**
     * Picks the typed Bundle setter by the value's runtime type and checks Serializable last, so
     * boxed Integer, Long and the like use their own setters while a Double goes through
     * putSerializable; a null value, or an object of none of these types, is skipped and the chain
     * continues.
     */
    public <T> BundleBuilder put(String key, T value){
        if(bundle == null) bundle = new Bundle();
        if(value instanceof Integer){
            bundle.putInt(key, (Integer) value);
        } else if(value instanceof Boolean){
            bundle.putBoolean(key, (Boolean) value);
        } else if(value instanceof Float){
            bundle.putFloat(key, (Float) value);
        } else if(value instanceof Long){
            bundle.putLong(key, (Long) value);
        } else if(value instanceof String){
            bundle.putString(key, (String) value);
        } else if(value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if(value instanceof Serializable){
            bundle.putSerializable(key, (Serializable) value);
        }
        return this;
    }

    public Bundle build(){
        if(bundle == null)   bundle = new Bundle();
        return bundle;
    }

}
