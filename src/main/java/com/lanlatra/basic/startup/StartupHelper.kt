package com.lanlatra.basic.startup

/**
 * 启动流程的进度：首页的权限检查（请求过或已有权限）完成后记下
 */
object StartupHelper {
    @JvmStatic
    var isPermissionChecked = false
        private set

    @JvmStatic
    fun onPermissionChecked() {
        isPermissionChecked = true
    }
}
