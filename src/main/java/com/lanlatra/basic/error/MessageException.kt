package com.lanlatra.basic.error

/**
 * 带有可直接展示给用户的错误信息的异常
 */
open class MessageException(message: String?) : RuntimeException(message) {
    override val message: String
        get() = super.message ?: ""
}
