/*
 * Butter Knife binding for WebViewH5Activity. The constructor finds pb_load and fl_webView in the
 * given view, the window's decor view by default, and assigns them to the activity's fields. It
 * throws if either id is missing or has the wrong type. unbind clears those fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.pribevan.shangyu.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class WebViewH5Activity_ViewBinding implements Unbinder {
	private WebViewH5Activity target;

	@UiThread
	public WebViewH5Activity_ViewBinding(WebViewH5Activity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebViewH5Activity_ViewBinding(WebViewH5Activity target, View source) {
		this.target = target;

		target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
		target.fl_webView = Utils.findRequiredViewAsType(source, R.id.fl_webView, "field 'fl_webView'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebViewH5Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pb_load = null;
		target.fl_webView = null;
	}
}
