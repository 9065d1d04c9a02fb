/*
 * Application subclass that keeps itself in a static field and sets up app-wide services in
 * onCreate. The steps run in order: store the instance, open the greenDAO database and session,
 * initialize routing, toast, tracking and the account SDKs, decode the pull-to-refresh frames,
 * then register a connectivity receiver. The session, the frame bitmaps and their largest size
 * stay on this object for the rest of the app to read.
 */
package com.pribevan.shangyu;

import android.app.Application;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.greendao.DaoMaster;
import com.greendao.DaoSession;
import com.pribevan.shangyu.network.WifiStateReceiver;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.sdk.account.AccountApi;
import com.sdk.account2.AccountManager;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 描述 Application：单例、greenDAO 会话、路由与各 SDK 初始化、下拉刷新帧图
 */
public class AppContext extends Application {

    private static final String DB_NAME = "shangyu.db";
    /**
     * arouter-compiler（模块名 app）与 arouter-api 生成的路由表
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app"};

    /**
     * Null until onCreate runs, so getInstance returns null before the Application is created.
     */
    private static AppContext instance;
    private DaoSession daoSession;
    /**
     * 下拉刷新动画帧（loading_1...），bigW/bigH 为最大帧的宽高
     */
    public List<Bitmap> mBitmaps;
    /**
     * Largest width and height over all frames, stay 0 when no frame is found.
     */
    public int bigW, bigH;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initialization, so code run from the later init calls can already
        // reach getInstance.
        instance = this;
        AppUtils.setAppContext(this);
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version
        // changes, so stored rows do not survive an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        initRouter();
        ToastUtil.init(this);
        TrackUtils.initTracking(this);
        AccountApi.init(this);
        AccountManager.init(this);
        loadRefreshFrames();
        // 清单中的 CONNECTIVITY_ACTION 接收者在 7.0 以上收不到，运行时注册
        registerReceiver(new WifiStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 设备上 ARouter 扫描 dex 找到路由表；在非 Dalvik/ART 的虚拟机上（如 JVM 上的测试）无 dex 可扫，
     * 把路由表类名写进 ARouter 自己的路由表缓存（与正式包同版本再启动时走的同一路径）
     */
    private void initRouter() {
        // Only on a VM that does not report itself as Dalvik are the route-table class names
        // written into ARouter's SharedPreferences cache by hand.
        if (!"Dalvik".equals(System.getProperty("java.vm.name"))) {
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_TABLES))).apply();
            // Recording the current version makes ARouter's new-version check false, so init reads
            // the cached names just written.
            if (PackageUtils.isNewVersion(this)) PackageUtils.updateVersion(this);
        }
        ARouter.init(this);
    }

    private void loadRefreshFrames() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Probes loading_1, loading_2 and so on, stopping at the first missing or undecodable one.
        // With loading_1 to loading_4 and loading_6 present, only four frames load.
        for (int i = 1; ; i++) {
            int id = getResources().getIdentifier("loading_" + i, "mipmap", getPackageName());
            if (id == 0) break;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
            if (bitmap == null) break;
            bitmaps.add(bitmap);
            bigW = Math.max(bigW, bitmap.getWidth());
            bigH = Math.max(bigH, bitmap.getHeight());
        }
        // mBitmaps stays null when no frame exists, so readers must check it for null.
        if (!bitmaps.isEmpty()) mBitmaps = bitmaps;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public AbstractDao getDao(Class entityClass) {
        // Returns the DAO the session registered for the given entity class.
        return daoSession.getDao(entityClass);
    }
}
