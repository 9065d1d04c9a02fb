/*
 * Receives callbacks from the push SDK and turns them into server registration and system
 * notifications. A new client id is handed to PushService.bindClientId. A pass-through message is
 * parsed from JSON into a PushMessage, shown as a notification, and given a tap action from
 * buildPendingIntent. That tap action either launches the app through a custom scheme URI or
 * starts UriSchemeActivity directly with extras. The context field is shared state:
 * onReceiveMessageData sets it before buildPendingIntent reads it, so that order must hold.
 */
package com.pribevan.shangyu.module.mine.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.mine.bean.PushMessage;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PushIntentService extends GTIntentService {
    // 接收 cid
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.error("onReceiveClientId ====> clientId: " + clientId );
        // Forwards the id to the server; bindClientId itself skips empty ids.
        PushService.bindClientId(clientId);// 发送给服务器
    }
    // 处理透传消息
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Stored so buildPendingIntent, which takes no context argument, can build the
        // UriSchemeActivity intent; it must be set before that call.
        this.context = context;
        if (msg != null && msg.getPayload() != null) {
            // The payload bytes are decoded with the platform default charset.
            String payload = new String(msg.getPayload());
            try {
                // 获取消息内容
                PushMessage pushMessage = JSON.parseObject(payload,PushMessage.class);
                // The hash code serves as both the notification id and the PendingIntent request
                // code, so a message with the same hash replaces the earlier notification.
                int  hashCode = pushMessage.hashCode();
                Notification notification = new Notification.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                        .setContentText(pushMessage.getContent())
                        .setContentIntent(buildPendingIntent(pushMessage,hashCode))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDefaults(Notification.DEFAULT_ALL )
                        .setWhen(System.currentTimeMillis())
                        .build();
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(hashCode, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Written on every onReceiveMessageData call; it stays null until the first message arrives.
     */
    private Context context;

    // cid 离线上线通知
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    // 各种事件处理回执
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    // 服务端收到 cid 后回复
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
    /**
     * Builds the param query string first, then picks the launch intent depending on whether any
     * activity is tracked.
     */
    private PendingIntent buildPendingIntent(PushMessage pushMessage,int hashCode) {

        NewsBean newsBean = new NewsBean();
        newsBean.id = pushMessage.getArticleId();
        newsBean.docType = pushMessage.getDocType();
        newsBean.linkUrl= pushMessage.getUrl();
        String param = "";
        // Article messages contribute articleId and docType, ending with & so a linkUrl can
        // follow, e.g. article 5 with docType 1 gives "articleId=5&docType=1&".
        if (pushMessage.getType() ==Constants.net.PushMessageType.Article.getId()){
            param = "articleId="+newsBean.getId()+"&docType="+newsBean.getDocType()+"&";
        }
        try {
            // Text messages add no link; other types add linkUrl, URL-encoded as UTF-8, when it is
            // non-empty, e.g. a/b?c becomes linkUrl=a%2Fb%3Fc.
            param += pushMessage.getType() ==Constants.net.PushMessageType.Text.getId()?"":(TextUtils.isEmpty(newsBean.getLinkUrl())?"":"linkUrl="+ URLEncoder.encode(newsBean.getLinkUrl(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent[] intents = new Intent[1];
        Intent intent;
        // With no tracked activity the app starts through the custom scheme action and the param
        // travels in the URI query; otherwise UriSchemeActivity gets type, bean and param as
        // extras and reads them in handlePushIntent.
        if (!AppManager.getInstance().hasActivity( )) {
            Uri uri = Uri.parse( "zjonlineshangyu://uri.activity?"+param);
            intent = new Intent( "android.pribevan.schemeurl.activity" );
            intent.setData( uri );
        } else {
            intent = new Intent(context, UriSchemeActivity.class);
            intent.putExtra("type",pushMessage.getType());
            intent.putExtra("bean", newsBean);
            intent.putExtra("param", param);
        }
        // FLAG_ONE_SHOT below makes each notification's PendingIntent usable only once.
        intents[0] = intent;
        // 此处的 requestCode 相同，则 Extras 参数会被覆盖
        PendingIntent pendingIntent = PendingIntent.getActivities(context, hashCode,
                intents, PendingIntent.FLAG_ONE_SHOT);// 点击通知将要启动的 Activity

        return pendingIntent;
    }
}
