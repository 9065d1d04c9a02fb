/*
 * Fetches the phone or email verification details of an account. It extends BindAction to reuse
 * bindType and its constants. buildParams takes the bind type and the account id, getUrl picks the
 * phone or email endpoint, and parseResult turns the data node into an AccountInfo.
 */
package com.a.a.action;

import android.content.Context;

import org.json.JSONObject;

import com.sdk.account.AccountInfo;

/**
 * 查询帐号实名信息的Action
 * 
 * 
 */
public class QueryRealInfoAction extends BindAction {
    private String accountId;

    public QueryRealInfoAction(Context context) {
        super(context, TYPE_QUERY_REAL_INFO);
    }

    @Override
    public void buildParams(Object... args) {
        // Only bindType and the account id are set here. value is not filled, and no SMS session
        // key is removed after success.
        super.bindType = (Integer) args[0];
        accountId = String.valueOf(args[1]);
        params.put("sndaId", accountId);
        putDefaultParams(HttpHelper.METHOD_POST);
    }

    @Override
    protected String getUrl() {
        if (bindType == BIND_TYPE_PHONE) {
            return HttpHelper.REAL_INFO_PHONE_URL;
        } else {
            return HttpHelper.REAL_INFO_EMAIL_URL;
        }
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        json = json.getJSONObject("data");
        // Without the p-prefixed field for the chosen type, the account is reported with both
        // bindings null.
        if (!json.has(bindType == BIND_TYPE_PHONE ? "pphone" : "pemail")) {
            AccountInfo info = new AccountInfo();
            info.setAccount(accountId);
            info.setMobileBinding((AccountInfo.Binding) null);
            info.setEmailBinding(null);
            result = info;
        } else {
            // The remaining fields are read with getString, so any one that is missing throws and
            // run reports NOTIFY_ERROR.
            String pvalue = json.getString(bindType == BIND_TYPE_PHONE ?
                    "pphone" : "pemail");
            String pfromId = json.getString("pfromId");
            String pverifyType = json.getString("pverifyType");
            String pvaliDateTime = json.getString("pvaliDateTime");
            String peffectTime = json.getString("peffectTime");
            String plastUpdateIp = json.getString("plastUpdateIp");
            // Fields map by position: value to key, fromId to token, verifyType to bindAccount,
            // validate time to region, effect time to sign, and last update IP to extra.
            AccountInfo.Binding pbinding = new AccountInfo.Binding();
            pbinding.setKey(pvalue);
            pbinding.setToken(pfromId);
            pbinding.setBindAccount(pverifyType);
            pbinding.setRegion(pvaliDateTime);
            pbinding.setSign(peffectTime);
            pbinding.setExtra(plastUpdateIp);

            String vvalue = json.getString(bindType == BIND_TYPE_PHONE ?
                    "vphone" :
                    "vemail");
            String vfromId = json.getString("vfromId");
            String vverifyType = json.getString("vverifyType");
            String vvalidateTime = json.getString("vvalidateTime");
            String veffectTime = json.getString("veffectTime");
            String vlastUpdateIp = json.getString("vlastUpdateIp");
            AccountInfo.Binding vbinding = new AccountInfo.Binding();
            vbinding.setKey(vvalue);
            vbinding.setToken(vfromId);
            vbinding.setBindAccount(vverifyType);
            vbinding.setRegion(vvalidateTime);
            vbinding.setSign(veffectTime);
            vbinding.setExtra(vlastUpdateIp);

            // The p-prefixed binding goes to the mobile slot and the v-prefixed one to the email
            // slot, whichever bindType was queried.
            AccountInfo info = new AccountInfo();
            info.setAccount(accountId);
            info.setMobileBinding(pbinding);
            info.setEmailBinding(vbinding);
            result = info;
        }
    }
}
