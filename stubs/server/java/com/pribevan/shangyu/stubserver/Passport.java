// Stand-in for the account SDK's passport hosts (com.a.a.action, sent here through the SDK's own proxy
// setting: http.proxyHost/http.proxyPort = this server): answers every v1 action's request, checks the
// signature of the signed ones, and accepts only the accounts, SMS codes (printed on stdout as no SMS is
// sent), tickets and session keys it issued, all kept in memory.
package com.pribevan.shangyu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import static com.pribevan.shangyu.stubserver.StubState.o;

final class Passport {
    private static final long TTL = 5 * StubState.MINUTE;
    /** The key com.a.a.action.BaseAction signs with (the SDK keeps it in that code only). */
    private static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";
    private static final String WOA = "/index.php/v1/ext/Woa/";

    private static class Sms {
        String account, code;
        long expires;
        boolean valid;
    }

    private static class Account {
        String sndaId, name, password, mobile, email, realName, boundAt, boundIp;
    }

    private final Map<String, Sms> sms = new LinkedHashMap<>(); // smsSessionKey -> code sent
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // sndaId -> account
    private final Map<String, String> keys = new HashMap<>(); // "ticket:", "image:" or "query:" + key -> what it was issued for
    private final Random random = new Random();
    private long nextId = 300000001L;
    private boolean status; // the reguser/signup hosts answer {"status"}, the others {"return_code"}

