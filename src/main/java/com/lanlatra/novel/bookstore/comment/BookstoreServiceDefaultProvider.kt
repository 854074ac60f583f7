/*
 * Creates a BookApi client on each invoke, built by NetworkClient for the URL returned by
 * BaseUrls.getApiUrl().
 */
package com.lanlatra.novel.bookstore.comment

import app.network.NetworkClient
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.novel.bookstore.api.BookApi

internal object BookstoreServiceDefaultProvider: () -> BookApi {
    override fun invoke(): BookApi {
        return NetworkClient.createForUrl(BaseUrls.getApiUrl()).create(
            BookApi::class.java
        )
    }
}
