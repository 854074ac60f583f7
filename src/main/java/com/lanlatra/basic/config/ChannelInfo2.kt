package com.lanlatra.basic.config

interface ChannelInfo2 {

    fun channel(): String

    fun channelName(): String

    fun getAppId(): String
}
