/*
 * Success callback that ignores both arguments and pairs with EmptyErrorHandler in fire-and-forget
 * calls.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse

internal val EmptySuccessHandler: (Any, BaseResponse<Void>) -> Unit = { _, _ -> }
