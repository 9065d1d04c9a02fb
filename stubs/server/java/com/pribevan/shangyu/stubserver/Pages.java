// Stand-in for the app's backend server: the H5 pages it serves (articles, activities, services,
// policies, the static pages of seed.json and the points-mall page).
package com.pribevan.shangyu.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

final class Pages {
    private Pages() {
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1\"><title>" + esc(title) + "</title></head><body style=\"font-family:sans-serif;padding:12px\">"
                + "<h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone(StubState.ZONE));
        return f.format(new Date(ms));
    }

    /** The page at /article/<name>, or null when there is none. */
    static String article(StubState s, String base, String name) {
        String[] parts = name.split("-", 2);
        long id = parts.length == 2 && parts[1].matches("\\d{1,9}") ? Long.parseLong(parts[1]) : -1;
        if (parts[0].equals("news") && s.articles.containsKey(id)) {
            StubState.Article a = s.articles.get(id);
            JSONObject seed = a.seed;
            StringBuilder b = new StringBuilder("<p style=\"color:#999\">").append(esc(seed.getString("source")))
                    .append(" ").append(time(a.time)).append("</p><img style=\"width:100%\" src=\"").append(base)
                    .append("img/").append(seed.getString("pic")).append(".png\"/>");
            b.append(seed.containsKey("content") ? seed.getString("content") : "<p>" + esc(seed.getString("summary")) + "</p>");
            JSONArray photos = seed.getJSONArray("photos");
            for (int i = 0; photos != null && i < photos.size(); i++)
                b.append("<p><img style=\"width:100%\" src=\"").append(base).append("img/")
                        .append(photos.getJSONObject(i).getString("pic")).append(".png\"/><br/>")
                        .append(esc(photos.getJSONObject(i).getString("text"))).append("</p>");
            return page(seed.getString("title"), b.toString());
        }
        if (parts[0].equals("activity") && s.activities.containsKey((int) id)) {
            JSONObject a = s.activities.get((int) id);
            if (a.getBooleanValue("offline")) return page(a.getString("name"), "<p>活动已下架。</p>");
            return page(a.getString("name"), "<p>地点：" + esc(a.getString("address")) + "</p><p>活动时间："
                    + time(s.day(a, "start")) + " 至 " + time(s.day(a, "end")) + "</p>" + a.getString("details"));
        }
        if (parts[0].equals("service"))
            for (JSONObject v : concat(s.objs("services"), s.objs("gov")))
                if (v.getLongValue("id") == id)
                    return page(v.getString("title"), "<p>" + esc(v.getString("summary")) + "</p><p>本服务在线办理，请按页面提示操作。</p>");
        List<JSONObject> policies = s.objs("policies");
        if (parts[0].equals("policy") && id >= 0 && id < policies.size())
            return page(policies.get((int) id).getString("content"), policies.get((int) id).getString("body"));
        JSONObject p = s.seed.getJSONObject("pages").getJSONObject(name);
        return p == null ? null : page(p.getString("title"), p.getString("body"));
    }

    private static List<JSONObject> concat(List<JSONObject> a, List<JSONObject> b) {
        a.addAll(b);
        return a;
    }

    /** The points mall for the session given as ?sid=. */
    static String shop(StubState s, String sid) {
        StubState.Session session = sid == null ? null : s.sessions.get(sid);
        if (session == null || session.user == null)
            return page("积分商城", "<p>请先登录后再进入积分商城。</p>");
        StubState.User u = session.user;
        StringBuilder b = new StringBuilder("<p>").append(esc(u.nickName)).append("，您当前有 <b id=\"points\">")
                .append(u.points).append("</b> 积分</p><ul>");
        for (JSONObject g : s.objs("goods"))
            b.append("<li>").append(esc(g.getString("name"))).append(" — ").append(g.getIntValue("points")).append("积分 ")
                    .append(u.points >= g.getIntValue("points") ? "（可兑换）" : "（积分不足）").append("</li>");
        return page("积分商城", b.append("</ul>").toString());
    }
}
