// Stand-in for the app's backend server: the in-memory state (sessions, users, articles, comments,
// points, activities...) seeded from seed.json, and the logic of every app/v0 endpoint.
package com.pribevan.shangyu.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class StubState {
    static final int BAD = 10001, DONE = 10002, GONE = 10014, NOT_LOGGED_IN = 10033, KICKED = 10034, OFFLINE = 10035,
            SIGN_CLOSED = 10037;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final int PAGE = 5, LIST_PAGE = 10;
    static final long MINUTE = 60000L, DAY = 86400000L;

    /** A business failure: sent as data.resultCode / data.resultMsg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: JSON body (plus query parameters), caller's session, server URL as the caller sees it. */
    static class Req {
        JSONObject body = new JSONObject();
        Session session;
        String base;
        String county;
        String fileName;
        byte[] file;
    }

    static class Session {
        final String id;
        User user;
        boolean kicked;
        List<Long> columns;
        String clientId, bindPhone, bindCode;
        long bindExpires;

        Session(String id) {
            this.id = id;
        }
    }

    static class User {
        long id;
        String account, nickName, iconUrl, phone, inviteCode, clientId, taskDay;
        int isBind, points, experience;
        boolean invited;
        Session session;
        List<Long> columns;
        final List<Object[]> pointLog = new ArrayList<>(); // {taskName, time, points}
        final Map<Long, Long> keeps = new LinkedHashMap<>(); // articleId -> time kept
        final Set<Long> praised = new HashSet<>();
        final Set<Integer> interests = new LinkedHashSet<>();
        final Map<Integer, JSONObject> signUps = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();
        final Map<String, Integer> taskCount = new HashMap<>();
        final Set<String> signDays = new HashSet<>();
    }

    static class Article {
        JSONObject seed;
        long id, columnId, time;
        int docType, reads, praises, keeps, shares;
    }

    static class Comment {
        long id, articleId, time;
        User user;
        String nick, grade, content, countyCode, countyName;
        int basePraise;
        final Set<Long> praisers = new HashSet<>();
    }

    static class Msg {
        long id, time;
        int type;
        String title, content;
        boolean read;
    }

    final JSONObject seed;
    final long started = System.currentTimeMillis();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>(); // account -> user
    final Map<String, String> sdkSessions = new HashMap<>(); // account-SDK session -> account
    final Map<Long, JSONObject> columns = new LinkedHashMap<>();
    final Map<Long, Article> articles = new LinkedHashMap<>(); // newest first
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, JSONObject> activities = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final Random random = new Random();
    long nextUserId = 10001, nextId = 1, lastStamp;

    StubState(JSONObject seed) {
        this.seed = seed;
        for (JSONObject c : objs("columns")) columns.put(c.getLong("id"), c);
        List<Article> list = new ArrayList<>();
        for (JSONObject s : objs("articles")) {
            Article a = new Article();
            a.seed = s;
            a.id = s.getLongValue("id");
            a.columnId = s.getLongValue("columnId");
            a.docType = s.getIntValue("docType");
            a.reads = s.getIntValue("reads");
            a.time = started - s.getLongValue("ago") * MINUTE - a.id; // distinct times, used as the sortNum cursor
            list.add(a);
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        for (Article a : list) articles.put(a.id, a);
        for (JSONObject s : objs("comments")) {
            Comment c = new Comment();
            c.id = nextId++;
            c.articleId = s.getLongValue("articleId");
            c.time = started - s.getLongValue("ago") * MINUTE - c.id;
            c.nick = s.getString("nick");
            c.grade = s.getString("grade");
            c.content = s.getString("content");
            c.basePraise = s.getIntValue("praise");
            c.countyCode = "10";
            c.countyName = county("10");
            comments.add(c);
        }
        for (JSONObject s : objs("activities")) activities.put(s.getInteger("id"), s);
    }

    // ---------------------------------------------------------------- helpers

    List<JSONObject> objs(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray arr = seed.getJSONArray(key);
        if (arr != null) for (int i = 0; i < arr.size(); i++) out.add(arr.getJSONObject(i));
        return out;
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static Fail bad(String msg) {
        return new Fail(BAD, msg);
    }

    static String str(Req r, String key) {
        String s = r.body.getString(key);
        return s == null ? "" : s.trim();
    }

    static long cursor(Req r, String key) {
        long v = r.body.getLongValue(key);
        return v > 0 ? v : Long.MAX_VALUE;
    }

    /** Strictly increasing time stamps, so that time cursors never skip or repeat an item. */
    long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    static String url(Req r, String path) {
        return path == null || path.startsWith("http") ? path : r.base + path;
    }

    static String img(Req r, String colour) {
        return colour == null ? null : r.base + "img/" + colour + ".png";
    }

    String county(String code) {
        JSONObject c = seed.getJSONObject("counties");
        return c == null ? null : c.getString(code);
    }

    boolean switchOn(String name) {
        for (JSONObject s : objs("switches")) if (name.equals(s.getString("name"))) return s.getIntValue("status") == 1;
        return false;
    }

    Session newSession() {
        Session s = new Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        sessions.put(s.id, s);
        return s;
    }

    /** The caller's session for a cookie value; an unknown value is taken as a new anonymous session. */
    Session session(String id) {
        Session s = sessions.get(id);
        if (s == null) sessions.put(id, s = new Session(id));
        return s;
    }

    static User user(Req r) {
        Session s = r.session;
        if (s.user != null) return s.user;
        if (s.kicked) throw new Fail(KICKED, "您的账号已在其他设备登录，请重新登录");
        throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    Article article(Req r) {
        Article a = articles.get(r.body.getLongValue("articleId"));
        if (a == null) throw new Fail(GONE, "该新闻已被删除");
        return a;
    }

    void addPoints(User u, String taskName, int points) {
        u.points += points;
        u.pointLog.add(new Object[]{taskName, stamp(), points});
    }

    void message(User u, int type, String title, String content, long time) {
        Msg m = new Msg();
        m.id = nextId++;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = time;
        u.messages.add(m);
    }

    /** Counts one completion of a daily task; returns the reward for data.task, or null when none is due. */
    JSONObject award(User u, String key) {
        for (JSONObject t : objs("tasks")) {
            if (!key.equals(t.getString("key"))) continue;
            if (!today().equals(u.taskDay)) {
                u.taskDay = today();
                u.taskCount.clear();
            }
            Integer done = u.taskCount.get(key);
            int n = done == null ? 0 : done;
            if (n >= t.getIntValue("frequency")) return null;
            u.taskCount.put(key, n + 1);
            addPoints(u, t.getString("name"), t.getIntValue("integral"));
            u.experience += t.getIntValue("experience");
            return o("name", t.getString("name"), "frequency", t.getString("frequency"),
                    "integral", t.getString("integral"), "experience", t.getString("experience"));
        }
        return null;
    }

    int taskDone(User u, String key) {
        Integer n = today().equals(u.taskDay) ? u.taskCount.get(key) : null;
        return n == null ? 0 : n;
    }

    JSONObject task(String key) {
        for (JSONObject t : objs("tasks")) if (key.equals(t.getString("key"))) return t;
        return new JSONObject();
    }

    JSONObject level(User u) {
        JSONObject cur = null;
        for (JSONObject l : objs("levels")) if (u.experience >= l.getIntValue("exp")) cur = l;
        return cur;
    }

    List<Long> order(Req r) {
        User u = r.session.user;
        List<Long> order = u != null ? u.columns : r.session.columns;
        if (order != null) return order;
        List<Long> def = new ArrayList<>();
        for (JSONObject c : columns.values()) if (c.getBooleanValue("subscribed")) def.add(c.getLong("id"));
        return def;
    }

    // ---------------------------------------------------------------- news

    String linkUrl(Req r, Article a) {
        if (a.docType == 4) return r.base + "article/" + a.seed.getString("page");
        if (a.docType == 7) return r.base + "media/" + a.seed.getString("video");
        return r.base + "article/news-" + a.id;
    }

    JSONObject newsItem(Req r, Article a) {
        User u = r.session.user;
        JSONObject c = columns.get(a.columnId);
        return o("id", a.id, "columnId", a.columnId, "columnName", c.getString("name"), "docType", a.docType,
                "isKeeped", u != null && u.keeps.containsKey(a.id) ? 1 : 0, "linkUrl", linkUrl(r, a),
                "listPics", img(r, a.seed.getString("pic")), "listTitle", a.seed.getString("title"),
                "synMetadataid", 900000 + a.id, "synColumnId", 800000 + a.columnId,
                "praised", u != null && u.praised.contains(a.id) ? 1 : 0, "publishTime", a.time, "readTotalNum", a.reads,
                "tag", a.seed.getString("tag"), "sortNum", a.time, "shareUrl", r.base + "article/news-" + a.id,
                "videoSize", a.seed.getLongValue("size"), "videoDuration", a.seed.getLongValue("duration"));
    }

    JSONObject newsList(Req r, boolean top) {
        long col = r.body.getLongValue("columnId");
        if (!top && !columns.containsKey(col)) throw bad("栏目不存在");
        long cursor = cursor(r, "lastMinPublishTime");
        JSONArray list = new JSONArray(), banners = new JSONArray();
        for (Article a : articles.values()) {
            if (top ? !a.seed.getBooleanValue("top") : a.columnId != col) continue;
            if (a.time < cursor && list.size() < PAGE) list.add(newsItem(r, a));
            if (a.seed.getBooleanValue("banner"))
                banners.add(o("id", a.id, "createTime", a.time, "imageUrl", img(r, a.seed.getString("pic")),
                        "title", a.seed.getString("title"), "url", linkUrl(r, a), "type", 0, "articleId", a.id,
                        "docType", a.docType, "videoSize", a.seed.getLongValue("size"),
                        "videoDuration", a.seed.getLongValue("duration"), "synMetadataid", 900000 + a.id,
                        "synColumnId", 800000 + a.columnId));
        }
        JSONObject d = o("articleList", list, "refreshTime", System.currentTimeMillis());
        if (cursor == Long.MAX_VALUE) d.put("focusImageList", banners);
        return d;
    }

    int commentCount(long articleId) {
        int n = 0;
        for (Comment c : comments) if (c.articleId == articleId) n++;
        return n;
    }

    JSONObject detail(Req r) {
        Article a = article(r);
        a.reads++;
        JSONObject s = a.seed;
        JSONObject d = newsItem(r, a);
        String content = s.getString("content");
        if (a.docType == 1) content = "<p><img src=\"" + img(r, s.getString("pic")) + "\"/></p>" + content;
        else content = "<p>" + s.getString("summary") + "</p>";
        User u = r.session.user;
        d.putAll(o("title", s.getString("title"), "summary", s.getString("summary"), "HTMLContent", content,
                "newsSources", s.getString("source"), "commentNum", commentCount(a.id), "praiseNum", a.praises,
                "keepNum", a.keeps, "shareNum", a.shares, "subscribed", order(r).contains(a.columnId) ? 1 : 0));
        JSONArray photos = new JSONArray();
        JSONArray seedPhotos = s.getJSONArray("photos");
        for (int i = 0; seedPhotos != null && i < seedPhotos.size(); i++)
            photos.add(o("id", a.id * 100 + i, "articleId", a.id, "sortNum", i,
                    "filePath", img(r, seedPhotos.getJSONObject(i).getString("pic")),
                    "description", seedPhotos.getJSONObject(i).getString("text")));
        d.put("attachInfo", photos);
        JSONArray recos = new JSONArray();
        for (Article o : articles.values())
            if (o.id != a.id && o.columnId == a.columnId && o.docType != 3 && recos.size() < 3) recos.add(newsItem(r, o));
        d.put("recommendedReading", recos);
        if (u != null) d.put("task", award(u, "read"));
        return d;
    }

    JSONObject topic(Req r) {
        Article a = article(r);
        if (a.docType != 3) throw new Fail(GONE, "该专题已下线");
        JSONArray ids = a.seed.getJSONArray("group");
        int from = (int) Math.max(0, r.body.getLongValue("next")), i = from;
        JSONArray group = new JSONArray();
        for (; i < ids.size() && group.size() < PAGE; i++) {
            Article g = articles.get(ids.getLong(i));
            if (g != null) group.add(newsItem(r, g));
        }
        return o("id", a.id, "docType", 3, "title", a.seed.getString("title"), "summary", a.seed.getString("summary"),
                "figureUrl", img(r, a.seed.getString("pic")), "publishTime", a.time, "commentNum", commentCount(a.id),
                "shareUrl", r.base + "article/news-" + a.id, "synMetadataid", 900000 + a.id,
                "synColumnId", 800000 + a.columnId, "groupList", group, "next", i, "hasNext", i < ids.size() ? 1 : 0);
    }

    JSONObject commentBean(Req r, Comment c) {
        User v = r.session.user;
        Article a = articles.get(c.articleId);
        boolean mine = c.user != null;
        return o("id", c.id, "articleId", c.articleId, "docType", a.docType, "articleTitle", a.seed.getString("title"),
                "commentUserId", mine ? c.user.id : 0, "commentUserNickname", mine ? c.user.nickName : c.nick,
                "iconUrl", mine ? url(r, c.user.iconUrl) : img(r, "9b9b9b"),
                "gradeName", mine ? level(c.user).getString("name") : c.grade, "content", c.content,
                "countyCode", c.countyCode, "countyName", c.countyName, "publicTime", c.time,
                "praiseSum", c.basePraise + c.praisers.size(), "isPraise", v != null && c.praisers.contains(v.id) ? 1 : 0,
                "synMetadataid", 900000 + a.id, "synColumnId", 800000 + a.columnId);
    }

    JSONObject comments(Req r) {
        Article a = article(r);
        long cursor = cursor(r, "lastMinPublishTime");
        List<Comment> list = new ArrayList<>(comments);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        JSONArray out = new JSONArray();
        for (Comment c : list)
            if (c.articleId == a.id && c.time < cursor && out.size() < LIST_PAGE) out.add(commentBean(r, c));
        return o("commentList", out);
    }

    JSONObject submitComment(Req r) {
        User u = user(r);
        Article a = article(r);
        String content = str(r, "content");
        if (content.isEmpty()) throw bad("评论内容不能为空");
        if (content.length() > 200) throw bad("评论内容不能超过200字");
        if (!switchOn("commentStatus")) throw bad("评论功能暂未开放");
        Comment c = new Comment();
        c.id = nextId++;
        c.articleId = a.id;
        c.user = u;
        c.content = content;
        c.time = stamp();
        c.countyCode = r.county;
        c.countyName = county(r.county);
        comments.add(c);
        return o("commentId", c.id, "task", award(u, "comment"));
    }

    JSONObject praiseComment(Req r) {
        User u = user(r);
        long id = r.body.getLongValue("commentId");
        for (Comment c : comments) {
            if (c.id != id) continue;
            if (!c.praisers.add(u.id)) throw new Fail(DONE, "您已经赞过了");
            return o("praiseSum", c.basePraise + c.praisers.size());
        }
        throw bad("评论不存在");
    }

    JSONObject praiseNews(Req r) {
        User u = user(r);
        Article a = article(r);
        if (!u.praised.add(a.id)) throw new Fail(DONE, "您已经赞过了");
        a.praises++;
        return o("praiseNum", a.praises);
    }

    JSONObject keep(Req r) {
        User u = user(r);
        Article a = article(r);
        if (u.keeps.containsKey(a.id)) throw new Fail(DONE, "您已收藏过该新闻");
        u.keeps.put(a.id, stamp());
        a.keeps++;
        return o("keepNum", a.keeps);
    }

    JSONObject cancelKeep(Req r) {
        User u = user(r);
        Article a = article(r);
        if (u.keeps.remove(a.id) == null) throw new Fail(DONE, "您还未收藏该新闻");
        a.keeps--;
        return o("keepNum", a.keeps);
    }

    JSONObject share(Req r) {
        Article a = article(r);
        a.shares++;
        User u = r.session.user;
        return o("shareNum", a.shares, "task", u == null ? null : award(u, "share"));
    }

    // ---------------------------------------------------------------- columns

    JSONObject columnList(Req r) {
        List<Long> mine = order(r);
        JSONArray my = new JSONArray(), child = new JSONArray();
        for (Long id : mine) my.add(tab(columns.get(id), my.size(), 1));
        for (JSONObject c : columns.values()) if (!mine.contains(c.getLong("id"))) child.add(tab(c, child.size(), 0));
        return o("myColumnList", my, "childColumnList", child);
    }

    static JSONObject tab(JSONObject c, int key, int status) {
        long id = c.getLongValue("id");
        return o("id", id, "name", c.getString("name"), "key", key, "status", status, "synColumnId", 800000 + id);
    }

    JSONObject batchSubscribe(Req r) {
        String ids = str(r, "columnIds");
        List<Long> list = new ArrayList<>();
        for (String p : ids.split("[,;|]")) {
            if (p.trim().isEmpty()) continue;
            long id;
            try {
                id = Long.parseLong(p.trim());
            } catch (NumberFormatException e) {
                throw bad("栏目参数格式错误");
            }
            if (id == -1 || list.contains(id)) continue;
            if (!columns.containsKey(id)) throw bad("栏目不存在");
            list.add(id);
        }
        if (r.session.user != null) r.session.user.columns = list;
        else r.session.columns = list;
        return o();
    }

    // ---------------------------------------------------------------- account

    User newUser(String account, String phone, String nick, String icon) {
        User u = new User();
        u.id = nextUserId++;
        u.account = account;
        u.phone = phone;
        u.isBind = phone != null ? 1 : 0;
        u.nickName = nick.isEmpty() ? "用户" + u.id : nick;
        u.iconUrl = icon.isEmpty() ? "img/9b9b9b.png" : icon;
        u.inviteCode = "SY" + Long.toString(u.id * 37 + 1000, 36).toUpperCase();
        for (JSONObject m : objs("messages"))
            message(u, m.getIntValue("type"), m.getString("title"), m.getString("content"),
                    stamp() - m.getLongValue("ago") * MINUTE);
        users.put(account, u);
        return u;
    }

    JSONObject bind(Req r, User u) {
        Session s = r.session;
        if (s.user != null && s.user != u) s.user.session = null;
        if (u.session != null && u.session != s) {
            u.session.user = null;
            u.session.kicked = true;
        }
        s.user = u;
        s.kicked = false;
        u.session = s;
        if (s.clientId != null) u.clientId = s.clientId;
        if (u.columns == null && s.columns != null) u.columns = new ArrayList<>(s.columns);
        return o("userId", u.id, "sessionId", s.id, "isBind", u.isBind);
    }

    JSONObject login(Req r) {
        String id = str(r, "userId"), app = str(r, "thirdApp");
        if (id.isEmpty() || app.isEmpty()) throw bad("登录参数不完整");
        boolean phone = "ZB".equals(app);
        String account = phone ? id : app + ":" + id;
        User u = users.get(account);
        if (u == null) u = newUser(account, phone ? id : null, str(r, "userNickName"), str(r, "iconUrl"));
        if (!str(r, "sessionId").isEmpty()) sdkSessions.put(str(r, "sessionId"), account);
        return bind(r, u);
    }

    JSONObject validate(Req r) {
        String sdk = str(r, "sessionId");
        if (sdk.isEmpty()) throw bad("账号验证失败，请重新登录");
        String account = sdkSessions.get(sdk);
        // the account service's session ids begin with the phone they were issued for: that phone's user
        boolean phone = sdk.matches("1\\d{10}\\..+");
        if (account == null) sdkSessions.put(sdk, account = phone ? sdk.substring(0, 11) : "ZB-SESSION:" + sdk);
        User u = users.get(account);
        if (u == null) {
            u = newUser(account, phone ? account : null, "", "");
            u.isBind = 1; // registered through the account service with a phone number
        }
        return bind(r, u);
    }

    JSONObject logout(Req r) {
        User u = r.session.user;
        if (u != null) u.session = null;
        sessions.remove(r.session.id);
        return o("sessionId", newSession().id);
    }

    JSONObject bindClientId(Req r) {
        String id = str(r, "clientId");
        if (id.isEmpty()) throw bad("推送标识不能为空");
        r.session.clientId = id;
        if (r.session.user != null) r.session.user.clientId = id;
        return o();
    }

    JSONObject sendBindCode(Req r) {
        if (!str(r, "taskName").isEmpty()) return o(); // a task report such as "使用本地服务": no code to send
        User u = user(r);
        String phone = str(r, "phoneNum");
        if (!phone.matches("1\\d{10}")) throw bad("请输入正确的11位手机号");
        for (User o : users.values())
            if (o != u && phone.equals(o.phone)) throw bad("该手机号已被其他账号绑定");
        Session s = r.session;
        s.bindPhone = phone;
        s.bindCode = String.format("%06d", random.nextInt(1000000));
        s.bindExpires = System.currentTimeMillis() + 5 * MINUTE;
        System.out.println("[stub-server] sms to " + phone + ": code " + s.bindCode);
        return o("smsCode", s.bindCode); // the stand-in's SMS gateway: the code is shown to the caller
    }

    JSONObject verifyBindCode(Req r) {
        User u = user(r);
        Session s = r.session;
        if (s.bindCode == null || System.currentTimeMillis() > s.bindExpires) throw bad("请先获取验证码");
        if (!s.bindCode.equals(str(r, "code"))) throw bad("验证码错误");
        u.phone = s.bindPhone;
        u.isBind = 1;
        s.bindCode = null;
        return o();
    }

    // ---------------------------------------------------------------- mine

    int unread(User u) {
        int n = 0;
        for (Msg m : u.messages) if (!m.read) n++;
        return n;
    }

    boolean signedToday(User u) {
        return u.signDays.contains(today());
    }

    JSONObject userInfo(Req r) {
        User u = user(r);
        JSONObject lv = level(u);
        return o("userId", u.id, "nickName", u.nickName, "iconUrl", url(r, u.iconUrl), "isBind", u.isBind,
                "unread", unread(u), "isBeinvited", u.invited ? 1 : 0, "inviteCode", u.inviteCode,
                "totalPoint", u.points, "userClass", lv.getIntValue("grade"), "gradeName", lv.getString("name"),
                "signed", !switchOn("signStatus") ? -1 : signedToday(u) ? 1 : 0);
    }

    JSONObject modifyNickname(Req r) {
        User u = user(r);
        String nick = str(r, "userNickName");
        if (nick.isEmpty()) throw bad("昵称不能为空");
        if (nick.length() > 16) throw bad("昵称不能超过16个字符");
        for (User o : users.values()) if (o != u && nick.equals(o.nickName)) throw bad("该昵称已被使用");
        u.nickName = nick;
        return o();
    }

    JSONObject inviteCode(Req r) {
        User u = user(r);
        String code = str(r, "inviteCode").toUpperCase();
        if (u.invited) throw new Fail(DONE, "您已填写过邀请码");
        if (code.equals(u.inviteCode)) throw bad("不能填写自己的邀请码");
        for (User inviter : users.values()) {
            if (!code.equals(inviter.inviteCode)) continue;
            JSONObject reward = seed.getJSONObject("invite");
            u.invited = true;
            addPoints(u, "填写邀请码", reward.getIntValue("invitee"));
            addPoints(inviter, "邀请好友", reward.getIntValue("inviter"));
            message(inviter, 2, "邀请成功", u.nickName + "填写了您的邀请码，您获得" + reward.getIntValue("inviter") + "积分", stamp());
            return o();
        }
        throw bad("邀请码不存在");
    }

    JSONObject uploadAvatar(Req r) {
        User u = user(r);
        byte[] f = r.file;
        if (f == null || f.length == 0) throw bad("请选择头像图片");
        if (f.length > 5 * 1024 * 1024) throw bad("图片不能超过5M");
        String ext = f.length > 3 && (f[0] & 0xff) == 0x89 && f[1] == 'P' ? ".png"
                : f.length > 3 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8 ? ".jpg"
                : f.length > 3 && f[0] == 'G' && f[1] == 'I' ? ".gif"
                : f.length > 11 && f[8] == 'W' && f[9] == 'E' ? ".webp" : null;
        if (ext == null) throw bad("图片格式不支持");
        String name = "avatar-" + u.id + "-" + nextId++ + ext;
        uploads.put(name, f);
        u.iconUrl = "upload/" + name;
        return o("url", url(r, u.iconUrl));
    }

    JSONObject messages(Req r) {
        User u = user(r);
        long cursor = cursor(r, "lastTime");
        List<Msg> list = new ArrayList<>(u.messages);
        list.sort((x, y) -> Long.compare(y.time, x.time));
        JSONArray out = new JSONArray();
        for (Msg m : list)
            if (m.time < cursor && out.size() < LIST_PAGE)
                out.add(o("id", m.id, "type", m.type, "title", m.title, "content", m.content, "readed", m.read ? 1 : 0,
                        "pushTime", m.time));
        return o("list", out);
    }

    JSONObject readMessage(Req r) {
        User u = user(r);
        long id = r.body.getLongValue("id");
        for (Msg m : u.messages)
            if (m.id == id) {
                m.read = true;
                return o("unread", unread(u));
            }
        throw bad("消息不存在");
    }

    JSONObject deleteMessages(Req r) {
        User u = user(r);
        Set<Long> ids = new HashSet<>();
        for (String p : str(r, "ids").split(";")) {
            try {
                if (!p.trim().isEmpty()) ids.add(Long.parseLong(p.trim()));
            } catch (NumberFormatException e) {
                throw bad("消息参数格式错误");
            }
        }
        if (ids.isEmpty() && r.body.getLongValue("id") > 0) ids.add(r.body.getLongValue("id"));
        int before = u.messages.size();
        u.messages.removeIf(m -> ids.contains(m.id));
        if (u.messages.size() == before) throw bad("消息不存在");
        return o("deleted", before - u.messages.size());
    }

    JSONObject myComments(Req r) {
        User u = user(r);
        long cursor = cursor(r, "lastTime");
        JSONArray out = new JSONArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.user == u && c.time < cursor && out.size() < LIST_PAGE) out.add(commentBean(r, c));
        }
        return o("list", out);
    }

    JSONObject favorites(Req r) {
        User u = user(r);
        List<Map.Entry<Long, Long>> kept = new ArrayList<>(u.keeps.entrySet());
        kept.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        JSONArray out = new JSONArray();
        for (Map.Entry<Long, Long> e : kept) {
            Article a = articles.get(e.getKey());
            JSONObject n = newsItem(r, a);
            out.add(o("id", a.id, "listTitle", n.get("listTitle"), "listPics", n.get("listPics"), "tag", n.get("tag"),
                    "readTotalNum", a.reads, "publishTime", a.time, "columnName", n.get("columnName"),
                    "columnId", a.columnId, "isSubscribed", order(r).contains(a.columnId) ? 1 : 0,
                    "metaDataId", 900000 + a.id, "docType", a.docType, "shareUrl", n.get("shareUrl"),
                    "synMetadataid", 900000 + a.id, "synColumnId", 800000 + a.columnId));
        }
        return o("keepList", out);
    }

    JSONObject feedback(Req r) {
        User u = user(r);
        String text = str(r, "suggestion"), contact = str(r, "phoneEmail");
        if (text.isEmpty()) throw bad("反馈内容不能为空");
        if (text.length() > 200) throw bad("反馈内容不能超过200字");
        if (!contact.matches("1\\d{10}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw bad("请填写正确的手机号或邮箱");
        feedback.add(o("userId", u.id, "suggestion", text, "phoneEmail", contact, "time", stamp()));
        message(u, 2, "感谢您的反馈", "我们已收到您的意见：" + text, stamp());
        return o();
    }

    JSONObject myPoint(Req r) {
        User u = user(r);
        List<Object[]> rank = new ArrayList<>(); // {nick, points, user}
        for (User o : users.values()) if (o.points > 0) rank.add(new Object[]{o.nickName, o.points, o});
        for (JSONObject k : objs("rankers")) rank.add(new Object[]{k.getString("nick"), k.getIntValue("points"), null});
        rank.sort((x, y) -> Integer.compare((Integer) y[1], (Integer) x[1]));
        JSONArray top = new JSONArray();
        int myRank = -1, beaten = 0;
        for (int i = 0; i < rank.size(); i++) {
            Object[] e = rank.get(i);
            if (e[2] == u) myRank = i + 1;
            if ((Integer) e[1] < u.points) beaten++;
            if (i < LIST_PAGE) top.add(o("sortId", i + 1, "nickName", e[0], "userPoint", e[1]));
        }
        int others = rank.size() - (myRank > 0 ? 1 : 0);
        int today = 0;
        long dayStart = LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
        for (Object[] p : u.pointLog) if ((Long) p[1] >= dayStart) today += (Integer) p[2];
        return o("totalPoint", u.points, "todayPoint", today, "myRank", myRank,
                "myRatio", others == 0 ? 0 : beaten * 100 / others, "pointRanking", top);
    }

    JSONObject pointDetail(Req r) {
        User u = user(r);
        int page = Math.max(1, r.body.getIntValue("pageNo"));
        JSONArray out = new JSONArray();
        int n = u.pointLog.size(), from = (page - 1) * LIST_PAGE;
        for (int i = n - 1 - from; i >= 0 && out.size() < LIST_PAGE; i--) {
            Object[] p = u.pointLog.get(i);
            out.add(o("taskName", p[0], "occurTime", p[1], "inOutPoint", p[2]));
        }
        return o("detail", out, "hasNext", from + LIST_PAGE < n ? 1 : 0, "pageNo", page);
    }

    JSONObject myLevel(Req r) {
        User u = user(r);
        JSONObject cur = level(u), next = null;
        for (JSONObject l : objs("levels")) if (next == null && u.experience < l.getIntValue("exp")) next = l;
        int base = cur.getIntValue("exp");
        return o("curGrade", cur.getIntValue("grade"), "curGradeName", cur.getString("name"),
                "curGradeIcon", img(r, cur.getString("icon")), "experience", u.experience,
                "curSubExperience", u.experience - base,
                "totalSubExperience", next == null ? u.experience - base : next.getIntValue("exp") - base,
                "isFullLevel", next == null ? 1 : 0);
    }

    int serialDays(User u) {
        LocalDate d = LocalDate.now(ZONE);
        if (!u.signDays.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (u.signDays.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    JSONObject signInfo(Req r) {
        User u = user(r);
        if (!switchOn("signStatus")) throw new Fail(SIGN_CLOSED, "签到功能暂未开放");
        JSONObject t = task("sign");
        boolean signed = signedToday(u);
        int serial = serialDays(u);
        return o("signed", signed ? 1 : 0, "serialdays", serial, "signIntegral", t.getIntValue("integral"),
                "signExperience", t.getIntValue("experience"),
                "signtip", signed ? "您已连续签到" + serial + "天" : "今日签到可获得" + t.getIntValue("integral") + "积分",
                "signCommonInfo", almanac(LocalDate.now(ZONE)));
    }

    JSONObject signIn(Req r) {
        User u = user(r);
        if (!switchOn("signStatus")) throw new Fail(SIGN_CLOSED, "签到功能暂未开放");
        if (signedToday(u)) throw new Fail(DONE, "今天已经签到过了，明天再来吧");
        u.signDays.add(today());
        JSONObject reward = award(u, "sign");
        JSONObject d = signInfo(r);
        d.put("task", reward);
        return d;
    }

    JSONObject dailyTasks(Req r) {
        User u = user(r);
        JSONArray out = new JSONArray();
        boolean all = true;
        for (JSONObject t : objs("tasks")) {
            int done = taskDone(u, t.getString("key")), freq = t.getIntValue("frequency");
            all &= done >= freq;
            out.add(o("name", t.getString("name"), "experience", t.getIntValue("experience"),
                    "integral", t.getIntValue("integral"), "completed", done >= freq ? 1 : 0,
                    "finishTimes", done, "frequency", freq));
        }
        return o("taskInfo", out, "completedAll", all && !out.isEmpty() ? 1 : 0);
    }

    // ---------------------------------------------------------------- activities

    int status(JSONObject a) {
        long now = System.currentTimeMillis();
        if (now < day(a, "signUpStart")) return 0;
        if (now < day(a, "signUpEnd")) return 1;
        if (now < day(a, "start")) return 2;
        return now < day(a, "end") ? 3 : 4;
    }

    long day(JSONObject a, String key) {
        return started + a.getLongValue(key) * DAY;
    }

    int interestCount(JSONObject a) {
        int n = a.getIntValue("interest");
        for (User u : users.values()) if (u.interests.contains(a.getInteger("id"))) n++;
        return n;
    }

    JSONObject activityBean(Req r, JSONObject a) {
        User u = r.session.user;
        int id = a.getIntValue("id");
        return o("id", id, "name", a.getString("name"), "imageUrl", img(r, a.getString("pic")),
                "interest", interestCount(a), "status", status(a),
                "isInterested", u != null && u.interests.contains(id) ? 1 : 0);
    }

    JSONObject activity(Req r) {
        JSONObject a = activities.get(r.body.getIntValue("id"));
        if (a == null || a.getBooleanValue("offline")) throw new Fail(OFFLINE, "活动已下架");
        return a;
    }

    JSONObject activityList(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject a : activities.values()) out.add(activityBean(r, a));
        return o("activity", out);
    }

    JSONObject activityDetail(Req r) {
        JSONObject a = activity(r);
        User u = r.session.user;
        JSONObject d = activityBean(r, a);
        d.putAll(o("details", a.getString("details"), "address", a.getString("address"),
                "signUp", u != null && u.signUps.containsKey(a.getInteger("id")) ? 1 : 0,
                "signUpStartTime", day(a, "signUpStart"), "signUpEndTime", day(a, "signUpEnd"),
                "startTime", day(a, "start"), "endTime", day(a, "end"),
                "shareUrl", r.base + "article/activity-" + a.getIntValue("id")));
        return o("activity", d);
    }

    JSONObject signUp(Req r) {
        User u = user(r);
        JSONObject a = activity(r);
        int id = a.getIntValue("id");
        String name = str(r, "name"), phone = str(r, "contactInfo");
        if (status(a) != 1) throw bad("当前不在报名时间内");
        if (u.signUps.containsKey(id)) throw new Fail(DONE, "您已报名该活动");
        if (name.isEmpty()) throw bad("请填写姓名");
        if (!phone.matches("1\\d{10}")) throw bad("请输入正确的11位手机号");
        u.signUps.put(id, o("name", name, "contactInfo", phone, "time", stamp()));
        message(u, 1, "报名成功", "您已成功报名「" + a.getString("name") + "」，地点：" + a.getString("address"), stamp());
        return o();
    }

    JSONObject interest(Req r) {
        JSONObject a = activity(r);
        user(r).interests.add(a.getInteger("id"));
        return o("interest", interestCount(a));
    }

    JSONObject cancelInterest(Req r) {
        JSONObject a = activity(r);
        user(r).interests.remove(a.getInteger("id"));
        return o("interest", interestCount(a));
    }

    JSONObject myActivities(Req r) {
        User u = user(r);
        Set<Integer> ids = new LinkedHashSet<>(u.signUps.keySet());
        ids.addAll(u.interests);
        JSONArray out = new JSONArray();
        for (Integer id : ids) {
            JSONObject a = activities.get(id);
            out.add(o("id", id, "name", a.getString("name"), "imageUrl", img(r, a.getString("pic")), "status", status(a)));
        }
        return o("myInterest", out);
    }

    // ---------------------------------------------------------------- app / services

    JSONObject services(Req r) {
        JSONArray list = new JSONArray(), gov = new JSONArray(), policy = new JSONArray();
        for (JSONObject s : objs("services")) list.add(service(r, s));
        for (JSONObject s : objs("gov")) gov.add(service(r, s));
        List<JSONObject> ps = objs("policies");
        for (int i = 0; i < ps.size(); i++)
            policy.add(o("content", ps.get(i).getString("content"), "linkUrl", r.base + "article/policy-" + i));
        return o("serviceList", list, "gov", gov, "policy", policy);
    }

    static JSONObject service(Req r, JSONObject s) {
        return o("id", s.getLongValue("id"), "title", s.getString("title"), "iconUrl", img(r, s.getString("pic")),
                "linkUrl", r.base + "article/service-" + s.getLongValue("id"), "summary", s.getString("summary"));
    }

    JSONObject splash(Req r) {
        List<JSONObject> all = objs("splash");
        JSONObject s = all.get((int) (LocalDate.now(ZONE).toEpochDay() % all.size()));
        String pic = r.base + "img/" + s.getString("pic") + "-720x1280.png";
        Article a = articles.get(s.getLongValue("articleId"));
        if (a == null) return o("type", 1, "pageUrl", pic, "linkUrl", r.base + "article/" + s.getString("page"));
        return o("type", 0, "pageUrl", pic, "articleId", a.id, "docType", a.docType, "linkUrl", linkUrl(r, a),
                "synColumnId", 800000 + a.columnId, "synMetadataid", 900000 + a.id,
                "videoSize", a.seed.getLongValue("size"), "videoDuration", a.seed.getLongValue("duration"));
    }

    JSONObject serviceSwitch(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject s : objs("switches")) out.add(o("name", s.getString("name"), "status", s.getIntValue("status")));
        return o("list", out);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
    }

    JSONObject checkVersion(Req r) {
        String v = str(r, "version");
        if (v.isEmpty()) throw bad("版本号不能为空");
        JSONObject latest = seed.getJSONObject("version");
        boolean newer = compareVersions(v, latest.getString("newVersion")) < 0;
        return o("hasUpdate", newer ? 1 : 0, "newVersion", latest.getString("newVersion"),
                "isForce", newer && compareVersions(v, latest.getString("minVersion")) < 0 ? 1 : 0,
                "description", newer ? latest.getString("description") : "当前已是最新版本");
    }

    // ---------------------------------------------------------------- almanac for the sign-in card

    /** Lunar-year info 2020-2035: bits 15..4 = 30-day months 1..12, bits 3..0 = leap month, bit 16 = 30-day leap month. */
    static final int[] LUNAR = {0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260,
            0x0ea65, 0x0d530, 0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0};
    static final LocalDate LUNAR_BASE = LocalDate.of(2020, 1, 25); // 2020 正月初一
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥", ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪",
            MONTHS = "正二三四五六七八九十冬腊", DIGITS = "十一二三四五六七八九";

    /** {lunar year, month, day, 1 if leap month} or null outside the table. */
    static int[] lunar(LocalDate d) {
        long off = d.toEpochDay() - LUNAR_BASE.toEpochDay();
        for (int i = 0; off >= 0 && i < LUNAR.length; i++) {
            int info = LUNAR[i], leap = info & 0xf;
            for (int m = 1; m <= 12; m++)
                for (int k = 0; k < (leap == m ? 2 : 1); k++) {
                    int days = (info & (k == 0 ? 0x10000 >> m : 0x10000)) != 0 ? 30 : 29;
                    if (off < days) return new int[]{2020 + i, m, (int) off + 1, k};
                    off -= days;
                }
        }
        return null;
    }

    static String lunarDay(int d) {
        if (d % 10 == 0) return d == 10 ? "初十" : d == 20 ? "二十" : "三十";
        return "初十廿".charAt((d - 1) / 10) + "" + DIGITS.charAt(d % 10);
    }

    JSONObject almanac(LocalDate d) {
        JSONObject info = o("date", String.format("%d年%02d月%02d日", d.getYear(), d.getMonthValue(), d.getDayOfMonth()),
                "weekday", "星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1),
                "day", String.valueOf(d.getDayOfMonth()));
        int[] l = lunar(d);
        int year = l != null ? l[0] : d.getYear();
        info.put("lunarYear", STEMS.charAt((year - 4) % 10) + "" + BRANCHES.charAt((year - 4) % 12) + "年");
        info.put("animalsYear", String.valueOf(ANIMALS.charAt((year - 4) % 12)));
        JSONObject holidays = seed.getJSONObject("holidays");
        String holiday = holidays.getString(String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()));
        if (l != null) {
            info.put("lunar", (l[3] == 1 ? "闰" : "") + MONTHS.charAt(l[1] - 1) + "月" + lunarDay(l[2]));
            if (l[3] == 0 && holiday == null) holiday = holidays.getString(String.format("L%02d-%02d", l[1], l[2]));
        }
        info.put("holiday", holiday);
        info.put("suits", pick(seed.getJSONArray("suits"), d.toEpochDay()));
        info.put("avoids", pick(seed.getJSONArray("avoids"), d.toEpochDay() * 7));
        return info;
    }

    static JSONArray pick(JSONArray pool, long seedValue) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(3, pool.size()); i++)
            out.add(pool.get((int) ((seedValue + i) % pool.size())));
        return out;
    }
}
