/*
 * Observer added to a BaseAction that turns its integer notify codes into calls on an optional
 * BaseCallback. update reads the result and error fields from the action given to the constructor
 * and ignores the Observable argument, so it reports correctly only when added to that same
 * action.
 */
package com.a.a.action;

import com.sdk.account.BaseCallback;
import com.sdk.account.SimpleCallback;

import java.util.Observable;
import java.util.Observer;

/**
 * Action 响应
 */
public class ActionObserver implements Observer {
	private BaseAction action;
	private BaseCallback errorListener;

	public ActionObserver(BaseAction action) {
		this(action, null);
	}

	public ActionObserver(BaseAction action, BaseCallback l) {
		this.action = action;
		this.errorListener = l;
	}

	protected String asString(Object value) {
		return String.valueOf(value);
	}

	protected boolean asBoolean(Object value) {
		return (Boolean) value;
	}

	protected int asInt(Object value) {
		return (Integer) value;
	}

	/**
	 * @param data
	 *            actionCode
	 */
	@Override
	public void update(Observable observable, Object data) {
		// Unboxes data as Integer. BaseAction.run notifies only with the three NOTIFY codes, and
		// any other code does nothing.
		switch ((Integer) data) {
		case BaseAction.NOTIFY_SUCCESS: {
			notifySuccess(action.result);
			break;
		}
		case BaseAction.NOTIFY_FAILURE: {
			notifyFailure(action.errorCode, action.errorMessage);
			break;
		}
		case BaseAction.NOTIFY_ERROR: {
			notifyError(action.errorCode, action.errorMessage);
			break;
		}
		}

	}

	/**
	 * 响应成功
	 * 
	 * @param value
	 *            响应结果
	 */
	public void notifySuccess(Object value) {
		// The value is dropped. Only a SimpleCallback gets a success call, so a plain BaseCallback
		// hears only about errors.
		if (errorListener != null && errorListener instanceof SimpleCallback) {
			((SimpleCallback) errorListener).onSuccess();
		}
	}

	/**
	 * 响应出错
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误消息
	 */
	public void notifyFailure(int errorCode, String errorMessage) {
		if (errorListener != null) {
			errorListener.onError(errorCode, errorMessage);
		}
	}

	/**
	 * 响应异常
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误消息
	 */
	public void notifyError(int errorCode, String errorMessage) {
		// Errors and failures reach the listener the same way, through onError.
		notifyFailure(errorCode, errorMessage);
	}
}
