/*
 * Defers loadData until the fragment both has a view and is marked visible to the user, then runs
 * it at most once per view lifetime. onViewCreated and setUserVisibleHint each call tryLoadData,
 * so whichever happens last triggers the load, and onDestroyView resets both flags so a recreated
 * view loads again.
 */
package com.pribevan.shangyu.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.data.presenter.BasePresenter;

/**
 * 功能描述：支持懒加载。
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    private boolean viewCreated, visibleLoaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visibleLoaded = false;
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) tryLoadData();
    }

    private void tryLoadData() {
        if (!this.getUserVisibleHint() || visibleLoaded || !viewCreated)
            return;//让视图可见且未加载，才执行加载数据
        // Set before calling loadData, so every later tryLoadData call in this view lifetime
        // returns early.
        this.visibleLoaded = true;
        loadData();
    }
    protected abstract void loadData();
}
