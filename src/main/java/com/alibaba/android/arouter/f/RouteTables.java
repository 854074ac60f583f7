package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * 路由表登记：ARouter 的 Gradle 注册插件在编译时为 LogisticsCenter 生成的 register 调用，这里在启动时做同样的事。
 * 须在 ARouter.init 之前调用。
 */
public final class RouteTables {
    private static final String[] TABLES = {
            // ARouter 自身的服务（自动注入、拦截器服务）
            "com.alibaba.android.arouter.f.z",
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

    private RouteTables() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables not registered", e);
        }
    }
}
