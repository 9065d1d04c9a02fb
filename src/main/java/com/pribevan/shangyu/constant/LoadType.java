/*
 * Four list-loading modes, each tagged with an integer code from 0 to 3.
 */
package com.pribevan.shangyu.constant;

public enum LoadType {
	LOAD(0), LOAD_FLASH(1), LOAD_MORE(2), LOAD_CATCH(3);

	int loadType;

	LoadType(int loadType) {
		this.loadType = loadType;
	}
}
