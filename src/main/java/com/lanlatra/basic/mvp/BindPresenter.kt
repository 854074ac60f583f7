package com.lanlatra.basic.mvp

import kotlin.reflect.KClass

/**
 * 页面绑定的 Presenter（按顺序），由 [PresenterProviders] 创建
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BindPresenter(vararg val value: KClass<*>)
