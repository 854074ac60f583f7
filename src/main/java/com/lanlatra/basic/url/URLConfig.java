package com.lanlatra.basic.url;

/**
 * 接口地址，均由 {@link AppPaths#baseUrl} 得出
 */
public final class URLConfig {
    /** 动态接口 */
    public static final String URL_ROOT = BaseUrls.Companion.getApiUrl();
    /** v1 接口 */
    public static final String URL_API_V1 = BaseUrls.getVersionedApiUrl();
    /** 静态 json / zip 资源 */
    public static final String URL_ROOT_STATIC = BaseUrls.Companion.getStaticUrl();
    /** 静态资源的备用地址 */
    public static final String URL_ROOT_STATIC_BACKUP = AppPaths.apiHost + "/backup/static/";
    /** 章节内容 */
    public static final String URL_ROOT_CHAPTER = AppPaths.apiHost + "/chapter/";
    /** 搜索 */
    public static final String baseFindUrls = URL_ROOT_STATIC;

    private URLConfig() {
    }
}
