package com.lanlatra.basic.url;

/**
 * 服务器地址。一处设置：系统属性 app.server（默认 http://localhost:8090）
 */
public final class AppPaths {
    public static final String baseUrl = System.getProperty("app.server", "http://localhost:8090");

    public static final String apiHost = baseUrl;
    public static final String resourceHost = baseUrl;
    public static final String STATIC_URL = apiHost + "/static";
    public static final String HOST = java.net.URI.create(baseUrl).getHost();

    private AppPaths() {
    }
}
