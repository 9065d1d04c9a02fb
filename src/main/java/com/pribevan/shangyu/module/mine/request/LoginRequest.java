/*
 * Login request parameters: the account name and the password, both plain strings stored as given.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

/**
 * 登录
 */
public class LoginRequest extends BaseRequest {
   public String name;
   public String pwd;

    public LoginRequest(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
    }
}
