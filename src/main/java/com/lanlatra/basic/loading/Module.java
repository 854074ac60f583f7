package com.lanlatra.basic.loading;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块：应用启动时创建，先注册生命周期回调再初始化。
 * 模块在清单的 application meta-data 中登记：name 为模块类名，value 为 "module"。
 */
public abstract class Module {
    private static final String MODULE = "module";

    public abstract String getName();

    public void init() {
    }

    public void release() {
    }

    public void registerLifecycleCallbacks() {
    }

    /**
     * 创建清单中登记的全部模块并初始化
     */
    public static synchronized void loadModules(Application application) {
        Bundle metaData;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (metaData == null) {
            return;
        }
        List<Module> loaded = new ArrayList<>();
        for (String key : metaData.keySet()) {
            if (!MODULE.equals(metaData.get(key))) {
                continue;
            }
            try {
                loaded.add((Module) Class.forName(key).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.e("Module", "cannot create module " + key, e);
            }
        }
        for (Module module : loaded) {
            module.registerLifecycleCallbacks();
        }
        for (Module module : loaded) {
            module.init();
            Log.i("Module", "loaded " + module.getName());
        }
    }
}
