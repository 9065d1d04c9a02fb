/*
 * Callback pair through which an HTTP request reports either its body or an error.
 */
package com.a.a.action;

/**
 * Http请求结果回调
 */
public interface ActionCallback {
	void onSuccess(String json);

	void onError(int errorCode, String errorMessage);
}
