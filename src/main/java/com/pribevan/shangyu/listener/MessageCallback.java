/*
 * Permission callback that answers both a grant and a result with the same permission dialog,
 * showing a message fixed when the callback is built. Subclasses still implement the remaining
 * PermissionCallback methods.
 */
package com.pribevan.shangyu.listener;

import android.support.annotation.StringRes;

import com.pribevan.shangyu.manager.PermissionCallback;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;

import java.util.List;

public abstract class MessageCallback implements PermissionCallback {

	String message;

	public MessageCallback(String message){
		this.message = message;
	}

	/**
	 * The string resource is resolved once, here, and not when the dialog shows.
	 */
	public MessageCallback(@StringRes int resId){
		this.message = AppUtils.getStringRes(resId);
	}

	@Override
	public void onPermissionsGranted(List<String> deniedPermissions) {
		DialogUtil.showPermissionDialog(message);
	}

	@Override
	public void onPermissionsResult(List<String> deniedPermissions, List<String> deniedForeverPermissions) {
		DialogUtil.showPermissionDialog(message);
	}

}
