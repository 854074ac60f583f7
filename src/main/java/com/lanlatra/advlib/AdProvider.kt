package com.lanlatra.advlib

/**
 * 按配置的广告类型提供广告：1 横幅，2 信息流
 */
abstract class AdProvider {

    abstract fun loader(): ExpressAdLoader

    companion object {
        @JvmStatic
        fun create(type: Int): AdProvider? = when (type) {
            1 -> BannerAdProvider()
            2 -> FeedAdProvider()
            else -> null
        }
    }
}

class BannerAdProvider : AdProvider() {
    override fun loader() = ExpressAdLoader(true)
}

class FeedAdProvider : AdProvider() {
    override fun loader() = ExpressAdLoader(false)
}
