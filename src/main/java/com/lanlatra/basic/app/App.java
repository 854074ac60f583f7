/*
 * Sets up native code, the crash handler, MMKV and the app initializer in every process. Only in
 * the main process does it add the global cache, activity tracking and SDK setup (network monitor,
 * route tables, ARouter, modules). Lifecycle callbacks keep a list of live activities and the
 * resumed one for the static queries. On Android P and later, each non-main process gets its own
 * WebView data directory suffix.
 */
package com.lanlatra.basic.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.fxlcy.anative.Native;

import com.alibaba.android.arouter.f.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlatra.basic.global.GlobalCache;
import com.lanlatra.basic.loading.Module;
import com.lanlatra.basic.network.NetworkMonitor;
import com.lanlatra.basic.util.AppInfoUtils;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class App extends Application {
    /**
     * Set in onCreate(); the static helpers dereference it and need onCreate() to have run.
     */
    public static App instance;

    /**
     * Weak, so the resumed activity is not kept alive; cleared on pause only if it is still the
     * same activity.
     */
    private WeakReference<Activity> resumedActivity;

    /**
     * Activities created and not yet destroyed, filled only in the main process.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            resumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (resumedActivity != null && resumedActivity.get() == activity) {
                resumedActivity = null;
            }
        }
    };


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes from secondary dex files can load before onCreate().
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.instance = this;
        Native.init(this);

        CrashHandler.install(this);

        boolean mainProcess = AppInfoUtils.isMainProcess(this);
        MMKV.initialize(this);
        // Callbacks are registered only in the main process, so activity queries see nothing
        // elsewhere.
        if (mainProcess) {
            GlobalCache.init(this);
            registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        AppInitializer.init(this);

        if (mainProcess) {
            initSdks();
        }
        setWebViewDataDirectorySuffix();
    }

    private void initSdks() {
        NetworkMonitor.getInstance(this);
        RouteTables.register();
        ARouter.init(this);
        Module.loadModules(this);
    }

    private void setWebViewDataDirectorySuffix() {
        // Each process using WebView needs a distinct data directory from API 28, and the suffix
        // must be set before any WebView use in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppInfoUtils.getProcessName(this);
            if (!this.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    public static App getInstance() {
        return App.instance;
    }

    public static boolean hasActivity(Class<?> clsName) {
        // Iterates a snapshot array; matches the exact class only, not subclasses, and skips
        // finishing activities.
        for (Object temp : App.getInstance().activities.toArray()) {
            if (temp.getClass() == clsName) {
                if (!((Activity) temp).isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    public static Activity getResumedActivity() {
        WeakReference<Activity> reference = getInstance().resumedActivity;
        return reference != null ? reference.get() : null;
    }
}
