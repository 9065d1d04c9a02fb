/*
 * Presenter contract for requesting a registration SMS code from input fields and registering a
 * new account.
 */
package com.pribevan.shangyu.module.login.presenter;

import android.widget.EditText;

public interface RegisterContract {

    void sendCode( EditText phoneEdit, EditText pwdEdit);
    void register(final String nickName, final String smsToken, final String cellPhone, final String pwd);

}
