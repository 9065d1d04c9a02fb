/*
 * Static helpers that read resources, convert units, drive the soft keyboard, inspect package and
 * network state, and set vendor-specific status-bar icon flags by reflection. Most methods resolve
 * resources and system services through the AppContext stored by setAppContext, so that call must
 * come first. Only getAppName and getVersionName check for a missing context; they fall back to an
 * empty string. isFrequentClick keeps static state, the last accepted click time, which every
 * caller shares. The class cannot be instantiated.
 */
package com.pribevan.shangyu.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.pribevan.shangyu.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Throwing here means even reflective construction yields no instance; every member is static.
     */
    private AppUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Set by setAppContext and read by getContext; every resource, inflater and system-service
     * lookup below that does not take its own context depends on it.
     */
    private static AppContext appContext;

    public static void setAppContext(AppContext context) {
        appContext = context;
    }

    public static AppContext getAppContext() {
        return appContext;
    }

    /**
     * Returns the stored AppContext widened to Context, so callers need not depend on AppContext.
     */
    public static Context getContext() {
        return getAppContext();
    }


    /**
     * Returns an empty string rather than failing when no context has been set; otherwise it loads
     * the application label through the package manager.
     */
    public static String getAppName() {
        String appName = "";
        if (getContext() != null) {
            PackageManager packageManager = getContext().getPackageManager();
            appName = getContext().getApplicationInfo().loadLabel(packageManager).toString();
        }
        return appName;
    }

    /**
     * dp转px
     */
    public static int dp2px(float dpValue) {
        // Multiplies by density and adds 0.5 before truncating, which rounds positive results to
        // the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 = 28px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(int pxDp) {
        // Inverse of dp2px with the same rounding: 28px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10dp.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxDp / scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(float sp) {
        // applyDimension scales by the display's scaledDensity, which includes the user's
        // font-size setting; 0.5 is added before truncation to round.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * px转sp
     */
    public static float px2sp(float value) {
        // Unlike the other conversions this returns a float and does not round: 42px at
        // scaledDensity 3.0 gives 14.0.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return value / scale;
    }

    /**
     * 快照View,得到一张长和宽与给定视图相等的图片`ImageView`
     */
    public static ImageView snapshotView(View source) {
        // Dropping any stale cache first forces a fresh capture of the current drawing. The bitmap
        // is read while the cache is enabled, and only then is the cache turned off again.
        source.destroyDrawingCache();
        source.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(source.getDrawingCache());
        source.setDrawingCacheEnabled(false);
        // The ImageView is created against the application context and has no layout params; the
        // caller decides where it goes.
        ImageView target = new ImageView(getContext());
        target.setImageBitmap(drawingCache);
        return target;
    }

    /**
     * 查找View
     *
     * @param root 根视图
     * @param id   控件ID
     */
    public static <T extends View> T findView(View root, int id) {
        // The return type is inferred at the call site, so a mismatched type surfaces as a
        // ClassCastException in the caller, not here.
        return root.findViewById(id);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(final View target) {
        // Focus is requested first so that the input method attaches to this view before the show
        // request.
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);
        // After showSoftInput a forced toggle is also sent; showSoftInput further down omits this
        // second call.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View target) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the view's window token, so the view must be attached to
        // a window; flags 0 hides it however it was shown.
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * 获取屏幕宽度(单位:px)
     */
    public static int getScreenWidth(Activity context) {
        // Fills a fresh DisplayMetrics from the activity's default display; getScreenHeight does
        // the same and reads heightPixels instead.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度(单位: px)
     */
    public static int getScreenHeight(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取尺寸
     */
    public static int getDimenPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(int resId) {
        // Uses the theme-less Resources.getDrawable, so theme attributes inside the drawable are
        // not resolved.
        return getContext().getResources().getDrawable(resId);
    }

    public static String getStringRes(int resId) {
        return getContext().getResources().getString(resId);
    }

    /**
     * 设置窗口透明度
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        // The attributes object is edited in place and then handed back through setAttributes,
        // which is what applies the change; alpha runs from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 填充布局
     */
    public static View inflateLayout(int resource) {
        // With a null parent the layout_* attributes of the inflated root are not applied, and the
        // view is returned detached.
        return LayoutInflater.from(getContext()).inflate(resource, null);
    }

    /**
     * 填充布局到指定父布局
     */
    public static View inflateLayoutInto(int resource, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the returned view is root itself; otherwise it is the inflated
        // view, carrying layout params generated by root.
        return LayoutInflater.from(getContext()).inflate(resource, root, attachToRoot);
    }

    public static int getColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    /**
     * Listener that, when a scale animation ends, starts a second animation back to normal size
     * with overshoot tension 2, so the view springs past 1.0 and settles.
     */
    public static class ScaleAnimatorListener implements Animator.AnimatorListener {
        private View view;

        public ScaleAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            view.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(2));
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Sets or clears a vendor-specific dark-icon bit in the window's layout params through
     * reflection. The bit comes from a static field, hence getInt(null), and is merged into an
     * instance flags field. With flags 0b0100 and bit 0b0001, dark gives 0b0101 and light gives
     * 0b0100. setAttributes must follow for the change to apply. A null window returns false, and
     * so does any reflection failure, such as the fields not existing on the device.
     */
    public static boolean setMeizuStatusBarDarkIcon(final Window window, final boolean dark) {
        boolean result = false;
        if (null != window) {
            try {
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                final Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                final Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                final int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(layoutParams);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(layoutParams, value);
                window.setAttributes(layoutParams);
                result = true;
            } catch (final Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Looks up a vendor-specific layout-params class and flag by name, then calls
     * setExtraFlags(value, mask) on the window's runtime class with the flag as mask. Passing 0
     * clears the flag and passing the flag sets it. Any exception, for example when the class or
     * method is absent, is swallowed and leaves the result false; a null window also returns
     * false.
     */
    public static boolean setMiuiStatusBarDarkIcon(final Window window, final boolean darkmode) {
        boolean result = false;
        if (null != window) {
            final Class clazz = window.getClass();
            try {
                final Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // getInt on a static field ignores its object argument.
                final int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                final Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                //清除深色状态栏标志
                if (!darkmode) {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//设置深色状态栏标志
                }
                result = true;
            } catch (final Exception e) {
            }
        }
        return result;
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(final View target) {
        // Same as showKeyboard but without the extra forced toggle.
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(View target) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Uses the passed context rather than the stored AppContext, so it does not depend on
     * setAppContext.
     */
    public static void toggleSoftInput(Context context, View target) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInputWithContext(Context mcontext, View target) {
        // Same as hideSoftInput but takes the context explicitly instead of using the stored one.
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * 激活回弹动画
     */
    public static void animateBounce(View view) {
        // Cancelling first stops any bounce already running. setInterpolator(null) clears the
        // overshoot interpolator that the previous shrink-back left on the view's animator, which
        // view.animate() reuses for the same view.
        view.animate().cancel();
        view.animate().scaleX(1.5f).scaleY(1.5f).setInterpolator(null).setListener(new ScaleAnimatorListener(view));
    }

    /**
     * Uptime of the last click that was let through; it is static, so a click anywhere within the
     * interval blocks every other caller.
     */
    private static long lastClickTime = 0;
    public static final long CLICK_INTERVAL_MS = 500;

    /**
     * 防连击
     *
     * @return true 说明是连续点击N多下
     */
    public static boolean isFrequentClick() {
        // Rejected clicks do not move lastClickTime, so the window counts from the last accepted
        // click. Accepted at 1000, calls at 1300 and 1400 return true, and a call at 1500 (500 is
        // not below 500) returns false and becomes the new start.
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取手机设备唯一ID
     */
    public static String getAndroidId() {
        // Reads the Settings.Secure ANDROID_ID through the stored context's content resolver.
        return Settings.Secure.getString(AppUtils.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 判断字符串中是否包含特殊字符
     */
    public static boolean containsSpecialChars(String str) {
        // The character class covers ASCII and full-width punctuation, and find() returns true as
        // soon as any one of them appears anywhere: "abc#" is true, "abc" is false. The pattern is
        // compiled on every call, and the input must not be null.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 得到版本号
     */
    public static String getVersionName() {
        // Returns an empty string when no context is set or the package lookup fails; in the
        // failure case the stack trace is only printed.
        String version = "";
        if (getContext() != null) {
            try {
                PackageManager packageManager = getContext().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        getContext().getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * @Explain : 检查网络状态, true 网络已连接 false 网络未连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            // Returns true on the first network found in the CONNECTED state; a missing manager or
            // a null or empty list gives false.
            NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
            if (netInfo != null && netInfo.length > 0) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getMetaDataString(Context paramContext, String paramName) {
        String str = null;
        // A null context or empty name returns null before any lookup.
        if ((paramContext == null) || (TextUtils.isEmpty(paramName))) {
            return str;
        }
        try {
            PackageManager localPackageManager = paramContext.getPackageManager();
            if (localPackageManager != null) {
                // GET_META_DATA is required for metaData to be filled, otherwise the bundle is
                // null. A key that is absent from the bundle also gives null.
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
                if ((localApplicationInfo != null) && (localApplicationInfo.metaData != null)) {
                    str = localApplicationInfo.metaData
                            .getString(paramName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

}
