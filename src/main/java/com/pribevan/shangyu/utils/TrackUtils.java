/*
 * Builds analytics events for pages, sharing, login, profile, settings, activities and news, and
 * passes them to the TrackerApi library. Each report method calls createEvent with five positional
 * strings: operation code, content type, object type, object id and column id. Slots an event does
 * not use are filled with empty strings. Optional fields such as description, extra, percent or
 * position are added through chained setters, and the event goes to reportEvent, which calls
 * TrackerApi.sendEvent. initTracking gives TrackerApi the device key, user key, channel and
 * collector address. sendEvent follows a separate path: it clears pendingParams and calls
 * TrackerApi.saveEvent.
 */
package com.pribevan.shangyu.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calbedor.tasdk.entity.EventData;
import com.calbedor.tasdk.service.TrackerApi;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.bean.NewsTab;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据追踪统计
 */
public class TrackUtils {
    /**
     * App identity in the tracker, passed to TrackerApi.init together with the product id and the
     * default collector URL.
     */
    private static final String TA_APP_KEY = "YOUR_TA_APP_KEY";
    private static final String TA_PRODUCT_ID = "12";
    private static final String TA_SERVER_URL = "https://ta.analytics.example/c/ta";
    /**
     * Static map shared by all callers; sendEvent empties it before each saved event.
     */
    private static final Map<String, String> pendingParams = new HashMap<>();

    /**
     * 初始化
     */
    public static void initTracking(Context context) {
        // The device key is the ANDROID_ID read through AppUtils, so AppUtils.setAppContext must
        // have been called first.
        String deviceKey = AppUtils.getAndroidId();
        // The nickname stored in preferences becomes the user key; when it is null, a fixed
        // not-logged-in label is sent instead.
        String userKey = PreferenceUtils.getInstance().getString(Constants.ExtraKeys.NICK_NAME) == null ? "用户未登录" : PreferenceUtils.getInstance().getString(Constants.ExtraKeys.NICK_NAME);
        // The channel is read from the installed package by WalleChannelReader; a null result
        // falls back to a fixed test-environment label.
        String channnel = WalleChannelReader.getChannel(context);
        // Setting: the system property ta.url, when set, replaces the collector URL.
        TrackerApi.init(TA_APP_KEY, TA_PRODUCT_ID, deviceKey, userKey, channnel == null ? "测试环境" : channnel, System.getProperty("ta.url", TA_SERVER_URL), context);
    }

    public static void startSession() {
        TrackerApi.close();
    }

    /**
     * 清空缓存参数并提交事件
     */
    public static void sendEvent(EventData eventData) {
        // pendingParams is cleared before the event is saved, so parameters held there do not
        // carry over. This path uses TrackerApi.saveEvent, not the sendEvent that reportEvent
        // calls.
        pendingParams.clear();
        TrackerApi.saveEvent(eventData);
    }

    /**
     * 创建事件
     */
    public static EventData createEvent(@NonNull String opType, @NonNull String contentType, @NonNull String objectType, @NonNull String objectId, @NonNull String synColumnId) {
        // Nothing is validated here; an empty string is the convention for a slot an event does
        // not use, as in reportShare's createEvent("A0022", "", "", "", "").
        EventData eventData = new EventData(opType, contentType, objectType, objectId, synColumnId);
        return eventData;
    }

    /**
     * 上报事件（结合createEvent使用）
     */
    public static void reportEvent(EventData eventData) {
        // Every report method below ends here.
        TrackerApi.sendEvent(eventData);
    }

    public static void reportLocation(double latitude, double longitude) {
        TrackerApi.setLocation(latitude, longitude);
    }

    /**
     * shareMedia must be non-null: getShareChannelName switches on it, and switching on a null
     * enum throws NullPointerException.
     */
    public static void reportShare(SHARE_MEDIA shareMedia, @NonNull String contentTypeDesc) {
        reportEvent(createEvent("A0022", "", "", "", "")
                .setDescription(contentTypeDesc)
                .setExtra(getShareChannelName(shareMedia)));
    }

