package com.lanlatra.basic.url;

/**
 * 服务器地址。一处设置：系统属性 app.server（默认 http://localhost:8090）
 */
public final class AppPaths {
    public static final String baseUrl = System.getProperty("app.server", "http://localhost:8090");

    private AppPaths() {
    }
}
