/*
 * Root callback: its onError(code, error) is inherited by every other callback interface shown.
 */
package com.sdk.account;

/**
 * 错误基礎类
 */
public interface BaseCallback {

    int CODE_600 = 600;
    int CODE_601 = 601;
    int CODE_702 = 702;
    int CODE_801 = 801;
    int CODE_900 = 900;

    /**
     *相关错误回调
     */
    void onError(int code, String error);

}
