/*
 * Turns a relative path into an absolute URL under AppPaths.STATIC_URL; http and https URLs pass
 * through unchanged.
 */
package com.lanlatra.basic.util

import com.lanlatra.basic.url.AppPaths

fun resolveUrl(url: String?): String {
    return url.buildStaticUrl()
}

private fun String?.buildStaticUrl(): String {
    if (this == null) return ""
    if (startsWith("http://") || startsWith("https://")) {
        return this
    }
    // Example: "/static/img/a.png" becomes "img/a.png", then STATIC_URL + "/img/a.png". Null gives
    // "".
    var relative = if (startsWith('/')) subSequence(1, length) else this

    if (relative.startsWith("static/")) {
        relative = relative.subSequence(7, relative.length)
    }

    return "${AppPaths.STATIC_URL}/$relative"
}
