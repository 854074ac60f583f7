/*
 * Handles taps on bookstore banner images by reading the BookstoreBanner stored as the tapped
 * view's tag and routing on its path type. A path of type "http" opens the web browser route with
 * the common query parameters added to the URL. A path of type "detail" opens the book detail
 * route.
 */
package com.lanlatra.novel.bookshelf2

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.global.UrlParams
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.sharebean.ChannelInfo

internal object BannerClickListener : View.OnClickListener {

    // Opens a web page or a book detail page depending on the banner path type.
    override fun onClick(view: View) {
        // The cast depends on BookstoreBannerAdapter having stored the banner as the image view's
        // tag.
        val banner = view.tag as BookstoreBanner
        val path = banner.path ?: return
        // A banner with no path or no type does nothing, and any type other than the two below
        // also falls through without navigating.
        val type = path.type ?: return
        when (type) {
            "http" -> {
                ARouter.getInstance().build("/webbrowser/main")
                    .withString("url", UrlParams.appendCommonParams(path.content, ChannelInfo.getInstance()))
                    .navigation(view.context)
            }
            "detail" -> {
                // Content that is not a number becomes book id -1; for example "abc" gives -1 and
                // "123" gives 123.
                ARouter.getInstance()
                    .build("/bookstore/book_detail")
                    .withLong(
                        "book_id",
                        path.content.toLongOrNull() ?: -1
                    )
                    .navigation(view.context)
            }
        }
    }
}
