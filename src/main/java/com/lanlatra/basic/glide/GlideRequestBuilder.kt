package com.lanlatra.basic.glide

import com.bumptech.glide.RequestBuilder

/**
 * Glide 的请求构建器
 */
typealias GlideRequestBuilder<T> = RequestBuilder<T>
