/*
 * Turns a Throwable into display text: a MessageException's own message, otherwise a default given
 * as text, as a string resource, or as the network error string.
 */
package com.lanlatra.basic.error

import androidx.annotation.StringRes
import com.lanlatra.basic.R
import com.lanlatra.basic.app.App

fun Throwable.getErrorMessage(defaultMsg: String): String {
    return if (this is MessageException) this.message else defaultMsg
}

fun Throwable.getErrorMessage(@StringRes defaultMsg: Int): String = getErrorMessage(App.getInstance().getString(defaultMsg))

fun Throwable.getErrorMessage(): String = getErrorMessage(R.string.request_network_default_error_msg)
