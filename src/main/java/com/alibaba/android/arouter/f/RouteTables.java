package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 路由表登记：ARouter 的 Gradle 注册插件在编译时为 LogisticsCenter 生成的 register 调用，这里在启动时做同样的事。
 * 须在 ARouter.init 之前调用；不在本次构建中的表（目标页面尚缺）跳过。
 */
public final class RouteTables {
    private static final String[] TABLES = {
            // ARouter 自身的服务（自动注入、拦截器服务）
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            // 应用的路由分组
            "com.alibaba.android.arouter.f.y", "com.alibaba.android.arouter.f.a0", "com.alibaba.android.arouter.f.b0",
            "com.alibaba.android.arouter.f.c0", "com.alibaba.android.arouter.f.d0", "com.alibaba.android.arouter.f.e0",
            "com.alibaba.android.arouter.f.f0", "com.alibaba.android.arouter.f.g0",
            // 拦截器
            "com.alibaba.android.arouter.f.m", "com.alibaba.android.arouter.f.n", "com.alibaba.android.arouter.f.o",
            // 服务
            "com.alibaba.android.arouter.f.p", "com.alibaba.android.arouter.f.r", "com.alibaba.android.arouter.f.s",
            "com.alibaba.android.arouter.f.t", "com.alibaba.android.arouter.f.u", "com.alibaba.android.arouter.f.v",
            "com.alibaba.android.arouter.f.w", "com.alibaba.android.arouter.f.x",
    };

    /**
     * 路径、组名、页面：组表还列着尚缺的页面、不在本次构建中时，单独登记组里已有的页面
     */
    private static final String[][] ROUTES = {
            {"/user/login", "user", "com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity", "com.alibaba.android.arouter.f.k_2"},
            {"/user/info", "user", "com.lanlatra.novel.modules.user.ui.UserInfoActivity", "com.alibaba.android.arouter.f.k_2"},
            {"/user/message_center", "user", "com.lanlatra.novel.modules.user.ui.NewMessageCenterActivity", "com.alibaba.android.arouter.f.k_2"},
            {"/user/message_detail", "user", "com.lanlatra.novel.modules.user.ui.MessageInfoActivity", "com.alibaba.android.arouter.f.k_2"},
            {"/user/feedback", "user", "com.lanlatra.novel.modules.user.ui.FeedbackActivity", "com.alibaba.android.arouter.f.k_2"},
            {"/user/reading_pref", "user", "com.lanlatra.novel.modules.user.ui.ReadingPreferencesActivity", "com.alibaba.android.arouter.f.k_2"},
            {"/common/setting", "common", "com.lanlatra.novel.modules.user.ui.SettingActivity", "com.alibaba.android.arouter.f.f_2"},
    };

    private RouteTables() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
            Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            routes.setAccessible(true);
            for (String[] route : ROUTES) {
                if (!exists(route[3]) && exists(route[2])) {
                    ((Map<String, RouteMeta>) routes.get(null)).put(route[0],
                            RouteMeta.build(RouteType.ACTIVITY, Class.forName(route[2]), route[0], route[1], null, -1, Integer.MIN_VALUE));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables not registered", e);
        }
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
