/*
 * Keeps a process-wide stack of activities, pushed by callers and read from the top, and uses it
 * to finish screens, exit the app and anchor update dialogs. checkUpdate asks the server about a
 * newer version, then shows an update dialog on whichever activity was on top when the check
 * began, offering the app market or, for forced updates, no way to continue. The volatile updating
 * flag admits one check at a time and is released when the check fails, finds nothing to show, or
 * a dialog button is pressed. Entries leave the stack only through the finish methods.
 */
package com.pribevan.shangyu.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.module.mine.bean.AppVersion;
import com.pribevan.shangyu.module.mine.request.AppVersionRequest;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Stack;

/**
 * 描述 SuperAppManager
 * <br>管理app的activity
 * <br>独立app更新升级
 *
 */

public class AppManager {

    /**
     * Double-checked locking: volatile ensures other threads see a fully constructed instance when
     * they skip the lock.
     */
    private static volatile AppManager instance;
    /**
     * Static and created lazily on the first push; the finish methods assume a push has already
     * happened.
     */
    private static Stack<Activity> activityStack;
    private volatile boolean updating;

    private AppManager() {

    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        // The last element is the most recently pushed activity, whatever its lifecycle state.
        return activityStack.lastElement();
    }

    public int getActivityCount() {
        return activityStack == null ? 0 : activityStack.size();
    }


    public void finishTopActivity() {
        // Requires a non-empty stack, since lastElement throws NoSuchElementException when it is
        // empty.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only activities still listed are finished, and the isFinishing/isDestroyed check avoids
        // calling finish on one already going away.
        if (activityStack.remove(activity)) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.finish();
        }
    }

    public synchronized void finishActivityByClass(Class<?> cls) {
        // Matches the exact class, not subclasses, and stops at the first hit; returning right
        // after removal also avoids iterating a Stack that was modified inside the loop, which
        // would throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                return;
            }

        }
    }

    public void finishAllActivities() {
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // Clearing after the loop keeps the indexes valid while each activity is finished.
        activityStack.clear();
    }

    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // killBackgroundProcesses and System.exit(0) end the process; any exception is
            // swallowed and the steps after it are skipped.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate(final VersionCheckCallback callback) {
        // A second call while a check or its dialog is pending fails fast with code -2 instead of
        // sending another request.
        if (updating) {
            if(callback != null)
            callback.onCheckError(-2,"正在更新");
            return;
        }
        updating = true;
        // The dialog anchor is captured now; if nothing is tracked the flag is released and the
        // callback gets -3.
        final Activity topActivity = getTopActivity();
        if(topActivity == null){
            updating = false;
            if(callback != null)
            callback.onCheckError(-3,"找不到当前页面");
            return;
        }
        // The request carries the current version name and the constant 1; results are observed on
        // the main thread because the dialog touches views.
        RetrofitClient.getApiService().checkAppVersion(new AppVersionRequest(AppUtils.getVersionName(), 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<AppVersion>() {
            @Override
            public void onSuccess(final AppVersion t, int code) {
                // shouldShowDialog is consulted even when there is no update, and a null callback
                // counts as false.
                boolean shouldShowDialog = callback != null && callback.shouldShowDialog(t);
                if (t.getHasUpdate() == 0) {
                    updating = false;
                } else {
                    // Refusals are remembered per version: newVersion "2.1.0" gives the preference
                    // key "2.1.0_refused", so a later version prompts again.
                    final String key = t.getNewVersion() + "_refused";
                    // The dialog opens if the callback asks for it, the update is forced, or this
                    // version was never refused; otherwise the flag is just released.
                    if (shouldShowDialog||(t.getIsForce() == 1 || !PreferenceUtils.getInstance().getBoolean(key, false))) {//如果强行升级或者没有拒绝则打开升级界面
                        // The response arrives asynchronously, so the captured activity may have
                        // finished meanwhile; a dialog needs a live window, so the check ends
                        // quietly.
                        if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
                            updating = false;
                            return;
                        }
                        final Dialog dialog = DialogUtil.createDialog(topActivity, R.layout.dialog_version_update, R.style.version_dialog, "", "", false);
                        dialog.getWindow().setGravity(Gravity.TOP);
                        dialog.show();
                        TextView tvDescription = (TextView) dialog.findViewById(R.id.tv_description);
                        tvDescription.setText(t.getDescription());
                        dialog.findViewById(R.id.fl_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // For a forced update, cancelling is not allowed: it shows a toast
                                // and exits the whole app.
                                if (t.getIsForce() == 1) {
                                    Toast.makeText(AppContext.getInstance(), R.string.mine_settings_apk_install_force, Toast.LENGTH_LONG).show();
                                    updating = false;
                                    exitApp(AppContext.getInstance());
                                } else {
                                    dialog.dismiss();
                                    PreferenceUtils.getInstance().put(key, true);//拒绝升级则保存该版本，以后不再提示
                                    updating = false;
                                }
                            }
                        });
                        dialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The market intent is started before a forced update exits the
                                // app.
                                openAppMarket(AppContext.getInstance());
                                dialog.dismiss();
                                updating = false;
                                if(t.getIsForce() == 1) {
                                    exitApp(AppContext.getInstance());
                                }
                            }
                        });

                    } else {
                        updating = false;
                    }
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if(callback != null) {
                    callback.onCheckError(code, msg);
                }
                updating = false;
            }
        });
    }

    /**
     * 安装应用程序
     */
    private void installApk(String apkName, boolean forceQuit, String key) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkName), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getInstance().startActivity(intent);
            updating = false;
            exitApp(AppContext.getInstance());
        } catch (Exception e) {
            // On any failure the per-version key is reset to null and an error toast is shown; the
            // app quits only when forceQuit is set.
            PreferenceUtils.getInstance().put(key, null);
            ToastUtil.showWithIcon(R.mipmap.ic_toast_error, AppContext.getInstance().getString(R.string.mine_settings_apk_install_fail));
            updating = false;
            if (forceQuit)
                exitApp(AppContext.getInstance());
        }
    }

    /**
     * 打开应用市场
     */
    public void openAppMarket(Context context) {
        Uri
                uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Starting an activity from a non-activity context requires NEW_TASK; an activity
            // context opens the market in its own task.
            if (!(context instanceof Activity)) {
                goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showWithIcon(R.mipmap.ic_toast_error, context.getString(R.string.mine_settings_no_app_market));
        }
    }


    public boolean hasActivity() {
        return getActivityCount() != 0;
    }

    /**
     * Callback for checkUpdate: shouldShowDialog can force the dialog even for a refused version,
     * and onCheckError receives -2, -3 or the failure codes from ResponseSubscriber.
     */
    public interface VersionCheckCallback {
        boolean shouldShowDialog(AppVersion version);
        void onCheckError(int code,String error);
    }

}
