/*
 * Adds query parameters to URLs through Android's Uri builder. The sets are a common group of
 * user, device, app and channel values, a shorter promotion group, and an optional pair keyed by a
 * text value. encodeQuery can then fold a whole query into one Base64 parameter. The first two
 * methods return an empty string for a null URL.
 */
package com.lanlatra.basic.global

import android.net.Uri
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.novel.sharebean.ChannelInfo

object UrlParams {

/**
 * 添加公用参数
 */
fun appendCommonParams(url: String?, channelInfo: ChannelInfo): String {
    url ?: return ""
    val uri = Uri.parse(url)
    val builder = uri.buildUpon()
    val user = User.getInstance()
    // token and deviceID are appended only when they are present; every other value is always
    // appended.
    user?.token?.let {
        builder.appendQueryParameter("token", it)
    }
    AppInfoUtils.getDeviceId(App.getInstance())?.let {
        builder.appendQueryParameter("deviceID", it)
    }
    builder.appendQueryParameter("versioncode", AppInfoUtils.getVersionCode(App.getInstance()))
    builder.appendQueryParameter("appname", AppInfoUtils.getAppName(App.getInstance()))
    builder.appendQueryParameter("appid", channelInfo.appId)
    builder.appendQueryParameter("channelid", channelInfo.channelId)
    builder.appendQueryParameter("platformid", channelInfo.platformId)
    return builder.build().toString()
}

fun appendPromotionParams(url: String?, channelInfo: ChannelInfo): String {
    url ?: return ""
    val uri = Uri.parse(url)
    val builder = uri.buildUpon()
    builder.appendQueryParameter("v", AppInfoUtils.getVersionCode(App.getInstance()))
    builder.appendQueryParameter("id", channelInfo.appId)
    builder.appendQueryParameter("pid", channelInfo.platformId)
    return builder.build().toString()
}

/**
 * [text]不为空时追加推广参数 s 与 i
 */
fun appendPopularizeParams(url: String, text: String?): String {
    text ?: return url
    val uri = Uri.parse(url)
    val builder = uri.buildUpon()
    builder.appendQueryParameter("s", "3")
    builder.appendQueryParameter("i", text)
    return builder.build().toString()
}

/**
 * With exactly one '?', the query is Base64-encoded and then URL-encoded into a single b
 * parameter. For example, 'a?x=1' becomes 'a?b=eD0x%0A', where %0A comes from the line break that
 * Base64.DEFAULT appends. Any other number of '?' leaves the URL unchanged.
 */
fun encodeQuery(url: String): String {
    val s = url.split("?")
    if (s.size == 2) {
        val base64 = s[1].toByteArray().let {
            android.util.Base64.encodeToString(it, android.util.Base64.DEFAULT)
        }
        val encode = Uri.encode(base64)
        return "${s[0]}?b=$encode"
    }
    return url
}
}
