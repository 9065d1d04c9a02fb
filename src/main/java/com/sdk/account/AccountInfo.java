/*
 * Account record handed to BindInfoCallback.onBindInfo: an account string plus optional mobile and
 * email Binding objects, each a plain string holder. hasMobile and hasEmail report a binding only
 * when the object is present and its key is neither null nor empty.
 */
package com.sdk.account;

import android.text.TextUtils;

/**
 * 账户信息
 */
public class AccountInfo {
    private String account;
    private Binding mobileBinding;
    private Binding emailBinding;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Binding getMobileBinding() {
        return mobileBinding;
    }

    public void setMobileBinding(Binding mobileBinding) {
        this.mobileBinding = mobileBinding;
    }

    public Binding getEmailBinding() {
        return emailBinding;
    }

    public void setEmailBinding(Binding emailBinding) {
        this.emailBinding = emailBinding;
    }

    /**
     * 手机绑定状态
     */
    public boolean hasMobile() {
        // A Binding whose key is "" still counts as unbound, so a set mobileBinding with key ""
        // gives false; the outer class reads the nested class's private key directly, which Java
        // permits.
        return mobileBinding != null && !TextUtils.isEmpty(mobileBinding.key);
    }

    /**
     * 邮箱绑定状态
     */
    public boolean hasEmail() {
        return emailBinding != null && !TextUtils.isEmpty(emailBinding.key);
    }


    /**
     * Only key is consulted by the checks above; token, bindAccount, region, sign and extra are
     * stored and returned unchanged.
     */
    public static class Binding {
        private String key;
        private String token;
        private String bindAccount;
        private String region;
        private String sign;
        private String extra;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBindAccount() {
            return bindAccount;
        }

        public void setBindAccount(String bindAccount) {
            this.bindAccount = bindAccount;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
