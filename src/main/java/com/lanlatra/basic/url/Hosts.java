package com.lanlatra.basic.url;

/**
 * 主机地址，均由 {@link AppPaths#baseUrl} 得出
 */
public final class Hosts {
    public static final String API_HOST = AppPaths.apiHost;
    /** 带缓存的静态资源 */
    public static final String CACHE_HOST = BaseUrls.Companion.getStaticUrl();
    /** 备用主机名 */
    public static final String BACKUP_HOST = AppPaths.HOST;

    private Hosts() {
    }
}
