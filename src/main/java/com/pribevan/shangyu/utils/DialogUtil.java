/*
 * Creates and shows app dialogs. It provides alert dialogs with styled buttons that report the
 * choice through PermissionCallback, an unshown AlertDialog with a custom view, a top-aligned
 * AppCompatDialog, and bottom sheets sized to their content. The alert methods take the top
 * activity from AppManager, so an activity must be in the foreground. The bottom-sheet methods
 * inflate a layout and pass it to showBottomSheetView, which sets the sheet's peek height and
 * position before showing it.
 */
package com.pribevan.shangyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.manager.AppManager;

public class DialogUtil {
    /**
     * Receives true for the positive button and false for the negative one; showDialog accepts a
     * null callback.
     */
    public interface PermissionCallback {
        void onResult(boolean allow);
    }

    /**
     * The message is built from the app name and permissionName. The dialog is not cancelable, so
     * the user must pick a button. The positive button opens the system application settings list
     * from the top activity, and the negative button only dismisses.
     */
    public static AlertDialog showPermissionDialog(String permissionName) {
        String msg = StringUtils.join("在设置-应用-", AppUtils.getStringRes(R.string.app_name), "-权限中开启", permissionName, "权限");
        return showDialog(AppUtils.getStringRes(R.string.read_permission_title), msg, AppUtils.getStringRes(R.string.btn_setting), AppUtils.getStringRes(R.string.cancel), false, new PermissionCallback() {
            @Override
            public void onResult(boolean allow) {
                if (allow) {
                    Activity topActivity = AppManager.getInstance().getTopActivity();
                    topActivity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                }
            }
        });
    }

    /**
     * Both buttons dismiss the dialog before calling the callback. When cancelable is true, back
     * or an outside touch dismisses the dialog without calling the callback.
     */
    public static AlertDialog showDialog(String title, String msg, String sure, String cancel, boolean cancelable, PermissionCallback callback) {
        AlertDialog alertDialog = new AlertDialog
                .Builder(AppManager.getInstance().getTopActivity())
                .setTitle(title)
                .setCancelable(cancelable)
                .setMessage(msg)
                .setCancelable(cancelable).setPositiveButton(sure, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onResult(true);
                    }

                }).setNegativeButton(cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }).show();

        // The buttons are styled only after show(), because AlertDialog creates them when it is
        // shown and getButton returns null before that.
        Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(AppUtils.getColor(R.color.colorAccent));
        positive.setTextSize(16f);
        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setTextColor(AppUtils.getColor(R.color.tv_31_174_241));
        negative.setTextSize(16f);

        return alertDialog;
    }

    /**
     * Builds the dialog without showing it, so the caller calls show(). The inflated layout
     * becomes the custom view beside the title and message.
     */
    public static AlertDialog createDialog(Context context, int layoutId, int theme, String title, String msg, boolean cancelable) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .create();
        alertDialog.setView(LayoutInflater.from(context).inflate(layoutId, null));
        return alertDialog;
    }

    /**
     * Shows the inflated layout in a dialog whose window is anchored to the top of the screen.
     */
    public static AppCompatDialog showCompatDialog(Activity activity, int layoutId, int theme) {
        AppCompatDialog dialog = new AppCompatDialog(activity, theme);

        dialog.setContentView(activity.getLayoutInflater().inflate(layoutId, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        dialog.show();
        return dialog;
    }


    /**
     * 全屏支持输入法的dialog
     */
    public static BottomSheetDialog showBottomSheetWithStyle(Activity context, int layoutId, int theme) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // Places the sheet at the top, centered horizontally, inside its container.
        return showBottomSheetView(context, view, theme, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    }

    /**
     * 全屏支持输入法的dialog，可设置位置
     * @param gravity 设置位置
     */
    public static BottomSheetDialog showBottomSheetWithGravity(Activity context, int layoutId, int theme,int gravity) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return showBottomSheetView(context, view, theme, gravity);

    }

    /**
     * 全屏支持输入法的dialog
     */
    public static BottomSheetDialog showBottomSheet(Activity activity, int layoutId) {

        // Uses the app's inputDialog style with the top-center placement of
        // showBottomSheetWithStyle.
        BottomSheetDialog dialog = showBottomSheetWithStyle(activity, layoutId, R.style.inputDialog);
        return dialog;
    }

    /**
     * 全屏支持输入法的dialog
     */
    public static BottomSheetDialog showBottomSheetView(Activity activity, View view, int theme, int gravity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, theme);
        dialog.setContentView(view);
        // setContentView puts the view inside the sheet container, so its parent is the view that
        // carries the BottomSheetBehavior and sits in a CoordinatorLayout; the cast below relies
        // on this.
        ViewParent parent = view.getParent();
        View parentView = (View) parent;

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parentView);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view reports its natural height.
        // Using that height as the peek height shows the whole content when the sheet opens.
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        bottomSheetBehavior.setPeekHeight(measuredHeight);
        // Callers can read the behavior back from the view's tag to change the sheet state.
        view.setTag(bottomSheetBehavior);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
        layoutParams.gravity = gravity;
        parentView.setLayoutParams(layoutParams);
        // Returns the sheet to collapsed, its content-height peek state, whenever it is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        dialog.show();
        return dialog;
    }

}
