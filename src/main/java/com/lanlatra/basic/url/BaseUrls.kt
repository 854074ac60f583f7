/*
 * Builds URL prefixes from the hosts in AppPaths; versionedApiUrl, for example, yields apiHost
 * followed by /api/v1/.
 */
package com.lanlatra.basic.url

/**
 * api网址
 */
class BaseUrls {

    companion object {

        /**
         * 获取静态资源网址
         */
        fun getStaticUrl() = "${AppPaths.apiHost}/static/"

        /**
         * api 网址
         */
        fun getApiUrl() = "${AppPaths.apiHost}/api/"

        @JvmStatic
        val versionedApiUrl: String get() = "${getApiUrl()}v1/"

        @JvmStatic
        fun getResourceUrl() = "${AppPaths.resourceHost}/"
    }
}
