/*
 * Presenter contract for third-party authorization by platform type and for phone-and-code login
 * from input fields.
 */
package com.pribevan.shangyu.module.login.presenter;

import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ThirdPartyLoginContract {
    void authorize( final SHARE_MEDIA type);
    void login(EditText phoneEdit, EditText codeEdit);
}
