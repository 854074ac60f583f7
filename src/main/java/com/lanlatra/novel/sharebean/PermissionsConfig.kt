package com.lanlatra.novel.sharebean

/**
 * 权限配置（放在全局缓存里）：forceRequest 时首页必须拿到存储权限才能继续使用
 */
class PermissionsConfig(private val forceRequest: Boolean = false) {
    fun isForceRequest(): Boolean = forceRequest
}
