/*
 * Shows toasts with custom layouts. init() inflates one shared, centered, short toast that show,
 * showWithIcon and showWithResult reuse, rewriting its text and icon each time; until init is
 * called, those three do nothing. showTop and showView build a new toast on every call and widen
 * its content to the screen width minus its margins.
 */
package com.pribevan.shangyu.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.shangyu.R;

public class ToastUtil {

    /**
     * Reused by every shared-toast call; each call rewrites the text and icon before show().
     */
    private static Toast toast;

    /**
     * 初始化toast
     */
    public static void init(Context context) {
        // Later calls are ignored once the toast exists, so the first context passed is the one
        // kept.
        if (toast == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
    }

    public static void show(String msg) {
        showWithIcon(0, msg);
    }

    public static void showWithIcon(@DrawableRes int iconRes, String msg) {
        if (toast != null) {
            View view = toast.getView();
            TextView textMsg = (TextView) view.findViewById(R.id.tv_toast_msg);
            textMsg.setText(msg);
            ImageView iconToast = (ImageView) view.findViewById(R.id.iv_toast);
            // A resource id of 0 or less hides the icon; show passes 0 for a text-only toast.
            if (iconRes <= 0) {
                iconToast.setVisibility(View.GONE);
            } else {
                iconToast.setVisibility(View.VISIBLE);
                iconToast.setImageResource(iconRes);
            }
            toast.show();
        }
    }

    public static void showWithResult(Result result, String msg) {
        showWithIcon(result.imageRes, msg);
    }

    /**
     * Maps each result to the icon drawable that showWithResult displays.
     */
    public enum Result {
        SUCCESS(R.mipmap.ic_toast_success),
        ERROR(R.mipmap.ic_toast_error);
        @DrawableRes
        int imageRes;

        Result(int res) {
            imageRes = res;
        }
    }

    public static void showTop(SpannableStringBuilder msg, Context context) {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_top, null);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            TextView textMsg = (TextView) view.findViewById(R.id.tv_toast_msg);
            textMsg.setText(msg);
            LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
            // Example: with a screen width of 1080 and margins of 24 on each side, the width
            // becomes 1032. ll_content must sit in a FrameLayout for the cast above to hold.
            layoutParams.width = DensityUtils.getScreenWidth(context) - (layoutParams.leftMargin + layoutParams.rightMargin);
            llContent.setLayoutParams(layoutParams);
            toast.show();
        }
    }

    /**
     * The caller's view must contain an ll_content whose layout params are
     * FrameLayout.LayoutParams. That content is resized as in showTop before the view becomes the
     * toast's view.
     */
    public static void showView(View view) {
        Toast toast = new Toast(view.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(view.getContext()) - (layoutParams.leftMargin + layoutParams.rightMargin);
        llContent.setLayoutParams(layoutParams);
        toast.setView(view);
        toast.show();
    }
}
