/*
 * Changes which fragment is visible in a container by hiding the current one and showing or adding
 * the target. It returns the target so the caller can keep it as the next origin.
 */
package com.pribevan.shangyu.utils;

import android.support.v4.app.FragmentManager;

import com.pribevan.shangyu.base.BaseFragment;

//fragment切换工具类
public class FragmentSwitcher {
    /**
     * @param target   要显示的fragment
     * @param origin   现在已经显示的fragment
     * @param layoutId 显示的容器id
     */
    public static BaseFragment switchFragment(FragmentManager fragmentManager, int layoutId, BaseFragment target, BaseFragment origin) {
        //校验一下两个fragment
        if (target == origin) {
            return target;
        } else {
            // Each step commits its own transaction, and commits are applied asynchronously.
            // Passing the same instance returns before any transaction; otherwise target must be
            // non-null.
            if (origin != null && origin.isAdded() && !origin.isHidden()) {
                fragmentManager.beginTransaction().hide(origin).commit();
            }
            if (target.isAdded() && target.isHidden()) {
                fragmentManager.beginTransaction().show(target).commit();
            }
            if (!target.isAdded()) {
                fragmentManager.beginTransaction().add(layoutId, target).commit();
            }
            return target;
        }
    }
}
