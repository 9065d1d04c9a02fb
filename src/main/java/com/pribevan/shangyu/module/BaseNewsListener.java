/*
 * Gives no-op bodies for the NewsDetailView callbacks listed here, so a subclass overrides only
 * the ones it reacts to. It adds three abstract hooks that every subclass must supply: the host
 * Activity, load progress and the received page title.
 */
package com.pribevan.shangyu.module;

import android.app.Activity;

import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.news.contract.NewsDetailView;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;

public abstract class BaseNewsListener implements NewsDetailView{
	@Override
	public void showLoading(String msg, boolean refresh) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public BasePresenter getPresenter() {
		// Returns null unless a subclass overrides it.
		return null;
	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	public void onCollectFailed(String msg) {

	}

	@Override
	public void onCollectToggled(int statusCode) {

	}

	@Override
	public void onCommentFailed(String msg) {

	}

	@Override
	public void onCommentSent(int statusCode) {

	}

	@Override
	public void showDetail(NewsDetailResponse netFile) {

	}

	@Override
	public void showStatusCode(String reason, int code) {

	}

	@Override
	public void setPraiseCount(int comment_count_top) {

	}

	@Override
	public void onPraiseFailed(String msg) {

	}

	@Override
	public void showComments(NewsCommentResponse response, LoadType type) {

	}

	@Override
	public void showDetailError(String msg, LoadType type) {

	}

	/**
	 * 获取Activity
	 */
	public abstract Activity getActivity();

	/**
	 * 上报进度
	 */
	public abstract void onProgress(int progress);

	/**
	 * 收到网页标题
	 */
	public abstract void onTitleReceived(String title);
}