    /** The reply to a request for path, or null for paths not served here. */
    synchronized JSONObject handle(String path, String rawQuery, byte[] body) {
        TreeMap<String, String> raw = new TreeMap<>();
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null)
            for (String p : rawQuery.split("&")) {
                String[] kv = p.split("=", 2);
                raw.put(kv[0], kv.length > 1 ? kv[1] : "");
                q.put(kv[0], decode(raw.get(kv[0])));
            }
        status = path.startsWith("/user/");
        boolean signed = path.startsWith("/cas/") || path.startsWith("/msc/") || path.startsWith("/authen/") || path.startsWith("/user/register/");
        if (signed && !signature(raw).equals(raw.get("signature"))) return fail("签名错误");
        Account a = accounts.get(q.get("sndaId"));
        String mobile = q.get("mobile"), email = q.get("email");
        switch (path) {
            case "/cas/validate.signature":
                if ((a = accounts.get(keys.get("ticket:" + q.get("ticket")))) == null) return fail("登录凭证无效");
                return ok("sndaId", a.sndaId, "displayAccount", a.name, "inputUserId", a.name, "userIdType", 1, "ekeyBindFlag", 0,
                        "ecardBindFlag", 0, "loginType", 1, "emailBindFlag", a.email == null ? 0 : 1, "mobileBindFlag", a.mobile == null ? 0 : 1);
            case "/msc/info/sendCode":
                return sendCode(mobile != null ? mobile : q.getOrDefault("loginAccount", ""));
            case "/msc/info/validCode": {
                Sms s = sms.get(q.get("smsSessionKey"));
                if (s == null || System.currentTimeMillis() > s.expires) return fail("验证码已失效，请重新获取");
                if (!s.code.equals(q.get("vcode"))) return fail("验证码错误");
                s.valid = true;
                return ok();
            }
            case "/msc/info/querySndaIdByPhone": {
                if (!verified(q.get("smsSessionKey"), mobile)) return fail("请先验证手机");
                List<String> names = new ArrayList<>();
                for (Account b : accounts.values()) if (mobile.equals(b.mobile)) names.add(b.name);
                return ok("data", o("bfAccount", names));
            }
            case "/user/validate-code.json": {
                String key = newKey();
                keys.put("image:" + key, "");
                return ok("sessionKey", key, "isNeedValidateCode", false);
            }
            case "/user/register/quick.json": {
                a = newAccount("sy" + nextId, newKey().substring(0, 8));
                String ticket = newKey();
                keys.put("ticket:" + ticket, a.sndaId);
                return ok("sndaId", a.sndaId, "bfAccount", a.name, "password", a.password, "ptId", ticket);
            }
            case "/user/register/username.json":
                if (keys.remove("image:" + q.get("sessionKey")) == null) return fail("会话已失效，请重试");
                if (find(q.get("userName")) != null) return fail("该用户名已被注册");
                a = newAccount(q.get("userName"), q.get("password"));
                return ok("sndaId", a.sndaId, "username", a.name);
            case "/user/existence/email":
            case "/user/existence/mobile":
            case "/user/existence/username":
                return ok("existing", find(q.get("username")) != null);
            case WOA + "queryRealNameInfo":
            case WOA + "setRealNameInfo": {
                JSONObject d = JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("data");
                if ((a = find(decode(d.getString("UserName")))) == null) return fail("账号不存在");
                if (path.endsWith("queryRealNameInfo")) return a.realName == null ? fail("未实名认证") : ok("data", o("Content", a.realName));
                String idCard = decode(d.getString("IDCard"));
                if (!idCard.matches("\\d{17}[\\dXx]")) return fail("身份证号码有误");
                a.realName = decode(d.getString("RoleID")) + "|" + idCard;
                return ok();
            }
        }
        if (path.equals("/msc/user/newModifyPwd")) {
            if ((a = find(q.get("username"))) == null) return fail("账号不存在");
            if (!a.password.equals(q.get("oldPwd"))) return fail("原密码错误");
            a.password = q.get("newPwd");
            return ok();
        }
        if (a == null) return path.startsWith("/msc/") || path.startsWith("/authen/") ? fail("账号不存在") : null;
        switch (path) {
            case "/msc/info/bindPhoneNew":
                if (!verified(q.get("smsSessionKey"), mobile)) return fail("请先验证手机");
                sms.remove(q.get("smsSessionKey"));
                a.mobile = mobile;
                return bound(a, q);
            case "/msc/info/bindEmailNew": // nothing sends email codes: the SDK sends emailSessionKey=empty
                a.email = email;
                return bound(a, q);
            case "/msc/info/unbindPhone":
            case "/msc/info/unbindEmail": {
                boolean phone = path.endsWith("Phone");
                if ((phone ? a.mobile : a.email) == null) return fail(phone ? "未绑定手机" : "未绑定邮箱");
                if (phone) a.mobile = null;
                else a.email = null;
                return ok();
            }
            case "/authen/realInfoPhone/query":
            case "/authen/realInfoEmail/query": {
                String kind = path.contains("Phone") ? "phone" : "email", v = kind.equals("phone") ? a.mobile : a.email;
                return ok("data", v == null ? o() : o("p" + kind, v, "pfromId", "passport", "pverifyType", kind, "pvaliDateTime", a.boundAt,
                        "peffectTime", a.boundAt, "plastUpdateIp", a.boundIp, "v" + kind, v, "vfromId", "passport", "vverifyType", kind,
                        "vvalidateTime", a.boundAt, "veffectTime", a.boundAt, "vlastUpdateIp", a.boundIp));
            }
            case "/msc/user/querybindLoginPhoneStatus":
            case "/msc/user/querybindLoginEmailStatus": {
                String v = mobile != null ? mobile : email;
                if (v == null || !(v.equals(a.mobile) || v.equals(a.email))) return fail("该账号未绑定" + v);
                String key = newKey();
                keys.put("query:" + key, a.sndaId + " " + v);
                return ok("querySessionKey", key);
            }
            case "/msc/user/bindLoginPhone":
            case "/msc/user/bindLoginEmail": { // nothing sends email codes: emailSessionKey is not checked
                String v = mobile != null ? mobile : email;
                if (!(a.sndaId + " " + v).equals(keys.get("query:" + q.get("querySessionKey")))) return fail("查询已失效，请重新查询");
                if (mobile != null && !verified(q.get("smsSessionKey"), mobile)) return fail("请先验证手机");
                keys.remove("query:" + q.get("querySessionKey"));
                return ok();
            }
        }
        return null;
    }

    /** The code last sent to account and still valid, or null. */
    synchronized String code(String account) {
        String code = null;
        for (Sms s : sms.values())
            if (s.account.equals(account) && System.currentTimeMillis() <= s.expires) code = s.code;
        return code;
    }

    /** A new sign-in ticket for account (its name, phone, email or sndaId), as the passport's sign-in hands the app; null when no such account. */
    synchronized String ticket(String account) {
        Account a = find(account);
        if (a == null) return null;
        String ticket = newKey();
        keys.put("ticket:" + ticket, a.sndaId);
        return ticket;
    }

    private JSONObject sendCode(String account) {
        if (account.trim().isEmpty()) return fail("手机号不能为空");
        Sms s = new Sms();
        s.account = account;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expires = System.currentTimeMillis() + TTL;
        String key = newKey();
        sms.put(key, s);
        System.out.println("[stub-server] sms to " + account + ": code " + s.code);
        return ok("data", o("smsSessionKey", key));
    }

    private boolean verified(String key, String account) {
        Sms s = sms.get(key);
        return s != null && s.valid && s.account.equals(account) && System.currentTimeMillis() <= s.expires;
    }

    private JSONObject bound(Account a, Map<String, String> q) {
        a.boundAt = String.valueOf(System.currentTimeMillis());
        a.boundIp = q.get("clientIp");
        return ok();
    }

    private Account newAccount(String name, String password) {
        Account a = new Account();
        a.sndaId = String.valueOf(nextId++);
        a.name = name;
        a.password = password;
        accounts.put(a.sndaId, a);
        return a;
    }

    private Account find(String id) {
        for (Account a : accounts.values())
            if (a.sndaId.equals(id) || a.name.equals(id) || id != null && (id.equals(a.mobile) || id.equals(a.email))) return a;
        return null;
    }

    private static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** MD5 (lower-case hex) of k1=v1k2=v2… in key order, without the signature, followed by the key. */
    private static String signature(TreeMap<String, String> raw) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : raw.entrySet())
            if (!e.getKey().equals("signature")) sb.append(e.getKey()).append('=').append(e.getValue());
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.append(SIGNATURE_KEY).toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private JSONObject ok(Object... kv) {
        JSONObject reply = o(status ? "status" : "return_code", 0);
        reply.putAll(o(kv));
        return reply;
    }

    private JSONObject fail(String msg) {
        return status ? o("status", 1, "message", msg) : o("return_code", 1, "return_message", msg);
    }
}
