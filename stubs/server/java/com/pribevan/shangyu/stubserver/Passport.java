// Stand-in for the account SDK's passport host (com.a.a.action, sent here by the system property passport.url):
// GET msc/info/sendCode makes an SMS code, printed on stdout as no SMS is sent; GET msc/info/validCode checks it.
package com.pribevan.shangyu.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.pribevan.shangyu.stubserver.StubState.o;

final class Passport {
    private static final long TTL = 5 * StubState.MINUTE;

    private static class Sms {
        String account, code;
        long expires;
    }

    private final Map<String, Sms> sms = new LinkedHashMap<>(); // smsSessionKey -> code sent
    private final Random random = new Random();

    /** The reply to GET msc/info/<name>, or null for names not served here. */
    synchronized JSONObject handle(String name, Map<String, String> q) {
        if (name.equals("sendCode")) return sendCode(q);
        return name.equals("validCode") ? validCode(q) : null;
    }

    /** The code last sent to account and still valid, or null. */
    synchronized String code(String account) {
        String code = null;
        for (Sms s : sms.values())
            if (s.account.equals(account) && System.currentTimeMillis() <= s.expires) code = s.code;
        return code;
    }

    private JSONObject sendCode(Map<String, String> q) {
        String account = q.containsKey("mobile") ? q.get("mobile") : q.getOrDefault("loginAccount", "");
        if (account.trim().isEmpty()) return fail("手机号不能为空");
        Sms s = new Sms();
        s.account = account;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expires = System.currentTimeMillis() + TTL;
        String key = UUID.randomUUID().toString().replace("-", ""); // no '%' or '+': the SDK URL-decodes replies
        sms.put(key, s);
        System.out.println("[stub-server] sms to " + account + ": code " + s.code);
        return o("return_code", 0, "data", o("smsSessionKey", key));
    }

    private JSONObject validCode(Map<String, String> q) {
        String key = q.get("smsSessionKey");
        Sms s = sms.get(key);
        if (s == null || System.currentTimeMillis() > s.expires) return fail("验证码已失效，请重新获取");
        if (!s.code.equals(q.get("vcode"))) return fail("验证码错误");
        sms.remove(key);
        return o("return_code", 0);
    }

    private static JSONObject fail(String msg) {
        return o("return_code", 1, "return_message", msg);
    }
}
