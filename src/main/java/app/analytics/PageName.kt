package app.analytics

/**
 * 统计用的页面名，未标注时用类名
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageName(val pageName: String)
