/*
 * Builds share content and drives the social share SDK. createWebMedia and
 * createWebMediaWithImageRes wrap a link, title, thumbnail and description as a UMWeb.
 * showShareMenu shows a bottom sheet whose five buttons map by index to five targets and call
 * shareTo. shareTo attaches a listener that shows a toast for each outcome and then forwards it to
 * the caller's optional listener. handleActivityResult forwards the host activity's results to the
 * SDK.
 */
package com.pribevan.shangyu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.pribevan.shangyu.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

/**
 * 分享(友盟)
 */
public class ShareUtil {

    /**
     * MENU_IDS and MENU_MEDIA are parallel arrays: button i shares to target i, so the two must
     * change together and keep equal length.
     */
    private static final int[] MENU_IDS = {R.id.tv_share_wechat, R.id.tv_share_circle, R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_sina};
    private static final SHARE_MEDIA[] MENU_MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    private ShareUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @param imageUrl 缩略图地址(网络地址或本地路径), 为空时用应用图标
     */
    public static UMWeb createWebMedia(Activity activity, String url, String title, String imageUrl, String description) {
        UMImage thumb = StringUtils.isEmpty(imageUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imageUrl);
        return web(url, title, thumb, description);
    }

    public static UMWeb createWebMediaWithImageRes(Activity activity, String url, String title, int imageRes, String description) {
        return web(url, title, new UMImage(activity, imageRes), description);
    }

    private static UMWeb web(String url, String title, UMImage thumb, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        // An empty description is replaced by the title.
        web.setDescription(StringUtils.isEmpty(description) ? title : description);
        return web;
    }

    /**
     * 底部分享面板: 微信、朋友圈、QQ、QQ空间、微博
     */
    public static Dialog showShareMenu(final Activity activity, final UMediaObject media) {
        return showShareMenu(activity, media, null);
    }

    /**
     * @param then 分享结果的回调(可为空), 在提示之后收到结果
     */
    public static Dialog showShareMenu(final Activity activity, final UMediaObject media, final UMShareListener then) {
        // Each call creates a new dialog, and the returned reference lets the caller dismiss it.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_share_menu);
        for (int i = 0; i < MENU_IDS.length; i++) {
            final SHARE_MEDIA platform = MENU_MEDIA[i];
            // Every id in MENU_IDS must exist in the share layout, or this call throws.
            dialog.findViewById(MENU_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before sharing starts.
                    dialog.dismiss();
                    // platform is captured per iteration as a final local, so each button shares
                    // to its own target.
                    shareTo(activity, platform, media, then);
                }
            });
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static void shareTo(Activity activity, SHARE_MEDIA platform, UMediaObject media) {
        shareTo(activity, platform, media, null);
    }

    public static void shareTo(Activity activity, SHARE_MEDIA platform, UMediaObject media, UMShareListener then) {
        // The wrapping listener is attached on every call, so the toasts appear even when then is
        // null.
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener(then));
        if (media instanceof UMWeb) {
            action.withMedia((UMWeb) media);
        } else {
            // Any media that is not a UMWeb must be a UMImage, or this cast throws
            // ClassCastException.
            action.withMedia((UMImage) media);
        }
        action.share();
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the SDK, using the context from AppUtils.
        UMShareAPI.get(AppUtils.getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart only forwards. The other three callbacks show a toast first and then forward, and
     * each forwards only when then is non-null.
     */
    private static UMShareListener listener(final UMShareListener then) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (then != null) then.onStart(platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showWithResult(ToastUtil.Result.SUCCESS, "分享成功");
                if (then != null) then.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showWithResult(ToastUtil.Result.ERROR, "分享失败");
                if (then != null) then.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.show("分享已取消");
                if (then != null) then.onCancel(platform);
            }
        };
    }
}
