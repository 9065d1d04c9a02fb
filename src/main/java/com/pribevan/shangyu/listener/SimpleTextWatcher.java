/*
 * Subclasses receive every edit through onTextChanged. Overriding either empty hook is optional,
 * and calling super from one does nothing.
 */
package com.pribevan.shangyu.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 与TextWatcher接口相同功能，beforeTextChanged与afterTextChanged已提供空实现，
 * 子类只需实现onTextChanged
 */
public abstract class SimpleTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
