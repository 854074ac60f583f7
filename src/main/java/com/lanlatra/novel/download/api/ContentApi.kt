/*
 * Retrofit interface fetching the body at an absolute URL as a string.
 */
package com.lanlatra.novel.download.api

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface ContentApi {
    @GET
    fun fetchContent(@Url url: String): Observable<String>
}