    public static void reportShareResult(SHARE_MEDIA shareMedia, int id, @NonNull String name, boolean isSuccess) {
        // Unlike reportShare, this puts the activity name in the content type and the numeric id
        // in the object id, turned into text by concatenation (42 becomes "42"). The success flag
        // picks one of two fixed descriptions.
        String contentTypeDesc = isSuccess ? "活动详情页--活动分享成功" : "活动详情页--活动分享失败";
        reportEvent(createEvent("A0022", name, "", id + "", "")
                .setExtra(getShareChannelName(shareMedia))
                .setDescription(contentTypeDesc));
    }

    /**
     * 新闻详情-新闻分享统计
     */
    public static void reportNewsShare(SHARE_MEDIA media, NewsBean newsBean, boolean isSuccess) {
        // Uses object type C01 with the article's metadata id and column id, like the other news
        // events. The outcome goes in the success field as "true" or "false" rather than in the
        // description.
        reportEvent(TrackUtils.createEvent("A0022", "", "C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId))
                .setDescription(AppUtils.getStringRes(R.string.wm_news_detail_share))
                .setSuccess(String.valueOf(isSuccess))
                .setExtra(getShareChannelName(media)));
    }

    /**
     * 分享渠道名称
     */
    private static String getShareChannelName(SHARE_MEDIA shareMedia) {
        // Maps five SHARE_MEDIA constants to fixed labels; any other platform gets the catch-all
        // label from the default branch.
        String statsChannelName = "";
        switch (shareMedia) {
            case SINA: //新浪微博
                statsChannelName = "微博分享";
                break;
            case WEIXIN: //微信 好友
                statsChannelName = "微信好友分享";
                break;
            case WEIXIN_CIRCLE: //微信朋友圈
                statsChannelName = "微信朋友圈分享";
                break;
            case QQ: //QQ 好友
                statsChannelName = "QQ好友分享";
                break;
            case QZONE: //qq空间
                statsChannelName = "QQ空间分享";
                break;
            default:
                statsChannelName = "其他";
                break;
        }
        return statsChannelName;
    }


    //页面埋点
    public static void reportPageEvent(String readLocation, String contentTypeDesc, @NonNull String contentType) {
        // The read location is sent as the object id and no operation code is set.
        EventData eventData = TrackUtils.createEvent("", contentType, "", readLocation, "")
                .setDescription(contentTypeDesc);
        reportEvent(eventData);
    }

    //文章事件统计
    public static void reportArticleEvent(long articleId, long columnId) {
        EventData eventData = TrackUtils.createEvent("A0021", "", "C01", String.valueOf(articleId), String.valueOf(columnId));
        reportEvent(eventData);
    }


    //新闻收藏统计
    public static void reportCollect(NewsBean newsBean, int isFavourite) {
        // Only the value 1 counts as favourited; any other value, such as 0 or 2, selects the
        // un-favourite description.
        String stringRes = isFavourite == 1 ? AppUtils.getStringRes(R.string.wm_news_detail_collection) : AppUtils.getStringRes(R.string.wm_news_detail_collection_no);
        EventData eventData = TrackUtils.createEvent("A0024", "", "C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId))
                .setDescription(stringRes);

        reportEvent(eventData);
    }

    /**
     * 新闻点赞&评论统计
     */
    public static void reportNewsAction(String desc, NewsBean newsBean) {
        EventData eventData = TrackUtils.createEvent("A0023", "", "C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId))
                .setDescription(desc);

        reportEvent(eventData);
    }

    /**
     * A0022 分享点击
     */
    public static void reportShareClick(int position) {
        // The list position, not an article id, is sent as the object id: position 3 becomes "3".
        EventData eventData = TrackUtils.createEvent("A0022", "", "C01", position + "", "");
        reportEvent(eventData);
    }

    /**
     * 用户操作：注册
     */
    public static void reportRegisterSuccess() {
        EventData eventData = TrackUtils.createEvent("A0000", "", "", "", "")
                .setDescription("注册成功次数");
        reportEvent(eventData);
    }

    /**
     * 用户操作：登录
     */
    /*登录模块统计*/
    public static void reportLoginClick() {
        EventData eventData = createEvent("A0000", "", "", "", "").setDescription("登录页-注册点击");
        reportEvent(eventData);
    }

    public static void reportCaptchaRequest() {
        EventData eventData = createEvent("A0000", "", "", "", "").setDescription("注册-验证码获取次数");
        reportEvent(eventData);
    }

    public static void reportLoginSuccess(String id, SHARE_MEDIA share) {
        // A null share means a login with the app's own account and uses a fixed account label;
        // otherwise the platform name goes in the extra field.
        EventData eventData = createEvent("A0001", "" , "", id, "")
                .setDescription("登录成功")
                .setExtra(share == null ? "蓝鲸账号" : getLoginChannelName(share));
        reportEvent(eventData);
    }

    /**
     * Only three constants have names; any other non-null constant falls through the switch and
     * returns the empty string.
     */
    private static String getLoginChannelName(SHARE_MEDIA share) {
        String name = "";
        switch (share) {
            case QQ:
                name = "QQ";
                break;
            case WEIXIN:
                name = "微信";
                break;
            case SINA:
                name = "微博";
                break;
        }
        return name;
    }

    public static void reportForgotPasswordClick() {
        EventData eventData = createEvent("A0001", "", "", "", "").setDescription("登录页-忘记密码点击");
        reportEvent(eventData);
    }

    /**
     * No operation code is set here, unlike reportForgotPasswordClick, which uses A0001.
     */
    public static void reportForgotPasswordCaptcha() {
        EventData eventData = createEvent("", "", "", "", "").setDescription("忘记密码-验证码获取次数");
        reportEvent(eventData);
    }

    public static void reportPasswordChanged() {
        EventData eventData = createEvent("", "", "", "", "").setDescription("密码修改成功");
        reportEvent(eventData);
    }


    /**
     * 选中【我的】模块
     */
    public static void reportMineLoginState() {
        EventData eventData = createEvent("A0010", "我的", "", "", "");
        // Reads the login flag from the global USER_INFO in Constants.AppConfig at the moment of
        // reporting.
        eventData.setExtra(Constants.AppConfig.USER_INFO.getIsLogin() ? "已登录" : "未登录");
        reportEvent(eventData);
    }

    /**
     * 显示新消息提醒
     */
    public static void reportMineMessageRedDot() {
        // The red-dot click and plain message click below share code, content type and empty ids,
        // and differ only in description.
        EventData eventData = createEvent("A0010", "我的", "", "", "");
        eventData.setDescription("我的-消息有红点状态下点击");
        reportEvent(eventData);
    }

    /**
     * “消息”点击
     */
    public static void reportMineMessageClick() {
        EventData eventData = createEvent("A0010", "我的", "", "", "");
        eventData.setDescription("我的-消息点击");
        reportEvent(eventData);
    }

    /**
     * “我的收藏”点击
     * <p>
     * objectid ：articleid。文章id
     * synCid：column id，栏目id
     */
    public static void reportFavoritesClick(long articleid, int columnid) {
        // Zero ids are sent as empty strings rather than "0": articleid 0 and columnid 12 give
        // object id "" and column id "12". reportCommentsClick and reportLikeClick apply the same
        // rule.
        EventData eventData = createEvent("A0010", "我的收藏", "C01", articleid == 0 ? "" : String.valueOf(articleid), columnid == 0 ? "" : String.valueOf(columnid));
        eventData.setDescription("我的-我的收藏-查看收藏内容");
        reportEvent(eventData);
    }

    /**
     * “我的评论”点击
     * <p>
     * objectid ：articleid。文章id
     * synCid：column id，栏目id
     */
    public static void reportCommentsClick(long articleid, int columnid) {
        EventData eventData = createEvent("A0010", "我的评论", "C01", articleid == 0 ? "" : String.valueOf(articleid), columnid == 0 ? "" : String.valueOf(columnid));
        eventData.setDescription("我的-我的评论-查看原文");
        reportEvent(eventData);
    }

    /**
     * “我的评论”点赞量
     * <p>
     * objectid ：articleid。文章id
     * synCid：column id，栏目id
     */
    public static void reportLikeClick(long articleid, int columnid) {
        EventData eventData = createEvent("A0021", "我的评论", "", articleid == 0 ? "" : String.valueOf(articleid), columnid == 0 ? "" : String.valueOf(columnid));
        eventData.setDescription("我的-我的评论-点赞");
        reportEvent(eventData);
    }

    /**
     * 点击【头像】
     */
    public static void reportAvatarClick() {
        // The current user's uid becomes the object id; the three profile events that follow send
        // it the same way.
        EventData eventData = createEvent("A0010", "个人资料", "", Constants.AppConfig.USER_INFO.getUid() + "", "");
        eventData.setDescription("点击头像");
        reportEvent(eventData);
    }

    /**
     * 头像
     */
    public static void reportAvatarChanged(String headAddress) {
        EventData eventData = createEvent("", "个人资料", "", Constants.AppConfig.USER_INFO.getUid() + "", "")
                .setDescription("头像");
        // The avatar address goes in the extra field; reportAvatarModified differs only in its
        // description.
        eventData.setExtra(headAddress);
        reportEvent(eventData);
    }

    /**
     * 修改照片为用户上传照片
     */
    public static void reportAvatarModified(String headAddress) {
        EventData eventData = createEvent("", "个人资料", "", Constants.AppConfig.USER_INFO.getUid() + "", "")
                .setDescription("修改头像");
        eventData.setExtra(headAddress);
        reportEvent(eventData);
    }

    /**
     * 点击【昵称】
     */
    public static void reportNicknameEdit() {
        EventData eventData = createEvent("", "个人资料", "", Constants.AppConfig.USER_INFO.getUid() + "", "");
        eventData.setDescription("我的-查看个人资料-修改昵称");
        reportEvent(eventData);
    }


    /**
     * 设置-仅wi-fi网络下载图片打开关闭开关
     */
    public static void reportWifiImageSwitch(boolean isSwitch) {
        EventData eventData = createEvent("", "设置", "", "", "");
        // The switch state picks between two fixed descriptions, the "opened" one when isSwitch is
        // true.
        eventData.setDescription(isSwitch ? "我的-设置-仅wi-fi网络下载图片打开开关" : "我的-设置-仅wi-fi网络下载图片关闭开关");
        reportEvent(eventData);
    }

    /**
     * 设置-清理缓存
     */
    public static void reportClearCache() {
        EventData eventData = createEvent("", "设置", "", "", "");
        eventData.setDescription("我的-设置-清理缓存");
        reportEvent(eventData);
    }

    /**
     * 设置-关于-去评价
     */
    public static void reportRateApp() {
        EventData eventData = createEvent("", "关于我们",  "", "", "");
        eventData.setDescription("我的-设置-关于-去评价");
        reportEvent(eventData);
    }

    /**
     * 点击【意见反馈】
     */
    public static void reportFeedbackClick() {
        EventData eventData = createEvent("", "我的", "", "", "");
        eventData.setDescription("我的-意见反馈点击");
        reportEvent(eventData);
    }

    /**
     * 意见反馈成功
     */
    public static void reportFeedbackSuccess() {
        EventData eventData = createEvent("", "意见反馈", "", "", "");
        eventData.setDescription("我的-意见反馈成功");
        reportEvent(eventData);
    }

    /**
     * 退出登录
     */
    public static void reportLogoutClick() {
        // Logout click and logout success share operation code A0009 and content type and differ
        // only in description.
        EventData eventData = createEvent("A0009", "我的", "", "", "");
        eventData.setDescription("我的-退出登录点击");
        reportEvent(eventData);
    }

    public static void reportLogoutSuccess() {
        EventData eventData = createEvent("A0009", "我的", "", "", "");
        eventData.setDescription("我的-退出登录成功");
        reportEvent(eventData);
    }

    /**
     * 活动详情页-点击“关注”
     */
    public static void reportActivityFollow(long artid, String artname) {
        // The activity id is the object id and its name the extra, while the label itself sits in
        // the content type rather than the description. The follow, unfollow and sign-up methods
        // below share this shape.
        EventData eventData = createEvent("", "活动详情页-关注", "", artid + "", "");
        eventData.setExtra(artname);
        reportEvent(eventData);
    }

    /**
     * 活动详情页-点击“取消关注”
     */
    public static void reportActivityUnfollow(long artid, String artname) {
        EventData eventData = createEvent("", "活动详情页-取消关注", "", artid + "", "");
        eventData.setExtra(artname);
        reportEvent(eventData);
    }

    /**
     * 活动列表页-关注
     */
    public static void reportListFollow(long artid, String artname) {
        EventData eventData = createEvent("", "活动列表页-关注", "", artid + "", "");
        eventData.setExtra(artname);
        reportEvent(eventData);
    }

    /**
     * 活动列表页-取消关注
     */
    public static void reportListUnfollow(long artid, String artname) {
        EventData eventData = createEvent("", "活动列表页-取消关注", "", artid + "", "");
        eventData.setExtra(artname);
        reportEvent(eventData);
    }

    public static void reportActivitySignup(long artid, String artname) {
        EventData eventData = createEvent("", "活动报名", "", artid + "", "");
        eventData.setExtra(artname);
        reportEvent(eventData);
    }

    public static void reportActivitySignupSuccess(long artid, String artname) {
        EventData eventData = createEvent("", "活动报名成功", "", artid + "", "");
        eventData.setExtra(artname);
        reportEvent(eventData);
    }

    public static void reportTabClick(NewsTab newsTab, String tabName) {
        // The column id is sent as the object id, and the column id slot stays empty.
        EventData eventData = createEvent("A0011", "", "C01", String.valueOf(newsTab.synColumnId), "")
                .setDescription(tabName);
        reportEvent(eventData);
    }

    //栏目内统计
    public static void reportTabItemClick(NewsTab newsColumn) {
        // Object type C90 is shared with reportTabEvent, while news events use C01; the
        // description joins a fixed prefix with the column's name.
        EventData eventData = createEvent("", "", "C90", String.valueOf(newsColumn.synColumnId), "")
                .setDescription(StringUtils.join("新闻列表页-栏目点击-", newsColumn.name));

        reportEvent(eventData);
    }

    //文章内信息
    public static void reportNewsClick(NewsBean newsBean) {
        // The description appends the list title to a fixed prefix.
        EventData eventData = createEvent("A0010", "", "C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId))
                .setDescription(StringUtils.join("新闻列表页-新闻点击-", newsBean.listTitle));

        reportEvent(eventData);
    }


    /**
     * 阅读进度
     */
    public static void reportReadProgress(NewsBean newsBean, float readPecentage, long catch_up_second) {
        // A percentage of exactly 0 sends nothing.
        if (readPecentage != 0) {
            // The percentage is formatted with two decimals in the default locale: 0.456f becomes
            // "0.46".
            EventData eventData = createEvent("A0010", "", "C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId))
                    .setDescription(StringUtils.join("新闻详情页"))
                    .setPercent(String.format("%.2f", readPecentage));
            //如果追赶时间不为默认值，则埋点
            if (catch_up_second != -1) {
                eventData.setCatchUpSeconds(String.valueOf(catch_up_second));
            }
            reportEvent(eventData);
        }
    }


    //banner上传统计
    public static void reportBannerClick(NewsBeanBanner newsBean, int position) {
        // A name-only event is sent for every banner click. The detailed event follows only when
        // the banner carries a non-zero metadata id, so one click yields one or two events.
        reportEventByName(AppUtils.getStringRes(R.string.wm_banner_click));
        if (newsBean.synMetadataid != 0) {
            EventData eventData = createEvent("A0010", "", "C01", String.valueOf(newsBean.synMetadataid), String.valueOf(newsBean.synColumnId))
                    .setPosition(String.valueOf(position))
                    .setDescription(StringUtils.join(AppUtils.getStringRes(R.string.wm_banner_open)));
            reportEvent(eventData);
        }
    }

    /**
     * 只上报一个统计名称
     */
    public static void reportEventByName(String name) {
        // All five positional fields are empty; only the description carries information.
        EventData eventData = createEvent("", "", "", "", "")
                .setDescription(name);
        reportEvent(eventData);
    }


    //栏目事件统计
    public static void reportTabEvent(NewsTab newsColumn, String category) {
        // A null column is accepted and leaves the column id empty.
        EventData eventData = createEvent("", "", "C90", "", newsColumn == null ? "" : String.valueOf(newsColumn.synColumnId))
                .setDescription(category);
        reportEvent(eventData);
    }

    public static void reportContentEvent(String objectType, String category, NewsBean newsBean) {
        // The caller chooses the operation code; a null newsBean leaves both ids empty.
        EventData eventData = createEvent(objectType, "", "C01", newsBean == null ? "" : String.valueOf(newsBean.synMetadataid), newsBean == null ? "" : String.valueOf(newsBean.synColumnId))
                .setDescription(category);
        reportEvent(eventData);
    }


}
