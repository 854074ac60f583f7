/*
 * Error callback that ignores both of its arguments, so failures go unreported.
 */
package com.lanlatra.novel.bookstore.comment

internal val EmptyErrorHandler: (Any, Throwable?) -> Unit = { _, _ -> }
